/*
 * Exposes the views of the v2_activity_blood_pressure layout as typed final fields and offers
 * static factories that build a binding by inflating that layout or by wrapping a view already
 * inflated from it. Every factory ends in one of the deprecated overloads, which pass the layout
 * id to ViewDataBinding and cast the result back to this abstract type. The concrete subclass
 * finds the views and fills the fields through the protected constructor. The overloads that take
 * no component argument use the default DataBindingComponent from DataBindingUtil.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class V2ActivityBloodPressureBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final ImageView ivAnextDay;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final ImageView ivPreDay;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final FrameLayout llTvStart;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sportRecordRecyView;

  @NonNull
  public final RecyclerView topRecycleview;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView xtvStart;

  /**
   * Each view is assigned once to a final field, so a binding keeps the same view references for
   * its whole life. _localFieldCount sizes the parent's tracking of observable fields, and the
   * subclass passes 0 here.
   */
  protected V2ActivityBloodPressureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flRootview, ImageView ivAnextDay, ImageView ivNodata,
      ImageView ivPreDay, LinearLayout llTime, FrameLayout llTvStart, LinearLayout rootView,
      RecyclerView sportRecordRecyView, RecyclerView topRecycleview, TextView tvTimeTitle,
      TextView xtvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.ivAnextDay = ivAnextDay;
    this.ivNodata = ivNodata;
    this.ivPreDay = ivPreDay;
    this.llTime = llTime;
    this.llTvStart = llTvStart;
    this.rootView = rootView;
    this.sportRecordRecyView = sportRecordRecyView;
    this.topRecycleview = topRecycleview;
    this.tvTimeTitle = tvTimeTitle;
    this.xtvStart = xtvStart;
  }

  /**
   * Wraps a view already inflated from this layout, such as one set through setContentView,
   * instead of inflating a new tree.
   */
  public static V2ActivityBloodPressureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given it supplies the layout params for the inflated tree, and attachToRoot true
   * also adds that tree to root as a child.
   */
  @NonNull
  public static V2ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the layout id maps to a subclass of this type. Passing a view from
   * another layout gives no binding of this class.
   */
  @Deprecated
  public static V2ActivityBloodPressureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2ActivityBloodPressureBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_blood_pressure);
  }

  /**
   * Used by both inflate overloads that take a parent. Its component argument is passed straight
   * through to ViewDataBinding.
   */
  @Deprecated
  @NonNull
  public static V2ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityBloodPressureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_blood_pressure, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params declared on the XML root element are not applied
   * until the view is added somewhere.
   */
  @NonNull
  public static V2ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToRoot to false, then inflates with the given component.
   */
  @Deprecated
  @NonNull
  public static V2ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityBloodPressureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_blood_pressure, null, false, component);
  }
}
