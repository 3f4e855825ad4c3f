/*
 * Connects an inflated view tree to typed fields. The public constructor has
 * ViewDataBinding.mapBindings collect the views into a 49-slot array. The private constructor then
 * casts each slot into the base class fields, clears the binding tags and registers itself on the
 * root. The layout has no expressions, so the lifecycle is one dirty flag: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it. setVariable
 * and onFieldChange neither store nor observe anything.
 */
package cn.dortafen.sport.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Binds no variables. Slot 0 is the root (rootView), slots 1 to 45 the views tagged binding_1 to
 * binding_45, the rest the views with ids.
 */
public class V2ActivityGpsSportDetailBindingImpl extends V2ActivityGpsSportDetailBinding {

  /**
   * With no included layouts, mapBindings has no nested bindings to build.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots for views that carry no binding tag; slots 46 to 48 come after
   * the 45 tagged slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 46);
    sViewsWithIds.put(R.id.tv_start_time, 47);
    sViewsWithIds.put(R.id.map_layout, 48);
  }
  /**
   * All bits set until the first binding pass.
   */
  private long mDirtyFlags = -1L;

  /**
   * 49 is the highest slot, 48, plus one, so every binding_N tag and every entry of sViewsWithIds
   * fits in the array.
   */
  public V2ActivityGpsSportDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
  }

  private V2ActivityGpsSportDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked. Each cast is checked at run time, so if a view
    // in the layout changes type or moves to another slot, construction throws ClassCastException
    // rather than filling a field with the wrong view.
    super(bindingComponent, root, 0
        , (com.github.mikephil.charting.charts.LineChart) bindings[38]
        , (com.talsaro.v2.gps.view.GpsPaceView) bindings[5]
        , (com.talsaro.v2.gps.view.GpsSummaryView) bindings[4]
        , (com.github.mikephil.charting.charts.PieChart) bindings[12]
        , (com.github.mikephil.charting.charts.LineChart) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.TextView) bindings[2]
        , (com.talsaro.v2.gps.map.MapLayout) bindings[48]
        , (android.view.View) bindings[3]
        , (com.github.mikephil.charting.charts.LineChart) bindings[32]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[40]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ScrollView) bindings[46]
        , (com.github.mikephil.charting.charts.LineChart) bindings[44]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[26]
        );
    // Clears the binding tags that mapBindings read, on the root and on 45 other views; the three
    // views found by id are not touched.
    this.rootView.setTag(null);
    this.rlLength.setTag(null);
    this.length.setTag(null);
    this.mapViewBg.setTag(null);
    this.gpsSummaryView.setTag(null);
    this.gpsPaceView.setTag(null);
    this.rlHeartView.setTag(null);
    this.tvHeartRateUnit.setTag(null);
    this.tvAvgHeartNum.setTag(null);
    this.tvMaxHeartNum.setTag(null);
    this.homeLineChart.setTag(null);
    this.tvHeartNoData.setTag(null);
    this.heartPieChart.setTag(null);
    this.ivCicleBgLevel1.setTag(null);
    this.tvTitleLevel1.setTag(null);
    this.tvResultLevel1.setTag(null);
    this.ivCicleBgLevel2.setTag(null);
    this.tvTitleLevel2.setTag(null);
    this.tvResultLevel2.setTag(null);
    this.ivCicleBgLevel3.setTag(null);
    this.tvTitleLevel3.setTag(null);
    this.tvResultLevel3.setTag(null);
    this.ivCicleBgLevel4.setTag(null);
    this.tvTitleLevel4.setTag(null);
    this.tvResultLevel4.setTag(null);
    this.ivCicleBgLevel5.setTag(null);
    this.tvTitleLevel5.setTag(null);
    this.tvResultLevel5.setTag(null);
    this.rlPaceView.setTag(null);
    this.tvPaceUnit.setTag(null);
    this.tvAvgPaceNum.setTag(null);
    this.tvMaxPaceNum.setTag(null);
    this.paceLineChart.setTag(null);
    this.tvPaceNoData.setTag(null);
    this.rlCadenceView.setTag(null);
    this.tvCadenceUnit.setTag(null);
    this.tvAvgCadenceNum.setTag(null);
    this.tvMaxCadenceNum.setTag(null);
    this.cadenceLineChart.setTag(null);
    this.tvCadenceNoData.setTag(null);
    this.rlStrideView.setTag(null);
    this.tvStrideUnit.setTag(null);
    this.tvAvgStrideNum.setTag(null);
    this.tvMaxStrideNum.setTag(null);
    this.strideLineChart.setTag(null);
    this.tvStrideNoData.setTag(null);
    // Stores this binding on the root view so the root can be mapped back to it.
    setRootTag(root);
    // Replaces the -1 start value with 0x1 and schedules the first pass, which executeBindings
    // completes by zeroing the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because there are no variables to track separately; any nonzero value
      // counts as pending.
      mDirtyFlags = 0x1L;
    }
    // Asks the base class to schedule a binding pass instead of running one now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Uses the same lock as invalidateAll and executeBindings, so the read sees their latest
    // write.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables; any id is accepted and the value ignored.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to compute, so the pass only marks the binding clean; hasPendingBindings
      // then returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the field count is 0), so no change can request a
    // rebind.
    return false;
  }
}
