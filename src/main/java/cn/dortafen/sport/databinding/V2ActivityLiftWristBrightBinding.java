/*
 * Keeps eight views of one layout as typed final fields, filled once through the protected
 * constructor by the generated subclass. The overloads without a component add DataBindingUtil's
 * default component and forward to deprecated overloads. Those hand the layout id to
 * ViewDataBinding for inflation or binding, and the concrete subclass that comes back is cast to
 * this abstract type.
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
 * Binding for v2_activity_lift_wrist_bright: the switch row, then in allLl the start and end time
 * rows. rootView is the layout root.
 */
public abstract class V2ActivityLiftWristBrightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MySwitchButton swRemind;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Views arrive in field order; the Impl hands each one over from its slot of the bindings
   * array.
   */
  protected V2ActivityLiftWristBrightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allLl, TextView itemTitle, LinearLayout llEndTime, LinearLayout llStartTime,
      LinearLayout rootView, MySwitchButton swRemind, TextView tvEndTime, TextView tvStartTime) {
    // Each field is final and assigned exactly once here; for example, the subclass supplies slot
    // 3 for allLl and slot 0 for rootView.
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.itemTitle = itemTitle;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Inflates v2_activity_lift_wrist_bright. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityLiftWristBrightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_lift_wrist_bright, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root to a
    // hierarchy itself.
    return (V2ActivityLiftWristBrightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_lift_wrist_bright, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_lift_wrist_bright.
   */
  public static V2ActivityLiftWristBrightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityLiftWristBrightBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the data binding mapper builds the concrete binding over the
    // existing views instead of inflating new ones.
    return (V2ActivityLiftWristBrightBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_lift_wrist_bright);
  }
}
