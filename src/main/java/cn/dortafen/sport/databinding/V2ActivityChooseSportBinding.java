/*
 * Exposes the root LinearLayout and the list of the v2_activity_choose_sport layout as final
 * fields. Static factories inflate that layout or wrap a view already inflated from it. Every path
 * reaches a deprecated overload, which passes the layout id to ViewDataBinding and casts the
 * result to this abstract type. The concrete subclass fills both fields through the protected
 * constructor.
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

public abstract class V2ActivityChooseSportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sportRecordRecyView;

  /**
   * Stores the two views once. _localFieldCount tells the parent how many observable fields to
   * track.
   */
  protected V2ActivityChooseSportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootView, RecyclerView sportRecordRecyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.sportRecordRecyView = sportRecordRecyView;
  }

  /**
   * Wraps an existing view from this layout, using the default component.
   */
  public static V2ActivityChooseSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root provides the layout params, and attachToRoot true also adds the tree to root.
   */
  @NonNull
  public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on the view having been inflated from v2_activity_choose_sport.
   */
  @Deprecated
  public static V2ActivityChooseSportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2ActivityChooseSportBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_choose_sport);
  }

  /**
   * Shared end point of the inflate overloads that take a parent. The component is passed through
   * unchanged.
   */
  @Deprecated
  @NonNull
  public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityChooseSportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_choose_sport, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout params of the XML root are not applied.
   */
  @NonNull
  public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToRoot to false before inflating.
   */
  @Deprecated
  @NonNull
  public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityChooseSportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_choose_sport, null, false, component);
  }
}
