/*
 * Holds typed references to the eight views of v2_activity_modify_clock_dial that code touches, so
 * callers need no id lookups. Static inflate and bind methods hand the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass pulls each view from its slot
 * of the bindings array and passes it to the protected constructor, which fills the final fields
 * once. Overloads without a component use DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MyWatchCustomView;
import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_modify_clock_dial: the face preview, the picture and colour choices,
 * the time position and above/below rows and the restore button. rootView is the layout root.
 */
public abstract class V2ActivityModifyClockDialBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView itemAboveTime;

  @NonNull
  public final MyItemView itemBelowTime;

  @NonNull
  public final MyItemView itemTimePosition;

  @NonNull
  public final MyWatchCustomView myWatchView;

  /**
   * The layout root, slot 0 of the bindings array; the other seven views are found by their ids.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColorChoice;

  @NonNull
  public final TextView selectPic;

  @NonNull
  public final TextView tvRestoreWatch;

  /**
   * Views arrive in field order; the Impl hands each one over from its slot of the bindings
   * array.
   */
  protected V2ActivityModifyClockDialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyItemView itemAboveTime, MyItemView itemBelowTime, MyItemView itemTimePosition,
      MyWatchCustomView myWatchView, LinearLayout rootView, RecyclerView rvColorChoice, TextView
      selectPic, TextView tvRestoreWatch) {
    // Receives 0 local fields from the Impl, so nothing is observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAboveTime = itemAboveTime;
    this.itemBelowTime = itemBelowTime;
    this.itemTimePosition = itemTimePosition;
    this.myWatchView = myWatchView;
    this.rootView = rootView;
    this.rvColorChoice = rvColorChoice;
    this.selectPic = selectPic;
    this.tvRestoreWatch = tvRestoreWatch;
  }

  /**
   * Inflates v2_activity_modify_clock_dial. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and narrows the ViewDataBinding result to this type; a non-null root
    // with attachToRoot false only provides layout parameters.
    return (V2ActivityModifyClockDialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_modify_clock_dial, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached-inflate overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the inflated root stays detached for the caller to add.
    return (V2ActivityModifyClockDialBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_modify_clock_dial, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_modify_clock_dial.
   */
  public static V2ActivityModifyClockDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityModifyClockDialBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library picks the matching binding class for the view.
    return (V2ActivityModifyClockDialBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_modify_clock_dial);
  }
}
