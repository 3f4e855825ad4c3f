/*
 * Shows the history of one health metric (steps, sleep, calories, sport time, distance or heart
 * rate), chosen by the "dataType" intent extra, as a bar chart, a sleep view or a 144-point daily
 * heart line chart, next to a horizontal date list and a panel of summary texts. Taps on the date
 * list, stops of its scroll, drags of the bar chart and, for the "iw" and "ar" languages, a tab
 * pager all end in onItemClick, which turns a list position into a start time and reloads the
 * chart and the day or week texts. mTimType (day or week) and mDataType hold the state these paths
 * share. mHeartDataList is filled by the heart loaders and then read by setLineChartData. onCreate
 * has to find the views before it builds the list helper, the line chart and BarChartUtils.
 * Bluetooth callbacks refresh the live step texts and the heart test button label.
 */
package cn.ralravik.HomeHistory;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.activity.history.BarChartUtils;
import cn.ralravik.activity.history.RecyclerAdapter;
import cn.ralravik.activity.history.RecyclerUtil;
import cn.ralravik.activity.history_gps.ScreenShot;
import cn.ralravik.activity.new_main_activity.ExerciseUtil;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.BaseDataManager;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.manager.HeartDataManager;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.HeartDayData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.home.HeartEntry;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.view.FitLoader;
import cn.ralravik.view.MyMarkerView;
import cn.ralravik.view.SleepDataView;
import cn.dradanor.Constant;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.utils.share.ShareBuilder;
import cn.dradanor.utils.share.UriUtils;
import cn.dradanor.view.adapter.BaseFragmentAdapter;
import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * History Activity -- 历史记录
 */

public class HistoryDataActivity extends BaseActivity implements View.OnClickListener,
        RecyclerAdapter.OnItemClickListener, RecyclerUtil.OnRecystoped, K6BlueHandler.ReceiveBlueDataListener,
        BarChartUtils.DataListener {
    /**
     * 数据类型
     */
    public enum DataType {
        /**
         * initView sets these from the "dataType" extra: 0 gives STEP, 2 SLEEP, 3 CALORIE, 4
         * DURATION, 5 DISTANCE and 6 Heart; any other value keeps the STEP default.
         */
        STEP, DISTANCE, DURATION, CALORIE, SLEEP, Heart
    }

    /**
     * setSwitchStatus turns these three values into the start button label; BLUE_FAILED and READY
     * give the same label.
     */
    public static final int STATUS_BLUE_FAILED = 0x0000;
    public static final int STATUS_READY = 0x0001;
    public static final int STATUS_TESTING = 0x0002;
    private ImageView mIbBack;
    private TextView mTvType;
    private RecyclerView mRvNyr;
    private BarChart mChart;
    private TextView xtvStart;
    private FrameLayout ll_tv_start;
    private TextView text1, text2, text3, text4, text5, text6;
    private RelativeLayout rl_1, rl_2, rl_3, rl_4;
    private LinearLayout ll_view5_6;
    private TextView data_text_1, data_text_2, data_text_3, data_text_4, data_text_5, data_text_6;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BaseFragmentAdapter baseFragmentAdapter;
    /**
     * Highest date position of the current time type; setIwData makes dataCount + 1 tab titles,
     * for positions 0 to dataCount.
     */
    private int dataCount = 0;
    private List<String> dataTitles = new ArrayList<>();

    private LinearLayout mLlBarBg;

    private RecyclerAdapter mAdapter;

    private SleepData sleepData;

    /**
     * Chart position last passed to recycleScrollTo, so repeated translate events for the same
     * position do not reselect the same date item.
     */
    private int temp = 0;

    private DataType mDataType = DataType.STEP;

    private RecyclerUtil recyclerUtil;

    private BarChartUtils barChartUtils;
    /**
     * Integer part of the last translate delta; onChartTranslate reacts only when it changes, and
     * onChartGestureStart resets it to 0.
     */
    private int DX = 0;
    private LineChart mLineChart;
    /**
     * Filled by loadDayHeart or timeLoadDayHeart and then read by setLineChartData; each load
     * clears it first, so it only holds the day being shown.
     */
    private List<HeartData> mHeartDataList = new ArrayList<>();
    /**
     * DAY or WEEK here; the day and week switches set it, and loadBarChart, setIwData and
     * onItemClick branch on it.
     */
    private TimeEnum mTimType = TimeEnum.DAY;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(rootView).init();
    }

    private LinearLayout rootView;

    @Override
    public void onClick(View v) {
        // Each branch below is followed by mChart.invalidate(), so the bar chart is redrawn even
        // after a back tap.
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ll_tv_start:
                // Taps within 1500 ms of the last tap are dropped, and a dropped tap also resets
                // exitTime. Taps at 0, 1000 and 2000 ms therefore run only the first, because each
                // later one comes less than 1500 ms after the one before.
                if (System.currentTimeMillis() - exitTime < 1500) {
                    exitTime = System.currentTimeMillis();
                    return;
                } else {
                    exitTime = System.currentTimeMillis();
                    // The button label is the toggle state: while it reads begin_test a tap sends
                    // 1 (start), otherwise 0. sendStartCmd then changes the label through
                    // setSwitchStatus.
                    if (xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                        sendStartCmd(1);
                    } else {
                        sendStartCmd(0);
                    }
                }
                break;
            case R.id.rl_dayswitch:
                // Records the pressed switch, 1 for day and 2 for week, then shows the day icon
                // and text as selected and the week ones as normal.
                type = 1;
                mDaySwitchIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_day_click));
                mDaySwitchTv.setTextColor(getResources().getColor(R.color.step_green));
                mWeekSwitchIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_week_normal));
                mWeekSwitchTv.setTextColor(getResources().getColor(R.color.ota_textcolor));
                mTimType = TimeEnum.DAY;
                if (mDataType == DataType.SLEEP) {
                    sleepDataView.setVisibility(View.VISIBLE);
                    mChart.setVisibility(View.GONE);
                }

                // Heart data in day mode goes to the line chart for today, and the date list is
                // rebuilt for DAY; every other type reloads the bar chart, which also rebuilds the
                // list.
                if (mDataType == DataType.Heart) {
                    loadDayHeart();
                    recyclerUtil.reloadRecycler(mTimType);
                } else {
                    loadBarChart();
                }
                setIwData();
                break;
            case R.id.rl_weekswitch:
                type = 2;
                mDaySwitchIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_day_normal));
                mDaySwitchTv.setTextColor(getResources().getColor(R.color.ota_textcolor));
                mWeekSwitchIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_week_click));
                mWeekSwitchTv.setTextColor(getResources().getColor(R.color.step_green));
                mTimType = TimeEnum.WEEK;
                // A week of sleep is drawn as bars, so the single night view is hidden again.
                if (mDataType == DataType.SLEEP) {
                    sleepDataView.setVisibility(View.GONE);
                    mChart.setVisibility(View.VISIBLE);
                }
                setIwData();
                // loadBarChart shows the bar chart and hides the line chart for every type, heart
                // included, where it calls reloadHeartData instead of reloadData.
                loadBarChart();
                long mondayTime = TimeUtil.long2longWeekStart(Calendar.getInstance().getTimeInMillis(), Calendar.MONDAY);   // 以星期1为第一天 -- 获取周一的时间戳
                // Fills the summary texts for the current week right away, before the user picks a
                // week in the list.
                upWeekDataText(mondayTime);
                break;
            default:
                break;
        }
        // Runs after every branch, including the back button and unknown ids.
        mChart.invalidate();
    }

    private TextView mDaySwitchTv, mWeekSwitchTv;
    private ImageView mDaySwitchIv, mWeekSwitchIv;
    private SleepDataView sleepDataView;

    /**
     * Set by onItemClick, cleared by onScrollStoped; it makes the scroll stop that follows a tap
     * not select the date a second time.
     */
    private boolean isClickTimeItem;

    /**
     * 实例化 - Init View
     */
    private void initView() {
        // rootView has to be found before initImmersionBar, which passes it as the title bar view.
        rootView = (LinearLayout) findViewById(R.id.ll_root_view);
        initImmersionBar();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mIbBack = (ImageView) findViewById(R.id.ib_back);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mTvType.setTextColor(getResources().getColor(R.color.white));
        mRvNyr = (RecyclerView) findViewById(R.id.rv_nyr);
        mChart = (BarChart) findViewById(R.id.chart1);

        ll_tv_start = (FrameLayout) findViewById(R.id.ll_tv_start);
        ll_view5_6 = (LinearLayout) findViewById(R.id.ll_view5_6);

        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);
        data_text_5 = (TextView) findViewById(R.id.data_text_5);
        data_text_6 = (TextView) findViewById(R.id.data_text_6);

        xtvStart = (TextView) findViewById(R.id.xtvStart);
        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl_4 = (RelativeLayout) findViewById(R.id.rl_4);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        data_text_1 = (TextView) findViewById(R.id.data_text_1);
        data_text_2 = (TextView) findViewById(R.id.data_text_2);
        data_text_3 = (TextView) findViewById(R.id.data_text_3);
        data_text_4 = (TextView) findViewById(R.id.data_text_4);

        sleepDataView = (SleepDataView) findViewById(R.id.sleep_data_view);

        mLlBarBg = (LinearLayout) findViewById(R.id.ll_barbg);
        // The cast needs the ll_barbg background to be a GradientDrawable; each data type later
        // recolours it through setColor.
        barBgDrawable = (GradientDrawable) mLlBarBg.getBackground();
        mLineChart = (LineChart) findViewById(R.id.fragment_lineChart);

        final View viewBg = findViewById(R.id.view_bg);//底色

        findViewById(R.id.rl_dayswitch).setOnClickListener(HistoryDataActivity.this);//日
        findViewById(R.id.rl_weekswitch).setOnClickListener(HistoryDataActivity.this);//周

        mDayWeekLL = (LinearLayout) findViewById(R.id.dayWeekLl);

        mDaySwitchIv = (ImageView) findViewById(R.id.iv_day_switch);
        mWeekSwitchIv = (ImageView) findViewById(R.id.iv_week_switch);
        mDaySwitchTv = (TextView) findViewById(R.id.day_tv);
        mWeekSwitchTv = (TextView) findViewById(R.id.week_tv);
        mIbBack.setOnClickListener(this);

        // Same extra onCreate reads to choose the layout; 0 (steps, and the default when the extra
        // is missing) is the only value that shows the day/week switch row.
        int typeView = getIntent().getIntExtra("dataType", 0);

        if (typeView != 0) {
            mDayWeekLL.setVisibility(View.GONE);
        } else {
            mDayWeekLL.setVisibility(View.VISIBLE);
        }

        // The heart test button shows only when the connected device's name or Constant.customId
        // passes the AppUtils checks; its click listener is set only then.
        if (typeView == 6) {
            if (AppUtils.isShowBtnByDevName(SharedPreferenceUtils.getInstance().getBlueDeviceName()) ||
                    AppUtils.isShowBtnByDevId(Constant.customId)) {
                ll_tv_start.setVisibility(View.VISIBLE);
                ll_tv_start.setOnClickListener(this);
            } else {
                ll_tv_start.setVisibility(View.GONE);
            }
        }

        // STEP, SLEEP and Heart recolour the page background as well as the bar background;
        // CALORIE, DURATION and DISTANCE only recolour the bar background.
        switch (typeView) {
            case 0:
                mDataType = DataType.STEP;
                mTvType.setText(R.string.CE_Step);
                viewBg.setBackgroundColor(getResources().getColor(R.color.step_green));
                barBgDrawable.setColor(getResources().getColor(R.color.step_green));
                rootView.setBackgroundColor(getResources().getColor(R.color.step_green));
                break;
            case 2:
                mDataType = DataType.SLEEP;
                mTvType.setText(R.string.Comment_Sleep);
                viewBg.setBackgroundColor(getResources().getColor(R.color.history_sleep));
                barBgDrawable.setColor(getResources().getColor(R.color.history_sleep));
                sleepDataView.setVisibility(View.VISIBLE);
                rootView.setBackgroundColor(getResources().getColor(R.color.history_sleep));
                // sleepData is still null on the first pass, so the night that holds the current
                // time is loaded. Its start is divided by 1000, the same scaling showDaySleepData
                // uses.
                if (null == sleepData) {
                    long curTime = TimeUtil.getNowLongDaySleepTimeStart();
                    sleepData = sleepDataView.setData(curTime / 1000);
                }
                upSleepDataText(sleepData);
                mChart.setVisibility(View.GONE);
                break;
            case 3:
                mDataType = DataType.CALORIE;
                mTvType.setText(R.string.Comment_Calories);
                barBgDrawable.setColor(getResources().getColor(R.color.calories));
                break;
            case 4:
                mDataType = DataType.DURATION;
                mTvType.setText(R.string.CE_SportTime);
                barBgDrawable.setColor(getResources().getColor(R.color.duration));
                break;
            case 5:
                mDataType = DataType.DISTANCE;
                mTvType.setText(R.string.Comment_Distance);
                barBgDrawable.setColor(getResources().getColor(R.color.distance));
                break;
            case 6:
                mDataType = DataType.Heart;
                mTvType.setText(R.string.Comment_Heart);
                viewBg.setBackgroundColor(getResources().getColor(R.color.common_heart_red));
                barBgDrawable.setColor(getResources().getColor(R.color.common_heart_red));
                // Runs before onCreate calls initLineChart and before barChartUtils exists;
                // loadDayHeart only touches the two charts and the data texts, which are found
                // above.
                loadDayHeart();
                rootView.setBackgroundColor(getResources().getColor(R.color.common_heart_red));
                break;
            default:
                break;
        }
    }

    GradientDrawable barBgDrawable;

    /**
     * 初始化显示数据的标题
     */
    private void initShowDataTitle() {
        // Only STEP, SLEEP and Heart get titles here; the other types keep the titles from the
        // layout. Heart hides the third and fourth cells because it shows only average and
        // maximum.
        if (mDataType == DataType.STEP) {
            text1.setText(getString(R.string.Comment_Steps));
            text2.setText(R.string.CE_SportTime);
            text3.setText(getString(R.string.Comment_Distance));
            text4.setText(getString(R.string.CE_Calories));
        } else if (mDataType == DataType.SLEEP) {
            text1.setText(R.string.deep_sleep);
            text2.setText(R.string.shallow_sleep);
            text3.setText(R.string.CE_StartTime);
            text4.setText(R.string.CE_EndTime);
            text5.setText(R.string.sleep_time_total);
            text6.setText(R.string.sleep_time_revive_times);
            rl_3.setVisibility(View.VISIBLE);
            rl_4.setVisibility(View.VISIBLE);
            ll_view5_6.setVisibility(View.VISIBLE);
        } else if (mDataType == DataType.Heart) {
            text1.setText(getString(R.string.average_heart_rate));
            text2.setText(getString(R.string.max_heart_rate));
            rl_3.setVisibility(View.GONE);
            rl_4.setVisibility(View.GONE);
        }
    }

    private LinearLayout mDayWeekLL;
    /**
     * Time of the last tap on the heart start button, used by the 1500 ms debounce in onClick.
     */
    private long exitTime = 0;

    /**
     * 发送开启状态命令
     *
     * @param flag 状态
     */
    private void sendStartCmd(int flag) {
        // Without a connection nothing is sent and the label stays as it is; with one, the label
        // changes as soon as the command is sent and does not wait for a reply.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_real_hr(flag);
            if (1 == flag) {
                setSwitchStatus(STATUS_TESTING);
            } else {
                setSwitchStatus(STATUS_READY);
            }
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    private void setIwData() {
        String language = App.getLanguage();
        // The tab pager exists only for the "iw" and "ar" languages; other languages hide it and
        // rely on the date list alone.
        if (!("iw".equals(language) || "ar".equals(language))) {
            viewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            // Position of TimeEnum.START_DATE for the current time type; titles are built for
            // positions 0 to this value.
            dataCount = mTimType.time2Position(TimeEnum.START_DATE);

            FitLoader.showLoading(HistoryDataActivity.this);
            RXJavaUtils.backProcessor(HistoryDataActivity.this, new OnRxJavaBackProcessorListenter<List<String>>() {
                @Override
                public void subscribe(ObservableEmitter<List<String>> e) {
                    try {
                        // dataTitles is a field reused across calls, so it is cleared before
                        // filling. With colons turned into line breaks and dashes removed, each
                        // title fits a tab.
                        dataTitles.clear();
                        for (int i = 0; i <= dataCount; i++) {
                            dataTitles.add(mTimType.getBarTimeStr(i).replace(":", "\n").replace("-", ""));
                        }
                        // After the reverse, the title for position dataCount comes first and the
                        // title for position 0 comes last, so tab index i stands for position
                        // dataCount - i.
                        Collections.reverse(dataTitles);
                        e.onNext(dataTitles);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        e.onNext(dataTitles);
                    }
                }

                @Override
                public void onNext(List<String> value) {
                    // Runs after the background work has emitted the titles; the adapter gets
                    // dataCount + 1 as its size together with the list.
                    baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), dataCount + 1, value);
                    viewPager.setAdapter(baseFragmentAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    // dataCount + 1 lies past the last title index; ViewPager clamps it, so the
                    // pager opens on its last page, the title of position 0.
                    viewPager.setCurrentItem(dataCount + 1);
                }
            });

            // Tab selection is handled by time type: WEEK moves the chart and the week texts, DAY
            // reloads that day's bars and, for sleep or heart, the night view or the line chart.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (mTimType == TimeEnum.WEEK) {
                        setWeekData(tab.getPosition());
                    } else if (mTimType == TimeEnum.DAY) {
                        // Mirrors the tab index because of the reverse above: with count 100, tab
                        // 100 asks for position 0 and tab 98 for position 2.
                        int count = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
                        long tWeekStartTime = TimeEnum.DAY.position2Time(count - tab.getPosition());
                        barChartUtils.reloadDayData(tWeekStartTime);
                        mChart.invalidate();
                        if (mDataType == DataType.SLEEP) {
                            showDaySleepData(TimeUtil.getOneDaySleepTimeStart(tWeekStartTime));
                        }
                        if (mDataType == DataType.Heart) {
                            timeLoadDayHeart(tWeekStartTime);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * The date list is rebuilt and the data and time types are handed to barChartUtils before the
     * reload, so the reload uses the current mode.
     */
    private void loadBarChart() {
        recyclerUtil.reloadRecycler(mTimType);
        barChartUtils.setDataType(mDataType);
        barChartUtils.setTimeType(mTimType);
        mChart.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        if (mDataType == DataType.Heart) {
            barChartUtils.reloadHeartData();
        } else {
            barChartUtils.reloadData();
        }
    }

    private void initRec() {
        // The adapter and the list helper both start from mTimType, which is DAY at this point;
        // the day/week switch later rebuilds the list through reloadRecycler.
        mAdapter = new RecyclerAdapter(mTimType);
        mAdapter.addOnItemClickListener(HistoryDataActivity.this);
        recyclerUtil = new RecyclerUtil(HistoryDataActivity.this, mRvNyr, mTimType, mAdapter);
    }

    /**
     * 记录按钮切换
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bluetooth listener is added before the layout exists, so a callback can arrive
        // before the views are found; setSwitchStatus returns early while its views are null.
        App.getInstance().addBlueListen(this);
        int typeView = getIntent().getIntExtra("dataType", 0);
        // Steps use their own layout; every other type shares activity_hisdata, whose views
        // initView looks up.
        if (typeView == 0) {
            setContentView(R.layout.activity_hisdata_step);
        } else {
            setContentView(R.layout.activity_hisdata);
        }
        // Views first, then titles, the date list and the line chart style; barChartUtils is built
        // afterwards, so setIwData and the chart listener below must follow it.
        initView();
        initShowDataTitle();
        initRec();
        initLineChart();

        // Built as STEP whatever the chosen type; loadBarChart passes the real mDataType and
        // mTimType before each reload.
        barChartUtils = new BarChartUtils(mChart, HistoryDataActivity.this, DataType.STEP, mTimType, this);
        recyclerUtil.setOnRecystoped(this);
        setIwData();
        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // A new gesture resets the delta, so the first translate event of a drag always
                // counts as a change.
                DX = 0;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Any gesture except a single tap clears the line chart highlight, so its marker
                // does not stay after a drag on the bar chart.
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    mLineChart.highlightValues(null);
                }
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
                // Nothing happens while the chart shows x = 0 or less at its left edge.
                if (mChart.getLowestVisibleX() <= 0) {
                    return;
                }
                // Moves by less than one unit give the same integer delta and are ignored, which
                // keeps list updates down during a drag.
                if (DX != (int) dX) {
                    DX = (int) dX;
                    if (mTimType != TimeEnum.DAY) {
                        // The list position is counted from the chart's right edge: with
                        // getDataCount() 52 and a highest visible x of 50, position 2 is converted
                        // to a time and the list scrolls to it.
                        long time = barChartUtils.getXTimeType(mTimType).position2Time(barChartUtils.getDataCount() - (int) mChart.getHighestVisibleX());
                        recycleScrollTo(time);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches addBlueListen in onCreate, so the closed activity gets no more Bluetooth
        // callbacks.
        App.getInstance().removeBlueListen(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Marks this selection as a tap so the scroll stop that move() causes does not select it
        // again.
        isClickTimeItem = true;
        // List positions are offset by 3: onScrollStoped passes top + 3, so a stop at top 5 gives
        // position 8 and move(5) here.
        recyclerUtil.move(position - 3);
        long startTime;
        // WEEK moves the bar chart to the chosen Monday and fills the week texts; MONTH only moves
        // the chart; DAY reloads that day's data.
        if (mTimType == TimeEnum.WEEK) {
            startTime = TimeEnum.WEEK.position2Time(position - 3);
            long mondayTime = TimeEnum.WEEK.long2longStart(System.currentTimeMillis());
            long tWeekStartTime = System.currentTimeMillis() - mondayTime;
            // Whole days since mondayTime, rounded down: 58 hours after it gives 2.
            int day = (int) (tWeekStartTime / (3600 * 24 * 1000));
            // startTime lies as many weeks before now as the chosen week lies after START_DATE, so
            // its days back less the days passed this week is the chart's x of the chosen Monday.
            mChart.moveViewToX(TimeEnum.DAY.time2Position(startTime) - day);

            // Mirrors the index the same way the day branch does; with count 52 and position 5,
            // the week texts use position 50.
            int count = TimeEnum.WEEK.time2Position(TimeEnum.START_DATE);
            long tWeekStartTime1 = TimeEnum.WEEK.position2Time(count - position + 3);
            L.e("liu", "11111111 time= " + TimeUtil.long2String(tWeekStartTime1) + " WeekStartTime " + TimeUtil.long2String(startTime) + " position " + position +
                    " TimeEnum.DAY.time2Position(tWeekStartTime) " + TimeEnum.DAY.time2Position(startTime) + " " + day);
            upWeekDataText(tWeekStartTime1);
        } else if (mTimType == TimeEnum.MONTH) {
            startTime = TimeEnum.MONTH.position2Time(position - 3);
            // A month is shown on a chart laid out by weeks, so the view starts four weeks before
            // the month's position.
            mChart.moveViewToX(TimeEnum.WEEK.time2Position(startTime) - 4);
            L.e("liu", "222222222222  startTime=" + TimeUtil.long2String(startTime));
        } else {
            // With count 400 and position 3 (top 0), position 400 is asked for, the day at
            // START_DATE; each later position is one day nearer position 0.
            int count = TimeEnum.DAY.time2Position(TimeEnum.START_DATE);
            startTime = TimeEnum.DAY.position2Time(count - position + 3);
            L.e("liu", "3333333333333  startTime=" + TimeUtil.long2String(startTime));
            // The day data is reloaded only when the list can still scroll toward its start; at
            // that edge only move() above runs.
            if (mRvNyr.canScrollHorizontally(-1)) {
                barChartUtils.reloadDayData(startTime);
                mChart.invalidate();
                if (mDataType == DataType.SLEEP) {
                    showDaySleepData(TimeUtil.getOneDaySleepTimeStart(startTime));
                }
                if (mDataType == DataType.Heart) {
                    timeLoadDayHeart(startTime);
                }
            }
            L.e("rd95", "reloadDayData: ended=" + System.currentTimeMillis());
        }
    }

    /**
     * 显示某一天的睡眠记录
     *
     * @param time 时间戳
     */
    private void showDaySleepData(long time) {
        // SleepDataView.setData takes the time divided by 1000, and the night it returns also
        // fills the text panel.
        long curTime = time / 1000;
        sleepData = sleepDataView.setData(curTime);
        upSleepDataText(sleepData);
    }

    /**
     * 周下的数据
     *
     * @param week 周的位置
     */
    private void setWeekData(int week) {
        // The chart moves using the tab index as given, while the texts use the mirrored index
        // count - week, which matches the reversed tab titles.
        long tWeekStartTime = TimeEnum.WEEK.position2Time(week);
        long mondayTime = TimeEnum.WEEK.long2longStart(System.currentTimeMillis());
        long day = (System.currentTimeMillis() - mondayTime) / 86400000L;
        mChart.moveViewToX(TimeEnum.DAY.time2Position(tWeekStartTime) - day);
        long startTime = TimeEnum.WEEK.position2Time(TimeEnum.WEEK.time2Position(TimeEnum.START_DATE) - week);
        L.e("liu", "11111111 time= " + TimeUtil.long2String(startTime) + " WeekStartTime " + TimeUtil.long2String(tWeekStartTime) + " position " + week +
                " TimeEnum.DAY.time2Position(tWeekStartTime) " + TimeEnum.DAY.time2Position(tWeekStartTime) + " " + day);
        upWeekDataText(startTime);
    }

    public void onRightBtnClickMy(View view) {
        share();
    }

    /**
     * 分享图片
     */
    private void share() {
        // The visible screen is captured to a file, wrapped in a Uri and handed to ShareBuilder as
        // a single file share.
        Uri uri = UriUtils.getUriFromFile(this, ScreenShot.shoot(this));
        //进行分享
        new ShareBuilder()
                .setChooserTitle("选择框标题")
                .setShareType(2)
                .setShareFiles(Arrays.asList(uri))
                .build().share(this);
    }

    @Override
    public void onScrollStoped(int top) {
        Log.e("qob", "onScrollStoped " + top);
        // A stop caused by a tap only clears the flag; a stop caused by the user selects the date
        // at top + 3, the offset onItemClick removes.
        if (!isClickTimeItem) {
            onItemClick(null, top + 3);
        }
        isClickTimeItem = false;
    }

    /**
     * 更新周数据文本
     */
    private void upWeekDataText(long time) {
        // Only steps, sleep and heart have week texts; the other types leave the panel unchanged.
        if (mDataType == DataType.STEP) {
            updateStepWeekText(time);
        } else if (mDataType == DataType.SLEEP) {
            updateSleepWeekText(time);
        } else if (mDataType == DataType.Heart) {
            updateHearWeekText(time);
        }
    }

    /** The Sunday of the week that starts at time, found by the calendar so a daylight saving week keeps it. */
    private static long weekEnd(long time) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(time);
        // Adds six calendar days at the same clock time, so a Monday 00:00 start gives Sunday
        // 00:00 even across a daylight saving change.
        end.add(Calendar.DAY_OF_MONTH, 6);
        return end.getTimeInMillis();
    }

    private void updateHearWeekText(long time) {
        HeartDataManager heartDataManager = DataManagerFactory.getInstance().getHeartDataManager();
        // The query is a string array with user id, week start, week end, "0" and the device
        // address; heartDataManager.getDayDataList reads it.
        List<HeartDayData> data = heartDataManager.getDayDataList(new String[]{
                "" + SharedPreferenceUtils.getInstance().getUserId(),
                "" + time,
                "" + weekEnd(time),
                "0",
                SharedPreferenceUtils.getInstance().getBlueAddress()
        });
        int avg = 0;
        int count = 0;
        int max = 0;
        // Each day's average is multiplied by its number of readings: 70 bpm over 10 readings and
        // 80 bpm over 30 give (700 + 2400) / 40 = 77 bpm, using integer division. The maximum is
        // the highest of the daily maxima.
        for (HeartDayData datum : data) {
            avg += datum.getAvgHeart() * datum.getCount();
            count += datum.getCount();
            if (max < datum.getMaxHeart()) {
                max = datum.getMaxHeart();
            }
        }
        // Shows the per-day averages weighted by their reading counts; when count is 0
        // both fields show "--" to avoid a division by zero.
        if (count != 0) {
            data_text_1.setText(avg / count + " " + getResources().getString(R.string.Comment_Bpm));
            data_text_2.setText(max + " " + getResources().getString(R.string.Comment_Bpm));
        } else {
            data_text_1.setText("-- " + getResources().getString(R.string.Comment_Bpm));
            data_text_2.setText("-- " + getResources().getString(R.string.Comment_Bpm));
        }
    }

    /**
     * 更新周的睡眠文本
     *
     * @param time 起始时间戳
     */
    private void updateSleepWeekText(long time) {
        // The sleep store takes the range divided by 1000, the same scaling showDaySleepData uses,
        // while the heart and step queries get the raw values.
        List<SleepData> data = DataManagerFactory.getInstance().getSleepDataManager()
                .getDataList(SharedPreferenceUtils.getInstance().getUserId() + "", SharedPreferenceUtils.getInstance().getBlueAddress()
                        , new long[]{time / 1000, weekEnd(time) / 1000}
                        );
        // With no records only the deep and light texts are reset; the start and end texts keep
        // what they last showed.
        if (data.size() == 0) {
            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            return;
        }
        int[] sleepData = {0, 0};
        for (SleepData data1 : data) {
            sleepData[0] = sleepData[0] + data1.getDeepTime();
            // Light sleep is the total sleep time minus the deep time of the same record.
            sleepData[1] = sleepData[1] + (data1.getSleepTime() - data1.getDeepTime());
        }
        // Records that add up to zero reset the start and end texts to "--:--"; the non-zero
        // branch leaves those two texts unchanged.
        if (0 == sleepData[0] && 0 == sleepData[1]) {
            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_3.setText("--:--");
            data_text_4.setText("--:--");
        } else {
            // Averages over the number of records with integer division: deep times 120, 90 and 60
            // give 270 / 3 = 90 before the hour and minute split.
            int[] deepTimed = ExerciseUtil.getHourAndMin(sleepData[0] / data.size());
            data_text_1.setText(deepTimed[0] + " " + getString(R.string.Comment_Hour) + " " + deepTimed[1] + " " +
                    getString(R.string.Comment_Min));
            int[] lightTimed = ExerciseUtil.getHourAndMin(sleepData[1] / data.size());
            data_text_2.setText(lightTimed[0] + " " + getString(R.string.Comment_Hour) + " " + lightTimed[1] + " " +
                    getString(R.string.Comment_Min));
        }
    }

    /**
     * 更新步数数据
     *
     * @param time 起始时间戳
     */
    private void updateStepWeekText(long time) {
        // Every day from time to weekEnd(time) is summed into one total for steps, duration,
        // calories and distance.
        List<DevDaySport> mData = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDataList(SharedPreferenceUtils.getInstance().getUserId() + "", time,
                        weekEnd(time), SharedPreferenceUtils.getInstance().getBlueAddress());

        int[] ints = {0, 0, 0, 0};
        for (DevDaySport data : mData) {
            ints[0] = ints[0] + data.getWalkSteps();
            ints[1] = ints[1] + data.getDuration();
            ints[2] = ints[2] + data.getCalories();
            ints[3] = ints[3] + data.getDistance();
        }

        data_text_1.setText(ints[0] + " " + getString(R.string.liu_steps));
        // 1 to 59 seconds rounds up to "0 h 1 min", so a short nonzero duration never reads as
        // zero; zero still shows 0 h 0 min.
        if (ints[1] > 0 && ints[1] < 60) {
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 1 " + getString(R.string.Comment_Min));
        } else {
            // Seconds to hours and minutes, e.g. 3725 gives 1 h 2 min; leftover seconds are
            // dropped.
            int hour = ints[1] / 60 / 60;
            int min = ints[1] / 60 % 60;
            data_text_2.setText(hour + " " + getString(R.string.Comment_Hour) + " " + min + " " + getString(R.string.Comment_Min));
        }
        // Distance goes through UnitUtil, so it shows in the user's unit; calories are formatted
        // by TimeUtil.tranK2.
        data_text_3.setText(TimeUtil.tranStr(UnitUtil.getDistance(ints[3])) + " " + UnitUtil.getDistanceUnit());
        data_text_4.setText(TimeUtil.tranK2(ints[2]) + " " + getString(R.string.Comment_CalorieBig));
    }

    @Override
    public void sendData(Object beans) {
        L.e("liu", "sendData = " + beans.toString());
        // Live step packets overwrite the step texts only while steps are shown; other beans or
        // types are ignored.
        if (beans instanceof DevSport) {
            DevSport data = (DevSport) beans;
            if (mDataType == DataType.STEP) {
                upStepText(data);
            }
        }
    }

    /**
     * 更新步数数据文本
     *
     * @param data 数据
     */
    private void upStepText(DevSport data) {
        data_text_1.setText(data.getWalkSteps() + " " + getString(R.string.liu_steps));
        // Under 60 seconds (but not zero) shows "1 min", under an hour shows minutes only (125
        // gives 2 min, 0 gives 0 min), longer shows hours and minutes (7260 gives 2 h 1 min).
        if (data.getDuration() > 0 && data.getDuration() < 60) {
            data_text_2.setText(1 + " " + getString(R.string.Comment_Min));
        } else if (data.getDuration() < 3600) {
            data_text_2.setText(data.getDuration() / 60 + " " + getString(R.string.Comment_Min));
        } else {
            int hour = data.getDuration() / 60 / 60;
            int min = data.getDuration() / 60 % 60;
            data_text_2.setText(hour + " " + getString(R.string.Comment_Hour) + " " + min + " " + getString(R.string.Comment_Min));
        }
        data_text_3.setText(TimeUtil.tranStr(UnitUtil.getDistance(data.getDistance())) + " " + UnitUtil.getDistanceUnit());
        data_text_4.setText(TimeUtil.tranK2(data.getCalories()) + " " + getString(R.string.Comment_CalorieBig));
    }

    @Override
    public void OnDataReceived(Message msg) {
        switch (msg.what) {
            // One message code puts the button back to READY, another to BLUE_FAILED; other codes
            // are ignored.
            case -910498633:
                setSwitchStatus(STATUS_READY);
                break;
            case 296074808:
                setSwitchStatus(STATUS_BLUE_FAILED);
                break;
            default:
                break;
        }
    }

    /**
     * 更换状态
     *
     * @param status 测试状态
     */
    private void setSwitchStatus(int status) {
        // The Bluetooth listener is registered before initView, so the button views may not be
        // found yet.
        if (null == ll_tv_start) {
            return;
        }
        if (null == xtvStart) {
            return;
        }
        // Leaves the button as it is unless heart is shown and either a custom id is set or the
        // device name passes the AppUtils check.
        if (mDataType != DataType.Heart || (TextUtils.isEmpty(Constant.customId)
                && !AppUtils.isShowBtnByDevName(SharedPreferenceUtils.getInstance().getBlueDeviceName()))) {
            return;
        }
        // Same visibility rule initView uses for the heart button; a device that fails both checks
        // hides the button and the label is not touched.
        if (AppUtils.isShowBtnByDevName(SharedPreferenceUtils.getInstance().getBlueDeviceName()) ||
                AppUtils.isShowBtnByDevId(Constant.customId)) {
            ll_tv_start.setVisibility(View.VISIBLE);
        } else {
            ll_tv_start.setVisibility(View.GONE);
            return;
        }
        // The label written here is what onClick compares against begin_test to decide between
        // start and stop.
        if (status == STATUS_BLUE_FAILED) {
            xtvStart.setText(R.string.begin_test);
        } else if (status == STATUS_READY) {
            xtvStart.setText(R.string.begin_test);
        } else if (status == STATUS_TESTING) {
            xtvStart.setText(R.string.end_test);
        }
    }

    /**
     * 更新睡眠数据文本
     *
     * @param sleepData 睡眠数据
     */
    private void upSleepDataText(SleepData sleepData) {
        if (null != sleepData) {
            // Total sleep is deep plus light time; wake-ups are shown as a plain count.
            int[] timedata = ExerciseUtil.getHourAndMin(sleepData.getDeepTime() + sleepData.getLightTime());
            data_text_5.setText(timedata[0] + " " + getString(R.string.Comment_Hour) + " " + timedata[1] + " " +
                    getString(R.string.Comment_Min));
            data_text_6.setText(sleepData.getRevivetimes() + "");
            int[] deepTime = ExerciseUtil.getHourAndMin(sleepData.getDeepTime());
            data_text_1.setText(deepTime[0] + " " + getString(R.string.Comment_Hour) + " " + deepTime[1] + " " +
                    getString(R.string.Comment_Min));
            int[] l = ExerciseUtil.getHourAndMin(sleepData.getLightTime());
            data_text_2.setText(l[0] + " " + getString(R.string.Comment_Hour) + " " + l[1] + " " +
                    getString(R.string.Comment_Min));
            // Start and end times are multiplied by 1000 before formatting, the opposite of the
            // division used when sleep is loaded.
            data_text_3.setText(TimeUtil.long2String(sleepData.getStartTime() * 1000L, "HH:mm"));
            data_text_4.setText(TimeUtil.long2String(sleepData.getEndTime() * 1000L, "HH:mm"));
        } else {
            // With no night the panel shows zeros and "--:--", so it never keeps values from an
            // earlier day.
            data_text_1.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_2.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_3.setText("--:--");
            data_text_4.setText("--:--");
            data_text_5.setText("0 " + getString(R.string.Comment_Hour) + " 0 " + getString(R.string.Comment_Min));
            data_text_6.setText("0 ");
        }
    }

    private void initLineChart() {
        // Only gesture end does anything here: it clears the highlight, so the marker goes away
        // when the finger lifts.
        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                mLineChart.highlightValues(null);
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
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);

        // The minimum scale is set and then all scaling is turned off, so the line chart can only
        // be dragged, never zoomed.
        mLineChart.setScaleMinima(1f, 0f);
        mLineChart.setScaleEnabled(false);


        mLineChart.setScaleXEnabled(false);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setAutoScaleMinMaxEnabled(false);
        mLineChart.setPinchZoom(false);


        mLineChart.setBackgroundColor(Color.parseColor("#01000000"));
        mLineChart.setDrawGridBackground(false);
        //no legend
        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);
        mLineChart.setBorderColor(Color.parseColor("#00000000"));
        mLineChart.setDrawBorders(false);

        // Caps the viewport at 4x; drag stays on, so the 144 points can be moved across.
        mLineChart.getViewPortHandler().setMaximumScaleX(4f);
        //no description text
        Description description = mLineChart.getDescription();
        description.setEnabled(false);

        // The legend is turned back on with an EMPTY form, so no form symbol is drawn.
        legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setEnabled(true);
        // set up the marker view on touch.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // The marker shows for the highlighted entry and is removed by the highlight clearing in
        // onChartGestureEnd.
        mLineChart.setMarker(mv);

        //x轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(0x66FFFFFF);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 with 120 labels asks for a label near each index; the formatter below
        // decides which of them get text.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10 * 12);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Indexes below 0 read "00:00" and indexes from 144 upward read "23:59", so labels
                // past either end of the day still show a time.
                if (value < 0 || value >= 24 * 6) {
                    return value < 0 ? "00:00" : "23:59";
                }
                // Only a few x indexes get a label, for example index 36 shows "06:00" and index
                // 72 shows "12:00"; every other index returns an empty string so only those ticks
                // are drawn.
                int time = (int) value;
                if (time == 0) {
                    return "00:00";
                } else if (time == 36) {
                    return "06:00";
                } else if (time == 72) {
                    return "12:00";
                } else if (time == 108) {
                    return "18:00";
                } else if (time == 144) {
                    return "24:00";
                }

                return "";
            }
        });

        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setAxisLineColor(0x00FFFFFF);
        axisLeft.setGridColor(0x66FFFFFF);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setTextColor(Color.WHITE);
        // The fixed 10 to 220 range keeps the same scale from day to day, and empty slots plotted
        // at 0 go below the axis minimum.
        axisLeft.setAxisMinimum(10);
        axisLeft.setAxisMaximum(220);
        axisLeft.setSpaceBottom(0);
        axisLeft.setSpaceTop(40);
        axisLeft.setLabelCount(5);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "";
            }
        });
    }

    private void loadDayHeart() {
        Log.e("qob", "loadDayHeart");
        mChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);
        // The list is shared with setLineChartData, so readings from the day shown before are
        // removed first.
        if (null != mHeartDataList && mHeartDataList.size() > 0) {
            mHeartDataList.clear();
        }
        // Today's window runs from the start of the day to 24 hours later, in milliseconds, the
        // units the heart query gets.
        long startTime = TimeUtil.getNowLongDayStart();
        List<HeartData> heartDataList = DataManagerFactory.getInstance().getHeartDataManager().getDataList(new String[]{
                "" + SharedPreferenceUtils.getInstance().getUserId(),
                "" + startTime,
                "" + (startTime + 24 * 3600 * 1000),
                "0",
                SharedPreferenceUtils.getInstance().getBlueAddress()
        });
        mHeartDataList.addAll(heartDataList);
        int max = 0;
        int value = 0;
        for (HeartData heartData : mHeartDataList) {
            // setLineChartData matches readings to slots only by exact equality with startTime + i
            // × 10 min, so a reading is drawn only if its adjusted start time lands exactly on a
            // slot.
            heartData.setStartTime(BaseDataManager.getMonmentTime(heartData.getStartTime()));
            if (max < heartData.getHeartNumber()) {
                max = heartData.getHeartNumber();
            }
            value = value + heartData.getHeartNumber();
            Log.e("qob", "heartData: " + heartData.getHeartNumber() + " time " + heartData.getStartTime());
        }
        // Days with fewer than two readings are cleared, so one reading of 75 gives "--" texts and
        // a line of zeros.
        if (null != mHeartDataList && mHeartDataList.size() < 2) {
            mHeartDataList.clear();
        }
        // The average uses integer division: readings 70 and 81 give 151 / 2 = 75 bpm.
        if (value > 0 && null != mHeartDataList && mHeartDataList.size() > 0) {
            upHeartText(value / mHeartDataList.size(), max);
        } else {
            upHeartText(0, 0);
        }
        // Always called, even for an empty list, so the line chart is replaced rather than keeping
        // the day shown before.
        setLineChartData(0, startTime);
    }

    private void setLineChartData(int lastValue, long startTime) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // 一天按每 10 分钟一个点,共 144 个点
        for (int i = 0; i < 24 * 6; i++) {
            // Slot i starts i × 10 minutes after startTime: slot 36 is 6 hours in, slot 143 is
            // 23:50.
            long time = startTime + i * 10 * 60 * 1000;
            boolean repet = false;
            for (int j = 0; j < mHeartDataList.size(); j++) {
                if (mHeartDataList.get(j).getStartTime() == time) {
                    String s = format.format(new Date(mHeartDataList.get(j).getStartTime()));
                    values.add(new HeartEntry(i, mHeartDataList.get(j).getHeartNumber(), s, 2));
                    repet = true;
                    break;
                }
            }
            if (!repet) {
                // Slots with no reading get a 0 entry, so each day gives exactly 144 entries.
                values.add(new HeartEntry(i, 0, "", 2));
            }
        }
        //LineDataSet 管理线条样式
        if (values.size() > 0) {
            LineDataSet lineDataSet1;
            lineDataSet1 = new LineDataSet(values, "");
            // 设置线的颜色
            lineDataSet1.setColors(new int[]{getResources().getColor(R.color.white)});
            // 设置高亮时候的辅助线颜色
            lineDataSet1.setHighLightColor(0x66FFFFFF);
            lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet1.setDrawCircles(false);

            dataSets.add(lineDataSet1);
        }


        LineData lineData = new LineData(dataSets);
        lineData.setValueTextSize(10f);
        lineData.setDrawValues(false);
        mLineChart.setData(lineData);

        // Moving to x = 144 scrolls the view to the end of the day.
        mLineChart.moveViewToX(values.size());//显示右侧数据

        // 刷新视图
        mLineChart.invalidate();
    }

    private void timeLoadDayHeart(final long startTime) {
        mChart.setVisibility(View.GONE);
        mLineChart.setVisibility(View.VISIBLE);
        // Clears the old data first, so the chart shows nothing for an instant instead of the day
        // shown before.
        mLineChart.clear();
        if (null != mHeartDataList && mHeartDataList.size() > 0) {
            mHeartDataList.clear();
        }

        List<HeartData> heartDataList = DataManagerFactory.getInstance().getHeartDataManager().getDataList(new String[]{
                "" + SharedPreferenceUtils.getInstance().getUserId(),
                "" + startTime,
                "" + (startTime + 24 * 3600 * 1000),
                "0",
                SharedPreferenceUtils.getInstance().getBlueAddress()
        });
        mHeartDataList.addAll(heartDataList);
        int max = 0;
        int value = 0;
        for (HeartData heartData : mHeartDataList) {
            heartData.setStartTime(BaseDataManager.getMonmentTime(heartData.getStartTime()));
            if (max < heartData.getHeartNumber()) {
                max = heartData.getHeartNumber();
            }
            value = value + heartData.getHeartNumber();
        }
        Log.e("qob", "timeLoadDayHeart " + mHeartDataList.size() + " time " + startTime);
        // The same two-reading rule as loadDayHeart: a day with one reading is treated as empty.
        if (null != mHeartDataList && mHeartDataList.size() < 2) {
            mHeartDataList.clear();
        }
        setLineChartData(0, startTime);
        // Reads the list after the clear above, so a cleared day always shows "--".
        if (null != mHeartDataList && mHeartDataList.size() >= 2) {
            if (value > 0) {
                upHeartText(value / mHeartDataList.size(), max);
            } else {
                upHeartText(0, 0);
            }
        } else {
            upHeartText(0, 0);
        }

    }

    private void upHeartText(int avg, int max) {
        // Zero or negative values show "--" instead of "0 bpm".
        if (avg > 0) {
            data_text_1.setText(avg + " " + getResources().getString(R.string.Comment_Bpm));
        } else {
            data_text_1.setText("-- " + getResources().getString(R.string.Comment_Bpm));
        }
        if (max > 0) {
            data_text_2.setText(max + " " + getResources().getString(R.string.Comment_Bpm));
        } else {
            data_text_2.setText("-- " + getResources().getString(R.string.Comment_Bpm));
        }
    }

    private void recycleScrollTo(long monmentTime) {
        L.e("qob", "recycleScrollTo: position= " + (mTimType.time2Position(monmentTime)) + " temp " + temp);
        L.e("qob", "recycleScrollTo: count= " + (mTimType.time2Position(TimeEnum.START_DATE)));
        // Fires onItemClick only when the position changes. Its argument is mirrored and offset by
        // 3: with count 52 and position 50 it is 5, which onItemClick turns back into move(2).
        if (temp != mTimType.time2Position(monmentTime)) {
            onItemClick(null, mTimType.time2Position(TimeEnum.START_DATE)
                    - mTimType.time2Position(monmentTime) + 3);
        }
        temp = mTimType.time2Position(monmentTime);
        // The adapter highlight and RecyclerUtil's last position get the same mirrored index, 2 in
        // the example above, so the list stays in line with the chart.
        mAdapter.setCurpos(mTimType.time2Position(TimeEnum.START_DATE)
                - mTimType.time2Position(monmentTime));
        mAdapter.notifyDataSetChanged();

        recyclerUtil.setLastPosition(mTimType.time2Position(TimeEnum.START_DATE)
                - mTimType.time2Position(monmentTime));
    }
}
