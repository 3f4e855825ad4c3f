/*
 * Builds the detail screen for one recorded GPS workout. setMixFromIntent hands the workout record
 * and any point lists from the launching Intent to the view model, then refresh fills the summary
 * and picks which chart panels show, and initMap draws the route when points exist. Observers on
 * the view model's LiveData configs style each line chart with initLineChart and then fill it; the
 * heart-rate observer also fills the zone pie chart and the five zone rows that heartTextTitleView
 * binds. The two toolbar buttons share a screenshot of the scroll view or delete the workout and
 * return RESULT_OK.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.ralravik.App;
import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.SpannableStringHelper;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.Utils;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2GpsSportDetailVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityGpsSportDetailBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.IMapWrapper;
import com.talsaro.v2.gps.map.MapDrawHelper;
import com.talsaro.v2.gps.map.MapFragment;
import com.talsaro.v2.gps.map.MapLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Intent extra keys. start only puts SIGN_DEV_TITLE and SIGN_DEV_MIX, so when launched through it
 * the three list extras are absent and setMixFromIntent passes null for them.
 */
public class V2GpsSportDetailActivity extends BaseActivity<V2GpsSportDetailVM, V2ActivityGpsSportDetailBinding> {
    //传入过来的数据
    public static final String GPS_POINTS = "GPS_POINTS";
    public static final String GPS_STEP_INFO = "GPS_STEP_INFO";
    public static final String GPS_PACE_INFO = "GPS_PACE_INFO";
    public static final String SIGN_DEV_TITLE = "SIGN_DEV_TITLE";
    public static final String SIGN_DEV_MIX = "SIGN_DEV_MIX";
    /**
     * Written by initLineChart from each chart's config, so after all four charts are set up these
     * hold whichever config arrived last; here they are only logged.
     */
    private long startTime;
    private long endTime;
    /**
     * Stay null when initMap hides the map for lack of points; onRightBtnClick only calls
     * mapWrapper while the map layout is still visible.
     */
    MapFragment mapFragment;
    IMapWrapper mapWrapper;

    MapDrawHelper mapDrawHelper;
    MapLayout mapLayout;
    //时间
    public final static String TEMPLATE_HH_MM = "HH:mm";
    /**
     * Created on the first delete click and reused afterwards; its button listeners are set again
     * on every click.
     */
    private CustomDialog customDialog;

    /**
     * Opens this screen for a result under reqCode; the caller gets RESULT_OK (-1) after a
     * successful delete and otherwise whatever the default back handling reports.
     */
    public static void start(Activity context, String title, DevMixSport mDevMixSport, int reqCode) {
        Intent intent = new Intent(context, V2GpsSportDetailActivity.class);
        intent.putExtra(SIGN_DEV_TITLE, title);
        intent.putExtra(SIGN_DEV_MIX, mDevMixSport);
        context.startActivityForResult(intent, reqCode);
    }

    // 返回x轴 个数
    public int getLabCount(long startTime, long endTime) {
        int dur = 0;

        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        startCal.setTimeInMillis(startTime);
        endCal.setTimeInMillis(endTime);
        dur = endCal.get(Calendar.HOUR_OF_DAY) - startCal.get(Calendar.HOUR_OF_DAY) + 1;

        return dur;
    }

    // 取整点时间并偏移 i 小时
    public long getTime(long time, int i) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.HOUR_OF_DAY, i);
        return cal.getTimeInMillis();
    }

    // 沉浸式状态栏
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map setup runs before setContentView, which inflates the layout that initMap later
        // searches for the map fragment.
        super.onCreate(savedInstanceState);
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        setContentView(R.layout.v2_activity_gps_sport_detail);

        // Must come first: initMap reads viewModel.pointData and refresh reads
        // viewModel.mMixSport, and both are filled by this call.
        setMixFromIntent();

        initImmersionBar();
        initMap();

        // LiveData delivers values only once the activity is at least started, so these callbacks
        // run after heartTextTitleView below has filled the arrays that the pie chart rows use.
        viewModel.mHeartLineConfig.observe(this, lineConfig -> {
            if (lineConfig != null) {
                initLineChart(bindingView.homeLineChart, lineConfig);
                setHeartDatas(lineConfig);
            }
        });
        viewModel.mCadenceConfig.observe(this, lineConfig -> {
            if (lineConfig != null) {
                initLineChart(bindingView.cadenceLineChart, lineConfig);
                setCadenceDatas(lineConfig);
            }
        });

        viewModel.mStrideConfig.observe(this, lineConfig -> {
            if (lineConfig != null) {
                initLineChart(bindingView.strideLineChart, lineConfig);
                setStrideDatas(lineConfig);
            }
        });

        viewModel.mPaceConfig.observe(this, lineConfig -> {
            if (lineConfig != null) {
                initLineChart(bindingView.paceLineChart, lineConfig);
                setPaceDatas(lineConfig);
            }
        });

        // An empty or null list hides the pace view; a non-empty list with no workout record
        // returns and leaves the view unchanged, because the view needs the workout's start and
        // end times.
        viewModel.paceViewData.observe(this, datas -> {
            if (datas != null && datas.size() != 0) {
                if (viewModel.mMixSport == null) {
                    return;
                }
                bindingView.gpsPaceView.setDatas(datas, viewModel.mMixSport.getStartTime(), viewModel.mMixSport.getEndTime());
            } else {
                bindingView.gpsPaceView.setVisibility(View.GONE);
            }
        });

        refresh();
        setRightBtnImg(R.mipmap.home_ico_share2);
        setRightBtn2Img(R.mipmap.del_sport_white);
        initUnit();
        //初始化提示文字或者无数据提示
        initEmptyText();
        heartTextTitleView();
    }

    /**
     * Rows of the heart-rate zone legend. setPieChartData writes one row per zone map entry in
     * iteration order, so the map can hold at most five entries before indexing past these arrays.
     */
    public TextView[] textTitle = new TextView[5];
    public TextView[] textTimeLevel = new TextView[5];
    public ImageView[] levelImage = new ImageView[5];

    private void heartTextTitleView() {
        textTitle[0] = bindingView.tvTitleLevel1;
        textTitle[1] = bindingView.tvTitleLevel2;
        textTitle[2] = bindingView.tvTitleLevel3;
        textTitle[3] = bindingView.tvTitleLevel4;
        textTitle[4] = bindingView.tvTitleLevel5;

        textTimeLevel[0] = bindingView.tvResultLevel1;
        textTimeLevel[1] = bindingView.tvResultLevel2;
        textTimeLevel[2] = bindingView.tvResultLevel3;
        textTimeLevel[3] = bindingView.tvResultLevel4;
        textTimeLevel[4] = bindingView.tvResultLevel5;

        levelImage[0] = bindingView.ivCicleBgLevel1;
        levelImage[1] = bindingView.ivCicleBgLevel2;
        levelImage[2] = bindingView.ivCicleBgLevel3;
        levelImage[3] = bindingView.ivCicleBgLevel4;
        levelImage[4] = bindingView.ivCicleBgLevel5;

    }

    //初始化提示文字或者无数据提示
    private void initEmptyText() {
        bindingView.tvHeartNoData.setText(R.string.gps_detail_no_data);
        bindingView.tvStrideNoData.setText(R.string.gps_detail_no_data);
        bindingView.tvPaceNoData.setText(R.string.gps_detail_no_data);
        bindingView.tvCadenceNoData.setText(R.string.gps_detail_no_data);
    }

    private void setPaceDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> lineConfigData) {
        // avgValue and maxValue are speeds here; getPaceStrBySpeed turns each into a pace string.
        // A value of zero or less leaves the label with its layout text.
        if (lineConfigData.avgValue > 0) {
            bindingView.tvAvgPaceNum.setText(getString(R.string.Comment_Average) + ":" + V2GpsSportDetailVM.getPaceStrBySpeed(lineConfigData.avgValue));
        }

        if (lineConfigData.maxValue > 0) {
            bindingView.tvMaxPaceNum.setText(getString(R.string.gps_sport_detail_max) + ":" + V2GpsSportDetailVM.getPaceStrBySpeed(lineConfigData.maxValue));
        }


        if (lineConfigData.isEmpty) {
            bindingView.tvPaceNoData.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvPaceNoData.setVisibility(View.GONE);
        }

        // moveViewToX scrolls to the x value equal to the entry count, so the chart opens at its
        // right end.
        bindingView.paceLineChart.setData(lineConfigData.mLineData);
        bindingView.paceLineChart.moveViewToX(lineConfigData.yVals1size);
        bindingView.paceLineChart.invalidate();

    }

    private void setStrideDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> lineConfigData) {

        // The maximum is only shown when the average is positive, since the check is nested inside
        // the average check.
        if (lineConfigData.avgValue > 0) {
            bindingView.tvAvgStrideNum.setText(getString(R.string.Comment_Average) + ":" + lineConfigData.avgValue);

            if (lineConfigData.maxValue > 0) {
                bindingView.tvMaxStrideNum.setText(getString(R.string.gps_sport_detail_max) + ":" + lineConfigData.maxValue);
            }
        }

        if (lineConfigData.isEmpty) {
            bindingView.tvStrideNoData.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvStrideNoData.setVisibility(View.GONE);
        }

        bindingView.strideLineChart.setData(lineConfigData.mLineData);
        bindingView.strideLineChart.moveViewToX(lineConfigData.yVals1size);
        bindingView.strideLineChart.invalidate();

    }

    private void setCadenceDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> lineConfigData) {
        if (lineConfigData.avgValue > 0) {
            bindingView.tvAvgCadenceNum.setText(getString(R.string.Comment_Average) + ":" + lineConfigData.avgValue);
            // The average cadence also becomes the step frequency figure in the summary view.
            bindingView.gpsSummaryView.setStepFrequency(lineConfigData.avgValue + "");

            if (lineConfigData.maxValue > 0) {
                bindingView.tvMaxCadenceNum.setText(getString(R.string.gps_sport_detail_max) + ":" + lineConfigData.maxValue);
            }
        }

        if (lineConfigData.isEmpty) {
            bindingView.tvCadenceNoData.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvCadenceNoData.setVisibility(View.GONE);
        }
        Log.d("zhoucandence","lineData="+lineConfigData.mLineData.getDataSetCount());

        bindingView.cadenceLineChart.setData(lineConfigData.mLineData);
        bindingView.cadenceLineChart.moveViewToX(lineConfigData.yVals1size);
        bindingView.cadenceLineChart.invalidate();

    }

    private void initUnit() {
        bindingView.tvHeartRateUnit.setText("(" + getString(R.string.Comment_Bpm) + ")");
        bindingView.tvStrideUnit.setText("(" + getString(R.string.stride_unit) + ")");
        bindingView.tvCadenceUnit.setText("(" + getString(R.string.liu_steps) + "/" + getString(R.string.Comment_Minute) + ")");
        bindingView.tvPaceUnit.setText("(" + getString(R.string.Comment_Minute) + "/" + getString(R.string.Comment_Kilometer) + ")");

    }

    private void refresh() {
        DevMixSport mMixSport = viewModel.mMixSport;
        if (mMixSport == null) {
            return;
        }
        // Distance is converted to the user's unit before formatting, and the unit text is drawn
        // at 0.3 of the number's size.
        bindingView.tvStartTime.setText(TimeUtil.areaDateTimeFormat(mMixSport.getStartTime()));
        bindingView.length.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranStr(UnitUtil.getDistance(mMixSport.getDistance())))
                .unit(UnitUtil.getDistanceUnit()).unitColor(R.color.white)
                .unitRelateSize(0.3f).create());

        // Multiplying by 3.6 turns metres per second into km/h before conversion to average pace;
        // for example 2.5 m/s becomes 9 km/h.
        bindingView.gpsSummaryView.setPace(UnitUtil.km_h2Avgpace((float) (mMixSport.getSpeed() * 3.6)));
        // The millisecond span is cast to int and divided by 1000 to give seconds; 1 800 000 ms
        // becomes 1800 s.
        bindingView.gpsSummaryView.setTime(TimeUtil.getSleepFromTime(((int) (mMixSport.getEndTime() - mMixSport.getStartTime())) / 1000));
        bindingView.gpsSummaryView.setStep(mMixSport.getCount() + "");

        // 卡路里大单位
        if (mMixSport.getCalorie() >= 1000) {
            bindingView.gpsSummaryView.setCalurio(new SpannableStringHelper.Builder().content(TimeUtil.tranK2(mMixSport.getCalorie()))
                    .unit(getResources().getString(R.string.Comment_CalorieBig)).unitColor(R.color.white).unitColor(R.color.white)
                    .unitRelateSize(0.5f).create());
        } else {
            bindingView.gpsSummaryView.setCalurio(new SpannableStringHelper.Builder().content(mMixSport.getCalorie() + "")
                    .unit(getResources().getString(R.string.Comment_CalorieSmall)).unitColor(R.color.white).unitColor(R.color.white)
                    .unitRelateSize(0.5f).create());
        }


        // Without a display configuration the four chart panels keep their layout visibility.
        if (viewModel.mShowSportType == null) {
            return;
        }
        if (viewModel.mShowSportType.showHeart) {
            bindingView.rlHeartView.setVisibility(View.VISIBLE);
        } else {
            bindingView.rlHeartView.setVisibility(View.GONE);
        }

        if (viewModel.mShowSportType.showPace) {
            bindingView.rlPaceView.setVisibility(View.VISIBLE);
        } else {
            bindingView.rlPaceView.setVisibility(View.GONE);
        }

        if (viewModel.mShowSportType.showCadence) {
            bindingView.rlCadenceView.setVisibility(View.VISIBLE);
        } else {
            bindingView.rlCadenceView.setVisibility(View.GONE);
        }

        if (viewModel.mShowSportType.showStride) {
            bindingView.rlStrideView.setVisibility(View.VISIBLE);
        } else {
            bindingView.rlStrideView.setVisibility(View.GONE);
        }

    }

    private void setHeartDatas(V2GpsSportDetailVM.LineConfig<GpsStepInfoPoint> lineConfigData) {
        if (lineConfigData.avgValue > 0) {
            bindingView.tvAvgHeartNum.setText(getString(R.string.Comment_Average) + ":" + lineConfigData.avgValue);
            // Also copies the average heart rate into the summary view.
            bindingView.gpsSummaryView.setHeart((lineConfigData.avgValue == 0 ? "--" : lineConfigData.avgValue) + "");

            if (lineConfigData.maxValue > 0) {
                bindingView.tvMaxHeartNum.setText(getString(R.string.gps_sport_detail_max) + ":" + lineConfigData.maxValue);
            }
        }

        if (lineConfigData.isEmpty) {
            bindingView.tvHeartNoData.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvHeartNoData.setVisibility(View.GONE);
        }

        bindingView.homeLineChart.setData(lineConfigData.mLineData);
        bindingView.homeLineChart.moveViewToX(lineConfigData.yVals1size);
        bindingView.homeLineChart.invalidate();
        // heartMap supplies the zone entries; see setPieChartData for the limit of five.
        setPieChart(lineConfigData.heartMap);
    }

    private void setMixFromIntent() {
        // The raw casts accept whatever list type was stored; missing extras arrive as null.
        viewModel.setDevMixSport(
                (DevMixSport) getIntent().getSerializableExtra(SIGN_DEV_MIX),
                (List) getIntent().getSerializableExtra(GPS_POINTS),
                (List) getIntent().getSerializableExtra(GPS_STEP_INFO),
                (List) getIntent().getSerializableExtra(GPS_PACE_INFO)
        );

        // Without a workout record the summary configuration, the length row and the title are all
        // left unchanged.
        if (viewModel.mMixSport == null) {
            return;
        }
        // 概要显示配置
        bindingView.gpsSummaryView.configSummaryDisplay(
                GpsSportTypeConfigUtils.getInstance(getApplication()).getConfigs(viewModel.mMixSport.getSportType(), viewModel.mMixSport.getReserveInt_1()));

        // 距离展示
        List<GpsSportTypeConfigItem.HistorySummaryDisplayBean> testInterfaceDisplay = GpsSportTypeConfigUtils.getInstance(getApplication())
                .getTestInterfaceDisplay(viewModel.mMixSport.getSportType()).getTestInterfaceDisplay();

        // The length row's visibility is only changed when getReserveInt_1 is non-zero; for zero
        // it keeps its layout default.
        boolean hasConfig = GpsSportTypeConfigItem.hasConfig("length",testInterfaceDisplay);
        if(viewModel.mMixSport.getReserveInt_1()!=0) {
            bindingView.rlLength.setVisibility(hasConfig ? View.VISIBLE : View.GONE);
        }

        setTitle(getIntent().getStringExtra(SIGN_DEV_TITLE));

    }

    private void initMap() {

        // With no route points the whole map block is hidden and the map fields stay null.
        if (viewModel.pointData.getValue() == null || viewModel.pointData.getValue().size() == 0) {
            bindingView.mapLayout.setVisibility(View.GONE);
            return;
        }
        mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        mapWrapper = mapFragment.getMapWrapper();
        mapDrawHelper = new MapDrawHelper(mapWrapper);
        mapLayout = bindingView.getRoot().findViewById(R.id.map_layout);
        // The map is static; it cannot be panned or zoomed by the user.
        mapWrapper.setAllGesturesEnabled(false);
        // Fitting the camera and drawing must wait until the map reports it has loaded. The
        // callback checks pointData again because it runs later and the value may have changed.
        mapWrapper.setOnMapLoadedCallback(new IMapWrapper.MapLoadedCallback() {
            @Override
            public void onMapLoadedCallback() {
                if (mapWrapper != null && viewModel.pointData.getValue() != null) {
                    mapWrapper.zoom(viewModel.pointData.getValue(), true);
                    mapDrawHelper.draw(viewModel.pointData.getValue(), 2);
                    Log.d("zhou", "points=" + viewModel.pointData.getValue().toString());
                }
            }
        });
    }

    /**
     * 设置折线图
     */
    private void initLineChart(LineChart lineChart, V2GpsSportDetailVM.LineConfig config) {
        // Only the gesture-end callback acts: it clears any highlighted value once a gesture ends.
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                lineChart.highlightValues(null);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });


        //无数据时
        lineChart.setNoDataText(getString(R.string.gps_detail_no_data));
        lineChart.setNoDataTextColor(Color.WHITE);

        lineChart.setDrawGridBackground(false);// 不绘制网格背景
        lineChart.setTouchEnabled(false);//设置是否可以触摸
        lineChart.setDragEnabled(false);//设置是否可以拖拽

        // The y minimum scale of 0 leaves the vertical axis unconstrained; together with the
        // maximum X scale of 4 set below, this bounds horizontal zoom if scaling is turned on
        // again.
        lineChart.setScaleMinima(1f, 0);// 设置最小缩放比例

        lineChart.setScaleEnabled(false);//设置是否可以缩放
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);

        //如果设置为true，当x最小值和最大值被设置或者网格绘制完成时，
        // 无论何时缩放数据，y轴最大最小值都会被原始图自动获取。默认是false.
        lineChart.setAutoScaleMinMaxEnabled(false);

        //设置视图变换的X轴中心点
        lineChart.setPivotX(1f);

        //设置按照X,Y轴同时缩放，false表示在一个轴向上缩放。默认是true
        lineChart.setPinchZoom(true);
        //绘制背景色并且被setBackground(Drawable) 所重写
        lineChart.setBackgroundColor(Color.parseColor("#01000000"));

        lineChart.setDrawGridBackground(false);// 不绘制网格背景

        lineChart.getLegend().setEnabled(false); //关闭底部标记

        lineChart.getAxisRight().setEnabled(false); //右边的坐标轴不显示

        //不显示表格颜色
        lineChart.setBorderColor(Color.parseColor("#00000000"));
        lineChart.setDrawBorders(false);//禁止绘制图表边框的线

        lineChart.getViewPortHandler().setMaximumScaleX(4f);

        //        在右下方的描述标签的位置，默认右下方。。。
        Description description = lineChart.getDescription();
        description.setEnabled(false);

        // 图例
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);//设置图例的形状
        // This overrides the setEnabled(false) above, so the legend is on but drawn with an empty
        // form.
        l.setEnabled(true);

        YAxis y = lineChart.getAxisLeft();
        y.setTextColor(getResources().getColor(R.color.gps_line_color));
        y.setAxisLineColor(getResources().getColor(R.color.transparence));
        y.setGridColor(getResources().getColor(R.color.gps_line_color));
        y.setDrawGridLines(true);
        y.enableGridDashedLine(5, 20, 0);
        // The y range, padding and label count all come from the view model's config, so each
        // metric gets its own scale.
        y.setAxisMinimum(config.minValue);
        y.setAxisMaximum(config.maxValue);
        y.setSpaceBottom(config.spaceBottom);
        y.setSpaceTop(config.spaceTop);
        y.setLabelCount(config.labelCount);
        if (config != null) {
            y.setValueFormatter(config.mIAxisValueFormatter);
        } else {
            y.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float f, AxisBase axisBase) {
                    int val = (int) f;
                    String rs = "";
                    if (val == 0) {
                        rs = "";
                    } else {
                        rs = val + "";

                    }
                    return rs;
                }
            });
        }

        XAxis x = lineChart.getXAxis();
        x.setTextColor(getResources().getColor(R.color.gps_line_color));
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setAxisLineColor(getResources().getColor(R.color.gps_line_color));
        x.setAxisLineWidth(1f);
        x.setDrawGridLines(false);
        x.setGranularity(Utils.dp2px(1));

        // Same fields on every call, so they keep the values of the last chart configured.
        startTime = config.startTime;
        endTime = config.endTime;
        x.setAxisMinimum(config.axisMinimum);
        x.setAxisMaximum(config.axisMaxmum);
        // The true flag makes MPAndroidChart place exactly labelNum evenly spaced labels instead
        // of rounding to nicer steps.
        x.setLabelCount(config.labelNum, true);
        Log.d("zhou", "startTime=" + startTime + " endTime=" + endTime);
        // Each x value is truncated to int and formatted with TimeUtil.s2hmStr.
        x.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float f, AxisBase axisBase) {
                Log.d("zhou", "f=" + f);
                return TimeUtil.s2hmStr((int) f);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 needs both of the first two permissions granted; only then is the share
        // action run again.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.e("qob", "coarse location permission granted");
                onRightBtnClick();
            } else {
                Log.e("qob", "coarse location permission not granted");
            }
        }
    }

    @Override
    protected void onRightBtn2Click() {
        super.onRightBtn2Click();
        if (customDialog == null) {
            customDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.workout_deleteActivity), WordUtil.getString(R.string.workout_deleteActivityTips));
        }
        customDialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no workout loaded there is nothing to delete, so the dialog just closes.
                if (viewModel.mMixSport==null){
                    customDialog.dismiss();
                    return;
                }
                 // Deletes the stored GPS record matching the current user id and the workout's
                 // start and end times, all passed as strings.
                 int isdel= DataManagerFactory.getInstance().getGpsDataManager().deleteToday(SharedPreferenceUtils.getInstance().getUserId()+"",viewModel.mMixSport.getStartTime()+"",viewModel.mMixSport.getEndTime()+"");
                 // On success the activity returns RESULT_OK (-1) and closes; when nothing was
                 // deleted the dialog stays open.
                 if(isdel>0){
                     setResult(-1);
                     finish();
                     customDialog.dismiss();
                 }
            }
        });
        customDialog.show();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        showLoading();
        // A live map is first swapped for a bitmap snapshot of itself, shown as the background of
        // mapViewBg, before the scroll view is captured. After sharing the screen keeps showing
        // the bitmap in place of the map.
        if (bindingView.mapLayout.getVisibility() == View.VISIBLE) {
            if (mapWrapper == null) {
                share();
            } else {
                mapWrapper.snapshot(new IMapWrapper.SnapshotCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        bindingView.mapLayout.setVisibility(View.GONE);
                        bindingView.mapViewBg.setVisibility(View.VISIBLE);
                        bindingView.mapViewBg.setBackground(new BitmapDrawable(getResources(), bitmap));
                        // Posting the share lets the view swap be laid out before the screenshot
                        // is taken.
                        bindingView.mapViewBg.post(new Runnable() {
                            @Override
                            public void run() {
                                share();
                            }
                        });
                    }
                });
            }
        } else {
            share();
        }

        // Runs right after the snapshot request is made, before the snapshot callback; share also
        // calls dismissLoading when it finishes.
        dismissLoading();
    }

    private void share() {
        // The whole scroll view, including parts off screen, is captured to a file and exposed as
        // a Uri for the share chooser.
        Uri shareUri = UriUtils.getUriFromFile(this, ScreenShot.shootScrollView(bindingView.scrollView));

        ShareBuilder shareBuilder = new ShareBuilder();
        shareBuilder.setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(shareUri))
                .build()
                .share(this);

        dismissLoading();
    }


    /**
     * Slice i of the pie and zone row i both use colour i, because setColors applies this list in
     * entry order. Only the first five are used by the zone rows.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(181, 194, 202), Color.rgb(129, 216, 200), Color.rgb(241, 214, 145),
            Color.rgb(108, 176, 223), Color.rgb(195, 221, 155), Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189), Color.rgb(172, 217, 243)
    };

    /**
     * 配置饼图显示属性
     */
    public void setPieChart(PieChart mChart, Map<String, Float> map, String text, boolean showLegend) {
        // Values are turned into percentages of the total; slice labels are off and the hole uses
        // a transparent colour so the centre text shows over the background.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setCenterText(text);
        mChart.setCenterTextColor(getResources().getColor(R.color.gps_line_color));
        mChart.setDrawSliceText(false);

        // 圆环颜色和半径
        mChart.setHoleColor(getResources().getColor(R.color.transparence));
        mChart.setHoleRadius(80f);
        mChart.setTransparentCircleRadius(60f);

        mChart.setCenterTextSize(11f);

        mChart.setRotationAngle(120);
        Legend l = mChart.getLegend();

        if (showLegend) {
            l.setEnabled(true);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            l.setEnabled(false);
        }
        setPieChartData(mChart, map);
    }

    /**
     * 描述心率区间相关
     */
    private void setPieChart(LinkedHashMap<String, Float> map) {
        // The heart zone chart shows centre text and no legend, since the zone rows below it act
        // as the legend.
        setPieChart(bindingView.heartPieChart, map, getString(R.string.heart_circle_text), false);
    }

    /**
     * 设置饼图所展示数据
     */
    private void setPieChartData(PieChart mChart, Map<String, Float> map) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        int ix = 0;
        // Iteration order decides which row and colour each zone gets; a LinkedHashMap keeps
        // insertion order. Each value is truncated to int and formatted with TimeUtil.s2mStr for
        // its row.
        for (Map.Entry<String, Float> item : map.entrySet()) {
            entries.add(new PieEntry(Float.valueOf(item.getValue().toString()), item.getKey().toString()));
            textTitle[ix].setText(item.getKey().toString());
            levelImage[ix].setColorFilter(PIE_COLORS[ix]);
            float ss = item.getValue();
            textTimeLevel[ix].setText(TimeUtil.s2mStr((int) ss));
            ix++;
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSelectionShift(5f);
        dataSet.setColors(PIE_COLORS);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.BLUE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // The percent labels are formatted but drawn in a transparent colour, so slices show no
        // value text.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextColor(Color.TRANSPARENT);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();
    }
}
