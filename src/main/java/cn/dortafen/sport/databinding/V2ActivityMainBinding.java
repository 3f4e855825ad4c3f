/*
 * Gives typed access to three identified views of v2_activity_main: a frame container, a TabLayout
 * strip and a bottom view. inflate builds a new tree from that layout, and bind wraps an existing
 * one. Both go through ViewDataBinding and are cast to this type. Overloads without a component
 * argument fill in DataBindingUtil's default component.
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

import com.google.android.material.tabs.TabLayout;

public abstract class V2ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final View viewBottom;

  /**
   * Views are passed by position, and the subclass supplies them already cast to these types.
   */
  protected V2ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, TabLayout tabs, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.tabs = tabs;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public static V2ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on v2_activity_main yielding a binding of this type.
    return (V2ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root params are not
    // resolved against any container.
    return (V2ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_main, null, false, component);
  }

  /**
   * The view is expected to be the root of a tree inflated from v2_activity_main.
   */
  public static V2ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityMainBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_main);
  }
}
