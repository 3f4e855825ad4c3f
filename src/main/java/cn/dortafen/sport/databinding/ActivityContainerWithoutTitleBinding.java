/*
 * Typed handle for the activity_container_without_title layout, exposing fragmentContainer. Static
 * inflate overloads create the views from the layout, while bind wraps a view that already exists.
 * Overloads that take no component substitute DataBindingUtil's default component and call the
 * fuller overload, so each path reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id.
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

public abstract class ActivityContainerWithoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  protected ActivityContainerWithoutTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityContainerWithoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContainerWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form; when attachToRoot is true the inflated views are added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContainerWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_container_without_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityContainerWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null parent with attachToRoot false; the returned root is not attached
    // anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_container_without_title, null, false, component);
  }

  public static ActivityContainerWithoutTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContainerWithoutTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from activity_container_without_title; the result is cast to this
    // type.
    return (ActivityContainerWithoutTitleBinding)ViewDataBinding.bind(component, view, R.layout.activity_container_without_title);
  }
}
