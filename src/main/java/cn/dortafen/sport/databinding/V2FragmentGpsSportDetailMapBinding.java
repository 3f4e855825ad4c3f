/*
 * Gives typed access to three TextViews of v2_fragment_gps_sport_detail_map, goTimer, location and
 * map, found by their ids. The static inflate and bind methods pass this layout's id to
 * ViewDataBinding and cast the result. The concrete subclass then hands the three views to the
 * protected constructor, which stores them in final fields. Methods without a component argument
 * use DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Binding for v2_fragment_gps_sport_detail_map, the running workout on the map, with its buttons.
 */
public abstract class V2FragmentGpsSportDetailMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView goTimer;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView map;

  /**
   * Views arrive in field order, goTimer, location, map, whatever their slots in the bindings
   * array.
   */
  protected V2FragmentGpsSportDetailMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goTimer,
      TextView location,
      TextView map) {
    // The Impl passes 0 local fields, so the base class observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.goTimer = goTimer;
    this.location = location;
    this.map = map;
  }

  /**
   * Inflates v2_fragment_gps_sport_detail_map. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a given root only lends layout parameters.
    return (V2FragmentGpsSportDetailMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_map, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false return the root detached.
    return (V2FragmentGpsSportDetailMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_map, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_fragment_gps_sport_detail_map.
   */
  public static V2FragmentGpsSportDetailMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentGpsSportDetailMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to this binding class.
    return (V2FragmentGpsSportDetailMapBinding) ViewDataBinding.bind(component, view, R.layout.v2_fragment_gps_sport_detail_map);
  }
}
