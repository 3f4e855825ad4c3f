/*
 * Declares the typed holder for v2_activity_base, keeping three views: the root LinearLayout, a
 * Toolbar and a RelativeLayout. The static inflate and bind overloads fill in the default
 * component where the caller gives none. They end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the instance itself comes from
 * V2ActivityBaseBindingImpl.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class V2ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  /**
   * The root of the layout, which the subclass takes from slot 0.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Parameters follow the alphabetical field order, not the view order, so container, llRoot and
   * toolBar must each be passed in that position.
   */
  protected V2ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, LinearLayout llRoot, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.llRoot = llRoot;
    this.toolBar = toolBar;
  }

  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the result is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the inflated binding to this type; root and attachToRoot behave as they do for
    // LayoutInflater.inflate.
    return (V2ActivityBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_base, null, false, component);
  }

  public static V2ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of v2_activity_base for this layout id to yield this type.
    return (V2ActivityBaseBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_base);
  }
}
