/*
 * Holds the 49 views of v2_activity_gps_sport_detail as public final fields, plus the static
 * factories that inflate or attach that layout. Because the class is abstract, a subclass supplies
 * the views through the protected constructor, which stores each one unchanged after the base
 * constructor runs. The views form five numbered sets of an image, a title and a result text. They
 * also form four metric groups, for cadence, heart rate, pace and stride, each with a wrapper, a
 * chart, an average and a maximum text, a no-data text and a unit text. Factories without a
 * component use DataBindingUtil's default one.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.talsaro.v2.gps.map.MapLayout;
import com.talsaro.v2.gps.view.GpsPaceView;
import com.talsaro.v2.gps.view.GpsSummaryView;

import cn.dortafen.sport.R;

/**
 * Binding for v2_activity_gps_sport_detail: a workout record's distance, route, figures, pace bars and its heart-rate, pace, cadence and stride charts.
 */
public abstract class V2ActivityGpsSportDetailBinding extends ViewDataBinding {
  /**
   * Four charts are LineCharts (cadence, home, pace, stride); heartPieChart is the only PieChart.
   */
  @NonNull
  public final LineChart cadenceLineChart;

  @NonNull
  public final GpsPaceView gpsPaceView;

  @NonNull
  public final GpsSummaryView gpsSummaryView;

  @NonNull
  public final PieChart heartPieChart;

  @NonNull
  public final LineChart homeLineChart;

  /**
   * ivCicleBgLevel1 to 5 pair by number with tvTitleLevel1 to 5 and tvResultLevel1 to 5, giving
   * five sets of three views.
   */
  @NonNull
  public final ImageView ivCicleBgLevel1;

  @NonNull
  public final ImageView ivCicleBgLevel2;

  @NonNull
  public final ImageView ivCicleBgLevel3;

  @NonNull
  public final ImageView ivCicleBgLevel4;

  @NonNull
  public final ImageView ivCicleBgLevel5;

  @NonNull
  public final TextView length;

  /**
   * MapLayout, GpsPaceView and GpsSummaryView are app view classes; this binding only holds them
   * and calls none of their methods.
   */
  @NonNull
  public final MapLayout mapLayout;

  /**
   * Declared as plain View, so callers must cast before using any subclass methods.
   */
  @NonNull
  public final View mapViewBg;

  @NonNull
  public final LineChart paceLineChart;

  /**
   * The four metric wrappers and rlLength are LinearLayouts, as is rootView.
   */
  @NonNull
  public final LinearLayout rlCadenceView;

  @NonNull
  public final LinearLayout rlHeartView;

  @NonNull
  public final LinearLayout rlLength;

  @NonNull
  public final LinearLayout rlPaceView;

  @NonNull
  public final LinearLayout rlStrideView;

  /**
   * ViewDataBinding keeps _root separately and returns it from getRoot(), so this field is just
   * another stored view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LineChart strideLineChart;

  /**
   * Average values for the four metrics; the matching tvMax fields follow in the same cadence,
   * heart, pace, stride order.
   */
  @NonNull
  public final TextView tvAvgCadenceNum;

  @NonNull
  public final TextView tvAvgHeartNum;

  @NonNull
  public final TextView tvAvgPaceNum;

  @NonNull
  public final TextView tvAvgStrideNum;

  /**
   * The no-data and unit texts interleave per metric, and the heart unit is named tvHeartRateUnit
   * rather than tvHeartUnit.
   */
  @NonNull
  public final TextView tvCadenceNoData;

  @NonNull
  public final TextView tvCadenceUnit;

  @NonNull
  public final TextView tvHeartNoData;

  @NonNull
  public final TextView tvHeartRateUnit;

  @NonNull
  public final TextView tvMaxCadenceNum;

  @NonNull
  public final TextView tvMaxHeartNum;

  @NonNull
  public final TextView tvMaxPaceNum;

  @NonNull
  public final TextView tvMaxStrideNum;

  @NonNull
  public final TextView tvPaceNoData;

  @NonNull
  public final TextView tvPaceUnit;

  @NonNull
  public final TextView tvResultLevel1;

  @NonNull
  public final TextView tvResultLevel2;

  @NonNull
  public final TextView tvResultLevel3;

  @NonNull
  public final TextView tvResultLevel4;

  @NonNull
  public final TextView tvResultLevel5;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStrideNoData;

  @NonNull
  public final TextView tvStrideUnit;

  @NonNull
  public final TextView tvTitleLevel1;

  @NonNull
  public final TextView tvTitleLevel2;

  @NonNull
  public final TextView tvTitleLevel3;

  @NonNull
  public final TextView tvTitleLevel4;

  @NonNull
  public final TextView tvTitleLevel5;

  /**
   * Parameters follow the fields' sorted-by-name order, not the layout order. 28 of them are
   * TextViews, so swapping two same-typed arguments still compiles yet wires the wrong view; match
   * each argument to its field name.
   */
  protected V2ActivityGpsSportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart cadenceLineChart,
      GpsPaceView gpsPaceView,
      GpsSummaryView gpsSummaryView,
      PieChart heartPieChart,
      LineChart homeLineChart,
      ImageView ivCicleBgLevel1,
      ImageView ivCicleBgLevel2,
      ImageView ivCicleBgLevel3,
      ImageView ivCicleBgLevel4,
      ImageView ivCicleBgLevel5,
      TextView length,
      MapLayout mapLayout,
      View mapViewBg,
      LineChart paceLineChart,
      LinearLayout rlCadenceView,
      LinearLayout rlHeartView,
      LinearLayout rlLength,
      LinearLayout rlPaceView,
      LinearLayout rlStrideView,
      LinearLayout rootView,
      ScrollView scrollView,
      LineChart strideLineChart,
      TextView tvAvgCadenceNum,
      TextView tvAvgHeartNum,
      TextView tvAvgPaceNum,
      TextView tvAvgStrideNum,
      TextView tvCadenceNoData,
      TextView tvCadenceUnit,
      TextView tvHeartNoData,
      TextView tvHeartRateUnit,
      TextView tvMaxCadenceNum,
      TextView tvMaxHeartNum,
      TextView tvMaxPaceNum,
      TextView tvMaxStrideNum,
      TextView tvPaceNoData,
      TextView tvPaceUnit,
      TextView tvResultLevel1,
      TextView tvResultLevel2,
      TextView tvResultLevel3,
      TextView tvResultLevel4,
      TextView tvResultLevel5,
      TextView tvStartTime,
      TextView tvStrideNoData,
      TextView tvStrideUnit,
      TextView tvTitleLevel1,
      TextView tvTitleLevel2,
      TextView tvTitleLevel3,
      TextView tvTitleLevel4,
      TextView tvTitleLevel5) {
    // The base constructor runs before any field is assigned, so the view fields are still null
    // during it.
    super(_bindingComponent, _root, _localFieldCount);
    this.cadenceLineChart = cadenceLineChart;
    this.gpsPaceView = gpsPaceView;
    this.gpsSummaryView = gpsSummaryView;
    this.heartPieChart = heartPieChart;
    this.homeLineChart = homeLineChart;
    this.ivCicleBgLevel1 = ivCicleBgLevel1;
    this.ivCicleBgLevel2 = ivCicleBgLevel2;
    this.ivCicleBgLevel3 = ivCicleBgLevel3;
    this.ivCicleBgLevel4 = ivCicleBgLevel4;
    this.ivCicleBgLevel5 = ivCicleBgLevel5;
    this.length = length;
    this.mapLayout = mapLayout;
    this.mapViewBg = mapViewBg;
    this.paceLineChart = paceLineChart;
    this.rlCadenceView = rlCadenceView;
    this.rlHeartView = rlHeartView;
    this.rlLength = rlLength;
    this.rlPaceView = rlPaceView;
    this.rlStrideView = rlStrideView;
    // rootView is stored like any other field; nothing here checks that it is the view passed as
    // _root.
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.strideLineChart = strideLineChart;
    this.tvAvgCadenceNum = tvAvgCadenceNum;
    this.tvAvgHeartNum = tvAvgHeartNum;
    this.tvAvgPaceNum = tvAvgPaceNum;
    this.tvAvgStrideNum = tvAvgStrideNum;
    this.tvCadenceNoData = tvCadenceNoData;
    this.tvCadenceUnit = tvCadenceUnit;
    this.tvHeartNoData = tvHeartNoData;
    this.tvHeartRateUnit = tvHeartRateUnit;
    this.tvMaxCadenceNum = tvMaxCadenceNum;
    this.tvMaxHeartNum = tvMaxHeartNum;
    this.tvMaxPaceNum = tvMaxPaceNum;
    this.tvMaxStrideNum = tvMaxStrideNum;
    this.tvPaceNoData = tvPaceNoData;
    this.tvPaceUnit = tvPaceUnit;
    this.tvResultLevel1 = tvResultLevel1;
    this.tvResultLevel2 = tvResultLevel2;
    this.tvResultLevel3 = tvResultLevel3;
    this.tvResultLevel4 = tvResultLevel4;
    this.tvResultLevel5 = tvResultLevel5;
    this.tvStartTime = tvStartTime;
    this.tvStrideNoData = tvStrideNoData;
    this.tvStrideUnit = tvStrideUnit;
    this.tvTitleLevel1 = tvTitleLevel1;
    this.tvTitleLevel2 = tvTitleLevel2;
    this.tvTitleLevel3 = tvTitleLevel3;
    this.tvTitleLevel4 = tvTitleLevel4;
    this.tvTitleLevel5 = tvTitleLevel5;
  }

  /**
   * Inflates v2_activity_gps_sport_detail. With attachToRoot true, root must be given.
   */
  @NonNull
  public static V2ActivityGpsSportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; attachToRoot true adds the inflated
    // layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.v2_activity_gps_sport_detail and returns a
    // ViewDataBinding, which is cast here to this type.
    return (V2ActivityGpsSportDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport_detail, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityGpsSportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, matching the one-argument form above.
    return (V2ActivityGpsSportDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v2_activity_gps_sport_detail, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from v2_activity_gps_sport_detail.
   */
  public static V2ActivityGpsSportDetailBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the same layout id as the inflate forms, so the view's layout
    // must match it.
    return (V2ActivityGpsSportDetailBinding) ViewDataBinding.bind(component, view, R.layout.v2_activity_gps_sport_detail);
  }
}
