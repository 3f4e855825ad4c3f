/*
 * Gives a typed entry point to the v2_activity_mix_sport_history layout, whose binding keeps no
 * view fields. Callers inflate the layout or wrap an existing view through the static methods. All
 * of them route through ViewDataBinding with this layout id and cast the result. The overloads
 * without a component use DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_mix_sport_history; the layout has no views that code binds.
 */
public abstract class V2ActivityMixSportHistoryBinding extends ViewDataBinding {
  protected V2ActivityMixSportHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the root reaches the base class; the Impl passes 0 local fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates v2_activity_mix_sport_history. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a given root only lends layout parameters to the inflated view.
    return (V2ActivityMixSportHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_mix_sport_history, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view comes back unattached.
    return (V2ActivityMixSportHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_mix_sport_history, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_mix_sport_history.
   */
  public static V2ActivityMixSportHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityMixSportHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class that matches the view.
    return (V2ActivityMixSportHistoryBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_mix_sport_history);
  }
}
