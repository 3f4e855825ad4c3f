/*
 * Binds the heart-rate screen's views by id into fields of HeartRateActivity and sends taps on the
 * ll_tv_start frame to the activity's onClick. The constructor looks up each view under the given
 * root. Later, unbind clears every field and the click listener. A binding can be unbound only
 * once; a second unbind throws.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public class HeartRateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HeartRateActivity target;

  /**
   * Kept here because unbind nulls the activity's field first but still needs this view to remove
   * its listener.
   */
  private View llTvStartView;

  @UiThread
  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateActivity_ViewBinding(final HeartRateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xtvStart = Utils.findRequiredViewAsType(source, R.id.xtvStart, "field 'xtvStart'", TextView.class);
    target.mRvNyr = Utils.findRequiredViewAsType(source, R.id.rv_nyr, "field 'mRvNyr'", RecyclerView.class);
    target.maxHeartRate = Utils.findRequiredViewAsType(source, R.id.maxHeartRate, "field 'maxHeartRate'", TextView.class);
    target.averageHeartRate = Utils.findRequiredViewAsType(source, R.id.averageHeartRate, "field 'averageHeartRate'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_tv_start, "field 'll_tv_start' and method 'onClick'");
    target.ll_tv_start = Utils.castView(view, R.id.ll_tv_start, "field 'll_tv_start'", FrameLayout.class);
    llTvStartView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateActivity target = this.target;
    // Unbinding twice fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xtvStart = null;
    target.mRvNyr = null;
    target.maxHeartRate = null;
    target.averageHeartRate = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mLineChart = null;
    target.llTitle = null;
    target.ll_tv_start = null;

    llTvStartView.setOnClickListener(null);
    llTvStartView = null;
  }
}
