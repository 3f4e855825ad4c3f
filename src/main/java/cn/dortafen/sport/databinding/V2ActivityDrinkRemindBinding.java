/*
 * Holds ten final view references for R.layout.v2_activity_drink_remind and offers static
 * factories that create the binding. Each factory goes through ViewDataBinding with that layout
 * id. The overloads that take no component fill in DataBindingUtil.getDefaultComponent() and defer
 * to the deprecated overloads that accept one. The class is abstract; the factories return the
 * subclass object that the library builds for this layout.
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

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_drink_remind: the reminder switch row, then in allLl the start time,
 * end time and interval rows. rootView is the layout root.
 */
public abstract class V2ActivityDrinkRemindBinding extends ViewDataBinding {
  /**
   * All ten fields are final and set once in the constructor, so a binding keeps the views it was
   * built over; showing other views takes a new inflate or bind.
   */
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swRemind;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Views arrive in field order; the Impl hands each one over from its slot of the bindings
   * array.
   */
  protected V2ActivityDrinkRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allLl, TextView itemTitle, LinearLayout llEndTime, LinearLayout llInterval,
      LinearLayout llStartTime, LinearLayout rootView, MySwitchButton swRemind, TextView tvEndTime,
      TextView tvInterval, TextView tvStartTime) {
    // _localFieldCount sizes the base class's table of observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.itemTitle = itemTitle;
    this.llEndTime = llEndTime;
    this.llInterval = llInterval;
    this.llStartTime = llStartTime;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.tvEndTime = tvEndTime;
    this.tvInterval = tvInterval;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Inflates v2_activity_drink_remind. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it as a
    // ViewDataBinding; the cast narrows it to this class.
    return (V2ActivityDrinkRemindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_drink_remind, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not resolved against a
    // container; the caller attaches the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityDrinkRemindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_drink_remind, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_drink_remind.
   */
  public static V2ActivityDrinkRemindBinding bind(@NonNull View view) {
    // Creates no views; it wraps the views already under view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityDrinkRemindBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityDrinkRemindBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_drink_remind);
  }
}
