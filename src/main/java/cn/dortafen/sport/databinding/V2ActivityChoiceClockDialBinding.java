/*
 * Exposes the views of the v2_activity_choice_clock_dial layout as typed final fields: a retry
 * button, data and no-data containers, a list, the root and a message text. Static factories
 * either inflate the layout or wrap an existing view. All of them end in the deprecated overloads,
 * which hand the layout id to ViewDataBinding and cast the result to this type. The concrete
 * subclass supplies the views through the protected constructor.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

public abstract class V2ActivityChoiceClockDialBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNodata;

  /**
   * Stores each view once in a final field. _localFieldCount goes to the parent, which uses it to
   * size its tracking of observable fields.
   */
  protected V2ActivityChoiceClockDialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRetry, LinearLayout llData, LinearLayout llNoData,
      RecyclerView recyclerView, LinearLayout rootView, TextView tvNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.llData = llData;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvNodata = tvNodata;
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static V2ActivityChoiceClockDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies the layout params, and attachToRoot true also adds the inflated tree
   * to root.
   */
  @NonNull
  public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from this layout, because the layout id decides which binding
   * class is created.
   */
  @Deprecated
  public static V2ActivityChoiceClockDialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2ActivityChoiceClockDialBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_choice_clock_dial);
  }

  /**
   * The other inflate overloads that take a parent delegate here, passing the chosen component
   * unchanged.
   */
  @Deprecated
  @NonNull
  public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityChoiceClockDialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_choice_clock_dial, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not applied yet.
   */
  @NonNull
  public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityChoiceClockDialBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_choice_clock_dial, null, false, component);
  }
}
