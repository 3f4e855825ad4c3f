package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding for v2_activity_ecg: the live ECG curve, a hint line and the start/stop button.
 * rootView is the layout root.
 */
public abstract class V2ActivityEcgBinding extends ViewDataBinding {
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final FrameLayout llTvStart;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView xtvStart;

  /**
   * Views arrive in field order; the Impl hands each one over from its slot of the bindings
   * array.
   */
  protected V2ActivityEcgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart lineChart, FrameLayout llTvStart, LinearLayout rootView, TextView tvTip, TextView
      xtvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChart = lineChart;
    this.llTvStart = llTvStart;
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.xtvStart = xtvStart;
  }

  /**
   * Inflates v2_activity_ecg. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (V2ActivityEcgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_ecg, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (V2ActivityEcgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_ecg, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_ecg.
   */
  public static V2ActivityEcgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityEcgBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityEcgBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_ecg);
  }
}
