/*
 * Shows stress readings for one selected day as a bar chart and a pie chart, with the
 * lowest-to-highest range and the average shown as text. The activity sets up both charts in
 * initView, then asks the presenter for today's data. The presenter calls back into
 * setChartDataView to fill the bar chart and into setPressureChartData to fill the pie chart and
 * the text fields. A horizontal day list drives reloading: a tap goes through onItemClick, and a
 * scroll goes through onScrollStoped, which forwards to onItemClick. The isClickTimeItem flag
 * stops the two paths from loading twice. The x-axis labels are read back from the presenter's
 * dataList by bar index.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.App;
import cn.ralravik.activity.history.RecyclerAdapter;
import cn.ralravik.activity.history.RecyclerUtil;
import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.data.sql.entity.PressureDB;
import cn.ralravik.util.L;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;
import cn.dradanor.mvp.presenter.PressurePresenter;
import cn.dradanor.mvp.view.interfaceview.IPressureView;
import cn.dradanor.utils.ArithUtil;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PressureActivity extends MultipleActivity<PressurePresenter<IPressureView>, IPressureView> implements IPressureView, RecyclerAdapter.OnItemClickListener,
        RecyclerUtil.OnRecystoped, IAxisValueFormatter, OnChartValueSelectedListener {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * The adapter is built with TimeEnum.DAY, so each list item stands for one day, and
     * onItemClick converts item positions with the same enum.
     */
    private RecyclerAdapter mAdapter;
    private RecyclerUtil recyclerUtil;
    @BindView(R.id.pressureChart)
    BarChart pressureChart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set when a tap starts a scroll, so the onScrollStoped that follows the scroll does not
     * reload the same day; onScrollStoped clears it again.
     */
    private boolean isClickTimeItem;
    @BindView(R.id.heart_pieChart)
    PieChart pieChart;
    @BindView(R.id.tv_uptilted)
    TextView tv_uptilted;
    @BindView(R.id.tv_medium)
    TextView tv_medium;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_relax)
    TextView tv_relax;
    @BindView(R.id.tv_pressure_range)
    TextView tv_pressure_range;
    @BindView(R.id.tv_avg_pressure)
    TextView tv_avg_pressure;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The charts must be configured before loadChartData runs, because the presenter's
        // callbacks write data straight into them.
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.pressure));
        setLeftText2("", R.mipmap.jiantou_back, 0);
        setRightText2("", R.mipmap.home_ico_share2, 0);
        mAdapter = new RecyclerAdapter(TimeEnum.DAY);
        mAdapter.addOnItemClickListener(this);
        recyclerUtil = new RecyclerUtil(this, recyclerView, mAdapter);
        recyclerUtil.setOnRecystoped(this);
        initBarChart();
        initPieChart();
        // The first load asks for the start of the current day.
        presenter.loadChartData(TimeUtil.getNowDateDayStart().getTime());
    }

    /**
     * 初始化柱形图
     */
    private void initBarChart() {
        // The shared no-data text, shown in white, appears whenever the data is set to null, which
        // happens for an empty result.
        pressureChart.setNoDataText(WordUtil.getString(R.string.gps_detail_no_data));
        pressureChart.setNoDataTextColor(getResources().getColor(R.color.white));
        pressureChart.setScaleYEnabled(false);//Y轴禁止缩放
        pressureChart.setDrawGridBackground(false);
        pressureChart.setTouchEnabled(true);//允许所有触摸手势监听器
        pressureChart.setDragEnabled(true);
        pressureChart.setPinchZoom(false);//两个轴上的手势缩放
        pressureChart.setBackgroundColor(App.getInstance().getResources().getColor(R.color.transparent));
        pressureChart.setDrawGridBackground(false);
        pressureChart.setDrawBarShadow(false);
        pressureChart.getLegend().setEnabled(false);
        pressureChart.getAxisRight().setEnabled(false);
        //边框颜色
        pressureChart.setBorderColor(Color.parseColor("#00000000"));
        pressureChart.setDrawBarShadow(false);
        pressureChart.setDrawBorders(false);
        pressureChart.getDescription().setEnabled(false);//是否显示描述

        Legend legend = pressureChart.getLegend();
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setEnabled(true);

        //x轴
        XAxis xAxis = pressureChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(App.getInstance().getResources().getColor(R.color.white));
        xAxis.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        xAxis.setDrawGridLines(false);//竖线
        // With granularity 1, axis labels fall only on whole x values, so each label lines up with
        // one index in presenter.dataList in getFormattedValue.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(this);
        //y轴
        YAxis axisLeft = pressureChart.getAxisLeft();
        axisLeft.setGranularity(1f);
        axisLeft.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        axisLeft.setAxisLineColor(App.getInstance().getResources().getColor(R.color.white));
        axisLeft.setGridColor(App.getInstance().getResources().getColor(R.color.white));
        axisLeft.setDrawGridLines(true);//横线
        axisLeft.setSpaceBottom(0f);  //设置Y轴坐标之外的空白区域
        axisLeft.setDrawAxisLine(false);
        // The y range is pinned to 0-100, which matches the top of the highest stress band counted
        // in setPieDataView.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(100f);
    }

    /**
     * 初始化饼状图
     */
    private void initPieChart() {
        pieChart.setUsePercentValues(false); //是否使用百分比，MPAndroidChart会进行相应的转换
        pieChart.getDescription().setEnabled(false);// 取消描述
        pieChart.setNoDataText(WordUtil.getString(R.string.gps_detail_no_data));
        pieChart.setNoDataTextColor(getResources().getColor(R.color.white));

        pieChart.setCenterTextColor(getResources().getColor(R.color.gps_line_color));
        pieChart.setDrawEntryLabels(false);//不绘制entry label
        pieChart.setHoleColor(getResources().getColor(R.color.transparence));//饼图中间空白区域颜色
        pieChart.setHoleRadius(20f); //设置半径中间空白区域大小
        pieChart.setTransparentCircleRadius(60f);//中间透明圆圈
        pieChart.setCenterTextSize(11);
        pieChart.setRotationAngle(20f); //旋转度数
        pieChart.setDrawCenterText(false);//展示中间文字
        pieChart.setDrawSliceText(false);

        Legend l = pieChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * 显示压力饼状图
     */
    private void setPieDataView(List<PressureDB> mList) {
        // Expects a non-empty list; setPressureChartData filters out null and empty lists before
        // calling here.
        int pressureLowest = mList.get(0).getPressureValue();
        int pressureHighest = mList.get(0).getPressureValue();
        for (PressureDB pressureDB : mList) {
            if (pressureDB.getPressureValue() < pressureLowest) {
                pressureLowest = pressureDB.getPressureValue();
            }
            if (pressureDB.getPressureValue() > pressureHighest) {
                pressureHighest = pressureDB.getPressureValue();
            }
        }
        int pressureCount = 0;
        for (PressureDB pressureDB : mList) {
            pressureCount += pressureDB.getPressureValue();
        }
        // Integer division drops the fraction: readings 50, 61 and 72 sum to 183, so the average
        // shown is 61.
        int pressureAvg = pressureCount / mList.size();
        tv_pressure_range.setText(pressureLowest + "mmHg - " + pressureHighest + "mmHg");
        tv_avg_pressure.setText(pressureAvg + "mmHg");

        int tv_uptilted_count = 0;
        int tv_medium_count = 0;
        int tv_normal_count = 0;
        int tv_relax_count = 0;
        // Bands are half-open and tested from high to low: 80-99 counts as uptilted, 60-79 as
        // medium, 30-59 as normal and 1-29 as relax. A reading of 0, or of 100 or more, falls into
        // no band and is left out of totalCount.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getPressureValue() >= 80 && mList.get(i).getPressureValue() < 100) {
                tv_uptilted_count += 1;
            } else if (mList.get(i).getPressureValue() >= 60 && mList.get(i).getPressureValue() < 80) {
                tv_medium_count += 1;
            } else if (mList.get(i).getPressureValue() >= 30 && mList.get(i).getPressureValue() < 60) {
                tv_normal_count += 1;
            } else if (mList.get(i).getPressureValue() >= 1 && mList.get(i).getPressureValue() < 30) {
                tv_relax_count += 1;
            }
        }
        // If every reading lies outside the bands, totalCount is 0 and the pie is cleared.
        int totalCount = tv_uptilted_count + tv_medium_count + tv_normal_count + tv_relax_count;
        if (totalCount == 0) {
            pieChart.setData(null);
            pieChart.invalidate();
            tv_uptilted.setText("0.0%");
            tv_medium.setText("0.0%");
            tv_normal.setText("0.0%");
            tv_relax.setText("0.0%");
            return;
        }

        ArrayList<PieEntry> tempList = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // The loop adds four slices in a fixed order: uptilted, medium, normal, relax. Entries and
        // colors are appended in step, so the color at index i paints slice i.
        for (int j = 0; j < 4; j++) {
            if (j == 0) {
                // Each share is count/totalCount from ArithUtil.div with a scale argument of 2,
                // multiplied by 100. For example, 1 of 3 readings gives a value near 33, and the
                // text is the float followed by "%".
                tempList.add(new PieEntry(ArithUtil.div((float) tv_uptilted_count, (float) totalCount, 2) * 100, ""));
                colors.add(getResources().getColor(R.color.C05));
                tv_uptilted.setText(ArithUtil.div((float) tv_uptilted_count, (float) totalCount, 2) * 100 + "%");
            }
            if (j == 1) {
                tempList.add(new PieEntry(ArithUtil.div((float) tv_medium_count, (float) totalCount, 2) * 100, ""));
                colors.add(getResources().getColor(R.color.color_FFE500));
                tv_medium.setText(ArithUtil.div((float) tv_medium_count, (float) totalCount, 2) * 100 + "%");
            }
            if (j == 2) {
                tempList.add(new PieEntry(ArithUtil.div((float) tv_normal_count, (float) totalCount, 2) * 100, ""));
                colors.add(getResources().getColor(R.color.C09));
                tv_normal.setText(ArithUtil.div((float) tv_normal_count, (float) totalCount, 2) * 100 + "%");
            }
            if (j == 3) {
                tempList.add(new PieEntry(ArithUtil.div((float) tv_relax_count, (float) totalCount, 2) * 100, ""));
                colors.add(getResources().getColor(R.color.color_FF546EEF));
                tv_relax.setText(ArithUtil.div((float) tv_relax_count, (float) totalCount, 2) * 100 + "%");
            }
        }

        PieDataSet dateSet = new PieDataSet(tempList, "");
        dateSet.setColors(colors);
        PieData pieData = new PieData(dateSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(-1);
        // Slice values are not drawn, so the formatter and text settings above have no visible
        // effect; the percentages appear only in the four TextViews.
        pieData.setDrawValues(false);
        pieChart.setData(pieData);
        // Passing null clears any slice highlighted from the previous day's data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    protected PressurePresenter<IPressureView> createPresenter() {
        return new PressurePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pressure;
    }

    @Override
    protected View getTitleBarView() {
        return llTitle;
    }


    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        share();
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // 标记为点击触发，避免onScrollStoped中再次加载数据
        isClickTimeItem = true;
        // The list is moved to pos - 3. onScrollStoped adds 3 to the first visible position, so
        // the two offsets cancel out and a scroll lands on the same item a tap would.
        recyclerUtil.move(pos - 3);
        int pos_default = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
        // Item positions are mapped to day positions in reverse around the position of
        // TimeEnum.START_DATE. For example, with pos_default = 100 and pos = 10, posMove = 100 -
        // 10 + 3 = 93, and position2Time converts that to the day's start time.
        int posMove = pos_default - pos + 3;
        long startTime = TimeEnum.DAY.position2Time(posMove);
        L.e("liu", "3333333333333  startTime=" + TimeUtil.long2String(startTime));
        // 没有滑动到底再去请求数据
        if (recyclerView.canScrollHorizontally(-1))
            presenter.loadChartData(startTime);
    }

    @Override
    public void onScrollStoped(int firstVisibleItemPos) {
        // A scroll stop is handled only when no tap caused it; the item three slots past the first
        // visible one is treated as the selection.
        if (!isClickTimeItem) {
            int pos = firstVisibleItemPos + 3;
            onItemClick(null, pos);
        }
        isClickTimeItem = false;
    }

    @Override
    public void setChartDataView(ArrayList<BarEntry> barEntries, float xWidth) {
        // The minimum x scale is one twelfth of the bar count, so about 12 bars fill the view: 48
        // entries give a scale of 4.
        pressureChart.setScaleMinima(barEntries.size() * 1.0f / 12f, 0f);
        // When a data set already exists, its values and bar width are replaced in place and both
        // the data and the chart are notified. Otherwise a new single green data set is built,
        // with its bar width fixed at 0.1.
        if (pressureChart.getData() != null && pressureChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) pressureChart.getData().getDataSetByIndex(0);
            set1.setValues(barEntries);
            pressureChart.getData().setBarWidth(xWidth);
            pressureChart.getData().notifyDataChanged();
            pressureChart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            barDataSet.setColors(new int[]{Color.parseColor("#61DA43")});
            barDataSet.setHighLightColor(Color.rgb(165, 244, 84));
            barDataSet.setDrawValues(false);
            List<IBarDataSet> sets = new ArrayList<>();
            sets.add(barDataSet);
            BarData data = new BarData(sets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.1f);
            pressureChart.setData(data);
        }
        pressureChart.invalidate();
        // Scrolls the view to the end of the entries after each load.
        pressureChart.moveViewToX(barEntries.size());
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Logger.i("getFormattedValue=" + value);
        try {
            // The axis value is cast to an int index into the presenter's list. An index out of
            // range, or a list item that is not a PressureDB, is caught and gives an empty label.
            return ((PressureDB) presenter.dataList.get((int) value)).getTimeStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void setPressureChartData(List<PressureDB> dataList) {
        // A null or empty list clears both charts and resets the text fields to placeholders. Only
        // the pie chart and the text fields are refilled here; bar entries arrive through
        // setChartDataView.
        if (dataList == null || dataList != null && dataList.size() <= 0) {
            pressureChart.setData(null);
            pieChart.setData(null);
            pressureChart.invalidate();
            pieChart.invalidate();
            tv_pressure_range.setText("--mmHg");
            tv_avg_pressure.setText("--mmHg");
            tv_uptilted.setText("0.0%");
            tv_medium.setText("0.0%");
            tv_normal.setText("0.0%");
            tv_relax.setText("0.0%");
            return;
        }
        setPieDataView(dataList);
    }


    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    private void share() {
        // Takes a screenshot of this activity, turns the file into a Uri, and hands it to
        // ShareBuilder with share type 2 as the single file to share.
        Uri uriFromFile = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        new ShareBuilder()
                .setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(uriFromFile))
                .build()
                .share(this);
    }
}
