/*
 * Shows one day of stored heart-rate records from the local data manager as a list, a 144-slot
 * line chart and average and maximum values, and starts or stops live measurement on a connected
 * band. A day is chosen from a horizontal date strip, through click or scroll-stop callbacks, or
 * from view-pager tabs shown only for the "iw" and "ar" languages. Each choice stores the day's
 * start time in selectDayTime and calls timeLoadDayHeart. That method refills mHeartDataList,
 * which setLineChartData then reads. The measure button sends a start or stop command, and
 * setSwitchStatus reloads the selected day and relabels the button.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;

import cn.ralravik.App;
import cn.ralravik.activity.history.RecyclerAdapter;
import cn.ralravik.activity.history.RecyclerUtil;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.BaseDataManager;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.home.HeartEntry;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.FitLoader;
import cn.ralravik.view.MyMarkerView;
import cn.dradanor.Constant;
import cn.dradanor.mvp.presenter.HeartRatePresenter;
import cn.dradanor.mvp.view.adapter.HeartRateAdapter;
import cn.dradanor.mvp.view.interfaceview.IHeartRateView;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.CommonUtils;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.adapter.BaseFragmentAdapter;
import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for HeartRatePresenter and listens for both date-strip item clicks and scroll
 * stops.
 */
public class HeartRateActivity extends MultipleActivity<HeartRatePresenter<IHeartRateView>,IHeartRateView> implements IHeartRateView,RecyclerAdapter.OnItemClickListener, RecyclerUtil.OnRecystoped{
    @BindView(R.id.maxHeartRate)
    TextView maxHeartRate;
    @BindView(R.id.averageHeartRate)
    TextView averageHeartRate;
    @BindView(R.id.lineChart)
    LineChart mLineChart;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_tv_start)
    FrameLayout ll_tv_start;
    @BindView(R.id.xtvStart)
    TextView xtvStart;

    @BindView(R.id.rv_nyr)
    RecyclerView mRvNyr;
    /**
     * Adapter of the date strip; built in initRec with the same TimeEnum as recyclerUtil.
     */
    private RecyclerAdapter mAdapter;//获取年月日的item
    /**
     * Set by onItemClick and cleared on the next scroll stop, so a stop caused by a click does not
     * load the day a second time.
     */
    private boolean isClickTimeItem;
    private RecyclerUtil recyclerUtil;
    /**
     * Button states passed to setSwitchStatus; STATUS_BLUE_FAILED and STATUS_READY both show the
     * begin-test label.
     */
    public static final int STATUS_BLUE_FAILED = 0;//待开启
    public static final int STATUS_READY = 1;//待测量
    public static final int STATUS_TESTING = 2;//测量中

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Count of tab positions from TimeEnum.START_DATE, filled in setIwData; the pager holds
     * dataCount + 1 pages.
     */
    private int dataCount = 0;

    private BaseFragmentAdapter baseFragmentAdapter;//自定义pagerAdapter
    private HeartRateAdapter heartRateAdapter;//心率列表
    /**
     * Only DAY is handled by the tab listener and the loaders, which always query one 24-hour
     * window.
     */
    private TimeEnum mTimType = TimeEnum.DAY;//按照日期查询
    /**
     * Tab titles built in setIwData, reversed so the first tab matches the highest position index.
     */
    private List<String> dataTitles = new ArrayList<>();


    @Override
    protected HeartRatePresenter<IHeartRateView> createPresenter() {
        return new HeartRatePresenter<IHeartRateView>(this);
    }

    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @Override
    protected View getDataView() {
        return recyclerView;
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heartrate;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    /**
     * Order matters: loadHeartData fills the list and chart for today before initRec creates
     * recyclerUtil, and the scroll-stop listener can be attached only after initRec, since
     * recyclerUtil is null until then.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Main title set to the heart-rate label.
        setCenterText(WordUtil.getString(R.string.Comment_Heart));//设置主标题
        heartRateAdapter = new HeartRateAdapter();
        recyclerView.setAdapter(heartRateAdapter);
        loadHeartData();//加载本日的当天的历史心率数据
        initRec();
        initLineChart();//初始化折线图
        recyclerUtil.setOnRecystoped(this);
        setIwData();
    }

    @OnClick({R.id.ll_tv_start})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_tv_start:
                exitTime= System.currentTimeMillis();
                if(xtvStart.getText().toString().equals(getString(R.string.begin_test))){
                    sendStartCmd(1);
                }else {
                   sendStartCmd(0);
                }
                break;
            default:

                break;
        }
    }

    private void initRec() {
        mAdapter = new RecyclerAdapter(mTimType);
        mAdapter.addOnItemClickListener(this);
        recyclerUtil = new RecyclerUtil(this, mRvNyr, mTimType, mAdapter);
    }

    /**
     * Start of the day on display, in epoch milliseconds; setSwitchStatus reloads this day after
     * every command.
     */
    private long selectDayTime=0;

    /**
     * Today's day start is stored before loading, so a later button press reloads today until
     * another day is picked.
     */
    private void loadHeartData() {
        selectDayTime = TimeUtil.getNowLongDayStart();
        timeLoadDayHeart(TimeUtil.getNowLongDayStart());
    }


    /**
     * 初始化折线图表
     */
    private void initLineChart() {
        // Only the gesture-end callback does anything: a value highlighted by touch is cleared
        // once the gesture finishes.
        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                mLineChart.highlightValues(null); // null 表示取消高亮，hide highlights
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
        mLineChart.setDrawGridBackground(false);
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        // enable dragging
        mLineChart.setDragEnabled(true);
        // Pinch, axis scaling and auto min-max are all turned off, so the chart only drags
        // horizontally over the fixed 10–220 range.
        mLineChart.setScaleMinima(1f, 0f);
        mLineChart.setScaleEnabled(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setAutoScaleMinMaxEnabled(false);
        mLineChart.setPinchZoom(false);
        // set an alternative background color
        mLineChart.setBackgroundColor(android.graphics.Color.parseColor("#01000000"));
        mLineChart.setDrawGridBackground(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.setBorderColor(Color.parseColor("#00000000"));
        mLineChart.setDrawBorders(false);
        // Caps horizontal zoom at four times the full width.
        mLineChart.getViewPortHandler().setMaximumScaleX(4f);

        mLineChart.getDescription().setEnabled(false);
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);
        // The marker view shows details of a highlighted entry.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mLineChart.setMarker(mv); // Set the marker to the chart


        XAxis xl = mLineChart.getXAxis();
        xl.setTextColor(Color.WHITE);
        xl.setAxisLineColor(0x66ffffff);// 底部x轴  线的颜色
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴的位置
        xl.setDrawGridLines(false); // 上边x轴  不显示竖虚线
        // Granularity 1 keeps labels on whole slot indices, the only values the formatter below
        // turns into text.
        xl.setGranularity(1f);
        xl.setLabelCount(120);
        // x坐标轴数据：每个点代表10分钟，只在固定位置显示时间
        xl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String val = "";
                // Values left of the first slot read "00:00" and values from 144 up read "23:59".
                if (value < 0 || value >= 144) {
                    if (value < 0) {
                        val = "00:00";
                    } else {
                        val = "23:59";
                    }
                } else {
                    // Labels appear only at fixed bucket indices. Index 36 is 360 minutes into the
                    // day and 72 is 720 minutes, so each label shows the clock time of its
                    // bucket. Every other index returns an empty label, so with 120
                    // requested labels only these few show text.
                    int val_int = (int) value;
                    if (val_int == 0) {
                        val = "00:00";
                    } else if (val_int == 36) {
                        val = "06:00";
                    } else if (val_int == 72) {
                        val = "12:00";
                    } else if (val_int == 108) {
                        val = "18:00";
                    } else if (val_int == 144) {
                        val = "24:00";
                    } else {
                        val = "";
                    }
                }
                return val;
            }
        });


        // The left axis is fixed from 10 to 220 bpm with five dashed grid labels, printed as whole
        // numbers.
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setAxisLineColor(0x00ffffff);
        leftAxis.setGridColor(0x66ffffff);//设置网格的颜色
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//定义网格是实线还是虚线
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisMinimum(10f);
        leftAxis.setAxisMaximum(220f);
        leftAxis.setSpaceBottom(0f);
        leftAxis.setSpaceTop(40f);
        leftAxis.setLabelCount(5);

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return ((int) value) + "";
            }
        });
    }


    /**
     * Records of the day being shown, in query order; setLineChartData reads this list, and it is
     * emptied when the day has fewer than two records.
     */
    private List<HeartData> mHeartDataList = new ArrayList<>();
    /**
     * Same records in reverse order, handed to the list adapter.
     */
    private List<HeartData> copylist = new ArrayList<>();

    /**
     * 加载数据
     */
    private void loadDayHeart() {
        mLineChart.setVisibility(View.VISIBLE);

        if (mHeartDataList != null && mHeartDataList.size() > 0) {
            mHeartDataList.clear();
        }
        long time = TimeUtil.getNowLongDayStart();
        // Query window runs from today's start to 86,400,000 ms (24 hours) later; user id and band
        // address come from shared preferences, and all arguments are passed as strings.
        mHeartDataList.addAll(DataManagerFactory.getInstance().getHeartDataManager().getDataList(
                SharedPreferenceUtils.getInstance().getUserId()+"",time+"",(time+86400000)+"","0",SharedPreferenceUtils.getInstance().getBlueAddress()));
        if (copylist == null)
            copylist = new ArrayList<>();
        copylist.clear();
        // The adapter list is built from the query result before the loop below rewrites each
        // record's start time.
        copylist = CommonUtils.deepCopy(mHeartDataList);
        if (copylist != null && copylist.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            showDataView();
            // Reversed so the adapter receives the records in reverse query order.
            Collections.reverse(copylist);
            heartRateAdapter.setList(copylist);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Sum and maximum are taken over every record before any emptying, so the maximum may come
        // from a day whose list is cleared next.
        int averageHeartNum = 0;
        int maxHeartNum = 0;
        for (HeartData heart : mHeartDataList) {
            // Each start time is replaced with BaseDataManager.getMonmentTime of itself;
            // setLineChartData later matches these values exactly against 10-minute slot times.
            heart.setStartTime(BaseDataManager.getMonmentTime(heart.getStartTime()));
            if (maxHeartNum < heart.getHeartNumber()) {
                maxHeartNum = heart.getHeartNumber();
            }
            averageHeartNum = averageHeartNum + heart.getHeartNumber();
            Log.e("qob","heartData: "+heart.getHeartNumber()+" time "+heart.getStartTime());
        }

        // A day with fewer than two records is shown as no data, and its chart gets only zero
        // entries.
        if(mHeartDataList!=null&&mHeartDataList.size()<2){
            mHeartDataList.clear();
        }

        if (averageHeartNum > 0&&this.mHeartDataList != null && this.mHeartDataList.size() > 0) {
            // Integer division drops the fraction: 70 + 75 + 81 = 226, and 226 / 3 gives 75.
            averageHeartNum = averageHeartNum / this.mHeartDataList.size();
            upHeartText(averageHeartNum, maxHeartNum);
        }else {
            upHeartText(0, 0);
        }
        setLineChartData(0,time);
    }


    /**
     * With a live connection, 1 starts and 0 stops real-time heart measurement and the button
     * state follows; without one, only a toast appears and the state is left as it is.
     */
    private void sendStartCmd(int start) {
        if(K6BlueTools.isConnectOk()){
            K6BlueTools.send_k6_data_type_real_hr(start);
            if(1==start){
                setSwitchStatus(STATUS_TESTING);
            }else{
                setSwitchStatus(STATUS_READY);
            }
        }else{
            ToastUtil.showToast(getApplication(),R.string.device_not_connected);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try{
           // Reads the saved device function-control object; if the band reports a measure button,
           // or the device name or custom id qualifies, a stop command is sent so measurement does
           // not keep running after the screen closes.
           K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject("SAVE_DATA_TYPE_FUNCTION_CONTROL");
           if(k6_data_type_function_control!=null){
               if(k6_data_type_function_control.isHr_measure_button()){
                   K6BlueTools.send_k6_data_type_real_hr(0);
               }else if(AppUtils.isShowBtnByDevName(SharedPreferenceUtils.getInstance().getBlueDeviceName())|| AppUtils.isShowBtnByDevId(Constant.customId)){
                   K6BlueTools.send_k6_data_type_real_hr(0);
               }

           }else if(AppUtils.isShowBtnByDevName(SharedPreferenceUtils.getInstance().getBlueDeviceName())|| AppUtils.isShowBtnByDevId(Constant.customId)){
               K6BlueTools.send_k6_data_type_real_hr(0);
           }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private long exitTime=0;

    /**
     * 时间切换选中处理
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        isClickTimeItem = true;
        // Moves the strip to position - 3, an offset that onScrollStoped adds back.
        recyclerUtil.move(position - 3);
        //                传过去当日的起始时间
        int dataCount = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
        // Position p maps to tab index dataCount - p + 3: position 3 gives dataCount and position
        // 4 gives dataCount - 1, so a higher strip position means a lower index.
        long startTime = TimeEnum.DAY.position2Time(dataCount - position + 3);
        selectDayTime=startTime;
        // The day is loaded only while the strip can still scroll toward its left edge; once it is
        // scrolled fully left, selectDayTime changes but the chart is not reloaded here.
        if (mRvNyr != null && mRvNyr.canScrollHorizontally(-1)){
            timeLoadDayHeart(startTime);
        }
    }

    /**
     * 加载某一天的心率数据
     * @param startTime
     */
    private void timeLoadDayHeart(long startTime) {
        mLineChart.setVisibility(View.VISIBLE);
        mLineChart.clear();
        if (mHeartDataList != null && mHeartDataList.size() > 0) {
            mHeartDataList.clear();
        }
        // Same one-day window as loadDayHeart, but starting at the chosen day's start.
        mHeartDataList.addAll(DataManagerFactory.getInstance().getHeartDataManager().getDataList(
                SharedPreferenceUtils.getInstance().getUserId()+"",startTime+"",(startTime+86400000)+"","0",SharedPreferenceUtils.getInstance().getBlueAddress()));

        if (copylist == null)
            copylist = new ArrayList<>();
        copylist.clear();
        copylist = CommonUtils.deepCopy(mHeartDataList);
        if (copylist != null && copylist.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            showDataView();
            Collections.reverse(copylist);
            heartRateAdapter.setList(copylist);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        int averageHeartNum = 0;
        int maxHeartNum = 0;
        for (HeartData heart : mHeartDataList) {
            heart.setStartTime(BaseDataManager.getMonmentTime(heart.getStartTime()));
            if (maxHeartNum < heart.getHeartNumber()) {
                maxHeartNum = heart.getHeartNumber();
            }
            averageHeartNum = averageHeartNum + heart.getHeartNumber();
        }

        // As in loadDayHeart, a lone record is cleared, so it adds to the maximum and the sum but
        // neither value is shown.
        if(mHeartDataList!=null&&mHeartDataList.size()<2){
            mHeartDataList.clear();
        }

        // Plotted before the text update, using the list as it stands after any clearing.
        setLineChartData(0,startTime);
        // Values are shown only for days with at least two records and a positive sum; every other
        // case shows dashes.
        if(mHeartDataList!=null&&mHeartDataList.size()>=2){
            if (averageHeartNum > 0) {
                averageHeartNum = averageHeartNum / this.mHeartDataList.size();
                upHeartText(averageHeartNum, maxHeartNum);
            }else {
                upHeartText(0, 0);
            }
        }else {
            upHeartText(0, 0);
        }
    }

    /**
     * 更新体征数据
     * @param averageHeartNum
     * @param maxHeartNum
     */
    private void upHeartText(int averageHeartNum, int maxHeartNum) {
        // Zero or negative values print "--" before the bpm unit.
        if(averageHeartNum>0)
        averageHeartRate.setText(averageHeartNum + " " + getResources().getString(R.string.Comment_Bpm));
        else
            averageHeartRate.setText("-- " + getResources().getString(R.string.Comment_Bpm));
        if(maxHeartNum>0)
        maxHeartRate.setText(maxHeartNum + " " + getResources().getString(R.string.Comment_Bpm));
        else
            maxHeartRate.setText("-- " + getResources().getString(R.string.Comment_Bpm));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start button appears when the saved function control reports a measure button;
        // without that object or flag, setStartButtonOld decides. Read errors are only printed,
        // leaving the layout's visibility unchanged.
        try{
            K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject("SAVE_DATA_TYPE_FUNCTION_CONTROL");
            if(k6_data_type_function_control!=null){
                if(k6_data_type_function_control.isHr_measure_button()){
                    ll_tv_start.setVisibility(View.VISIBLE);//测量开始键
                    ll_tv_start.setOnClickListener(this);
                }else {
                    setStartButtonOld();
                }
            }else {
                setStartButtonOld();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void setSwitchStatus(int flag) {
        // The selected day reloads before any null check, so it refreshes even when the button
        // views are absent or no custom id is set.
        timeLoadDayHeart(selectDayTime);
        if(ll_tv_start==null)return;
        if(xtvStart==null)return;
        // With an empty custom id the method returns here, leaving the button's label and
        // visibility unchanged.
        if(TextUtils.isEmpty(Constant.customId))return;
        ll_tv_start.setVisibility(View.VISIBLE);//测量开始键
        if(flag==STATUS_BLUE_FAILED){
            xtvStart.setText(R.string.begin_test);
        }else if(flag==STATUS_READY){
            xtvStart.setText(R.string.begin_test);
        }else if(flag==STATUS_TESTING){
            xtvStart.setText(R.string.end_test);
        }
    }

    /**
     * 处理未使用版本组态下，无心率开始结束按钮的情况
     */
    private void setStartButtonOld() {
        // Fallback check by band name or custom id, the same test onDestroy uses to decide on a
        // stop command.
        if(AppUtils.isShowBtnByDevName(SharedPreferenceUtils.getInstance().getBlueDeviceName())|| AppUtils.isShowBtnByDevId(Constant.customId)){
            ll_tv_start.setVisibility(View.VISIBLE);//测量开始键
            ll_tv_start.setOnClickListener(this);
        }else {
            ll_tv_start.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStoped(int centerChildPosition) {
        // Adding 3 cancels the - 3 in onItemClick, so the strip settles on the centred child and
        // that day loads; after a click this step is skipped once.
        if (!isClickTimeItem) {
            onItemClick(null, centerChildPosition + 3);
        }
        isClickTimeItem = false;
    }


    private void setIwData(){
        // Day tabs are built only when App.getLanguage() returns "iw" or "ar"; otherwise the pager
        // and tabs are hidden.
        if("iw".equals(App.getLanguage())||"ar".equals(App.getLanguage())){
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);

            dataCount = mTimType.time2Position(TimeEnum.START_DATE);
            // A loading indicator is shown while the title list is built in subscribe.
            FitLoader.showLoading(HeartRateActivity.this);
            RXJavaUtils.backProcessor(HeartRateActivity.this, new OnRxJavaBackProcessorListenter<List<String>>() {
                @Override
                public void subscribe(ObservableEmitter<List<String>> e) {
                    try {
                        dataTitles.clear();
                        // Builds dataCount + 1 titles, indices 0 to dataCount inclusive, with
                        // colons turned into line breaks and dashes removed.
                        for (int i = 0; i <= dataCount; i++) {
                            dataTitles.add(mTimType.getBarTimeStr(i).replace(":", "\n").replace("-", ""));
                        }
                        Collections.reverse(dataTitles);

                        e.onNext(dataTitles);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        e.onNext(dataTitles);
                    }
                }

                @Override
                public void onNext(List<String> aBoolean) {
                    baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), dataCount + 1, aBoolean);
                    viewPager.setAdapter(baseFragmentAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    // dataCount + 1 is one past the last page; ViewPager clamps it to the last
                    // page.
                    viewPager.setCurrentItem(dataCount+1);
                }
            });

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab p loads the day at index dataCount - p; with the reversed titles, tab 0
                    // holds the title for index dataCount.
                    if(mTimType==TimeEnum.DAY){
                        //                传过去当日的起始时间
                        int dataCount = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
                        long startTime = mTimType.position2Time(dataCount - tab.getPosition());
                        selectDayTime=startTime;
                        timeLoadDayHeart(startTime);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }else{
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }

    }


    /**
     * The first parameter is not read; only the day start and mHeartDataList shape the chart.
     */
    private void setLineChartData(int averageHeartNum ,long time) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // Formats each matched record's time with the device's default locale.
        SimpleDateFormat formatter  =  new SimpleDateFormat("HH:mm");

        //一天的10分钟数据
        for(int i=0;i<144;i++){
            long ten_minute=time+i*10*60*1000;
            boolean hasDataThisTime=false;
            for(int j=0;j<mHeartDataList.size();j++){
                // The first record whose start time equals the slot time exactly is used; any
                // later record for that slot is ignored.
                if(mHeartDataList.get(j).getStartTime()==(ten_minute)){
                    hasDataThisTime=true;

                    String curTime = formatter.format(new Date(mHeartDataList.get(j).getStartTime()));
                    yVals.add(new HeartEntry(i, (float) mHeartDataList.get(j).getHeartNumber(),curTime,2));
                    break;
                }
            }
            if(!hasDataThisTime){
                // Slots without a record get a zero-valued entry with an empty time, so every day
                // has exactly 144 points.
                yVals.add(new HeartEntry(i, (float) 0,"",2));
            }
        }

        if (yVals.size() > 0) {
            LineDataSet set1 = new LineDataSet(yVals, "");
            set1.setColors(new int[]{getResources().getColor(R.color.white)});
            set1.setHighLightColor(0x66ffffff);
            // A smoothed cubic line without point circles.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawCircles(false);
            dataSets.add(set1); // add the datasets
        }

        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        lineData.setDrawValues(false);
        mLineChart.setData(lineData);
        // Scrolls the view to x = 144, the right end of the day.
        mLineChart.moveViewToX(yVals.size());
        mLineChart.invalidate();

    }
}
