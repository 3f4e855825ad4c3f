/*
 * Declares the typed holder for v2_activity_blood_oxygen, with a final field for each view that
 * has an id: an app bar, two RecyclerViews, image and text views, and the layout containers. The
 * inflate overloads supply the default component and reach ViewDataBinding.inflateInternal. bind
 * wraps an existing root of the same layout, and the concrete instance comes from
 * V2ActivityBloodOxygenBindingImpl.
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

/**
 * Abstract; the Impl subclass finds the views and passes them to the constructor.
 */
public abstract class V2ActivityBloodOxygenBinding extends ViewDataBinding {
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

  /**
   * Typed as FrameLayout, like flRootview, so it must be used through the FrameLayout API.
   */
  @NonNull
  public final FrameLayout llTvStart;

  /**
   * The root view of the layout, which the subclass takes from slot 0.
   */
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
   * Fields are assigned in parameter order, which is alphabetical by field name. Swapping two
   * views of the same type, such as the two RecyclerViews, would still compile but bind the wrong
   * view.
   */
  protected V2ActivityBloodOxygenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout flRootview, ImageView ivAnextDay,
      ImageView ivNodata, ImageView ivPreDay, LinearLayout llTime, FrameLayout llTvStart,
      LinearLayout rootView, RecyclerView sportRecordRecyView, RecyclerView topRecycleview,
      TextView tvTimeTitle, TextView xtvStart) {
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

  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, when attachToRoot is true, also receives the inflated view.
    return (V2ActivityBloodOxygenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_blood_oxygen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means the root's layout attributes are not resolved
    // against any parent.
    return (V2ActivityBloodOxygenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_blood_oxygen, null, false, component);
  }

  public static V2ActivityBloodOxygenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBloodOxygenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to v2_activity_blood_oxygen.
    return (V2ActivityBloodOxygenBinding)ViewDataBinding.bind(component, view, R.layout.v2_activity_blood_oxygen);
  }
}
