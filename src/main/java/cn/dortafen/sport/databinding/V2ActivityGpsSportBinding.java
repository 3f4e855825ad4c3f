/*
 * Holds the one FrameLayout of v2_activity_gps_sport and the static factories that create or
 * attach a binding for that layout. Each factory without a component argument fetches
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin hands
 * R.layout.v2_activity_gps_sport to ViewDataBinding and casts the result to this type.
 * V2ActivityGpsSportBindingImpl subclasses it and supplies fragmentContainer from slot 0 of its
 * mapped views.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_gps_sport: the container the workout screen shows its timer and map fragments in.
 */
public abstract class V2ActivityGpsSportBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it names the same view for the life of the binding.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  protected V2ActivityGpsSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    // _localFieldCount sizes the base class's table of observed fields;
    // V2ActivityGpsSportBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Inflates v2_activity_gps_sport. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityGpsSportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (V2ActivityGpsSportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_gps_sport.
   */
  public static V2ActivityGpsSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityGpsSportBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_gps_sport);
  }
}
