/*
 * Holds the two views of v2_activity_photo, a RecyclerView and the root LinearLayout, and offers
 * static ways to inflate that layout or bind to one already inflated. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with the layout id, using DataBindingUtil's default
 * component unless one is given. bind does the same through ViewDataBinding.bind.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

public abstract class V2ActivityPhotoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  /**
   * The view arguments are stored in order, and their distinct types keep them from being swapped
   * by mistake.
   */
  protected V2ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @NonNull
  public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching.
   */
  @NonNull
  public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_photo, null, false, component);
  }

  /**
   * Every inflate path ends here, and the cast relies on inflateInternal creating this layout's
   * binding class.
   */
  @Deprecated
  @NonNull
  public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_photo, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from this layout, with the default component.
   */
  public static V2ActivityPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityPhotoBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_photo);
  }
}
