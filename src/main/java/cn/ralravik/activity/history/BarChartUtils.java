package cn.ralravik.activity.history;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.ralravik.HomeHistory.HistoryDataActivity.DataType;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.data.sql.entity.HeartDayData;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeEnum;
import cn.ralravik.util.TimeUtil;

/**
 * The bar chart of the history screen. In the day step it shows one day hour by hour (what the
 * watch counted in each hour) and hands the day's totals to the listener; in the week step one
 * bar per day, in the month step one bar per week, from TimeEnum.START_DATE to now, seven bars in
 * view, scrolled to the newest. Bar x is the bar's index from START_DATE, so
 * getXTimeType(step).position2Time(getDataCount() - x) is the bar's time.
 */
public class BarChartUtils {

    public interface DataListener {
        /** The day's totals, a DevSport, after reloadDayData. */
        void sendData(Object beans);
    }

    private static final long HOUR = 3600 * 1000L;
    private static final long DAY = 24 * HOUR;
    private static final int BARS_IN_VIEW = 7;

    private final BarChart chart;
    private final DataListener listener;
    private DataType dataType;
    private TimeEnum timeType;
    private int dataCount;

    public BarChartUtils(BarChart chart, Context context, DataType dataType, TimeEnum timeType, DataListener listener) {
        this.chart = chart;
        this.dataType = dataType;
        this.timeType = timeType;
        this.listener = listener;
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        chart.getAxisLeft().setAxisMinimum(0);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setTimeType(TimeEnum timeType) {
        this.timeType = timeType;
    }

    /** The step of the bars shown for a step of the screen: days for the week step, weeks for the month step. */
    public TimeEnum getXTimeType(TimeEnum timeType) {
        return timeType == TimeEnum.MONTH ? TimeEnum.WEEK : TimeEnum.DAY;
    }

    /** The x of the newest bar. */
    public int getDataCount() {
        return dataCount;
    }

    private String userId() {
        return SharedPreferenceUtils.getInstance().getUserId() + "";
    }

    private String mac() {
        return SharedPreferenceUtils.getInstance().getBlueAddress();
    }

    /** The bars of the current step and data type. */
    public void reloadData() {
        if (timeType == TimeEnum.DAY) {
            reloadDayData(TimeUtil.getNowLongDayStart());
            return;
        }
        TimeEnum barType = getXTimeType(timeType);
        float[] values = new float[barType.time2Position(TimeEnum.START_DATE) + 1];
        if (dataType == DataType.SLEEP) {
            List<SleepData> nights = DataManagerFactory.getInstance().getSleepDataManager()
                    .getDataList(userId(), mac(), new long[]{TimeEnum.START_DATE / 1000, System.currentTimeMillis() / 1000});
            for (SleepData night : nights) {
                add(values, barType, night.getSleepDay() * 1000L, (night.getDeepTime() + night.getLightTime()) / 60f);
            }
        } else {
            List<DevDaySport> days = DataManagerFactory.getInstance().getDevSportDataManager()
                    .getDayDataList(userId(), TimeEnum.START_DATE, System.currentTimeMillis(), mac());
            for (DevDaySport day : days) {
                add(values, barType, day.getDay(), value(day.getWalkSteps(), day.getDistance(), day.getDuration(), day.getCalories()));
            }
        }
        show(values, barType);
    }

    /** One bar per day (week) with the average heart rate of its readings. */
    public void reloadHeartData() {
        TimeEnum barType = getXTimeType(timeType);
        float[] sums = new float[barType.time2Position(TimeEnum.START_DATE) + 1];
        int[] counts = new int[sums.length];
        List<HeartDayData> days = DataManagerFactory.getInstance().getHeartDataManager().getDayDataList(new String[]{
                userId(), TimeEnum.START_DATE + "", System.currentTimeMillis() + "", "0", mac()});
        for (HeartDayData day : days) {
            int x = sums.length - 1 - barType.time2Position(day.getDay());
            if (x >= 0 && x < sums.length) {
                sums[x] += day.getAvgHeart() * day.getCount();
                counts[x] += day.getCount();
            }
        }
        for (int i = 0; i < sums.length; i++) {
            sums[i] = counts[i] == 0 ? 0 : sums[i] / counts[i];
        }
        show(sums, barType);
    }

    /**
     * The day starting at dayStart, hour by hour; the listener gets the day's totals (a DevSport
     * with zeros when the watch sent nothing that day).
     */
    public void reloadDayData(long dayStart) {
        List<DevSport> records = DataManagerFactory.getInstance().getDevSportDataManager()
                .getDayDetailList(userId(), dayStart, dayStart + DAY, mac());
        float[] values = new float[24];
        DevSport previous = null;
        for (DevSport record : records) {
            int hour = (int) ((record.getStartSecs() - dayStart) / HOUR);
            // Each record holds the day's totals so far, so an hour's bar is the growth since the record before.
            float now = value(record.getWalkSteps(), record.getDistance(), record.getDuration(), record.getCalories());
            float before = previous == null ? 0 : value(previous.getWalkSteps(), previous.getDistance(), previous.getDuration(), previous.getCalories());
            if (hour >= 0 && hour < 24) {
                values[hour] += Math.max(0, now - before);
            }
            previous = record;
        }
        dataCount = values.length - 1;
        setBars(values, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format(java.util.Locale.ENGLISH, "%02d", (int) value);
            }
        }, 1f);
        chart.moveViewToX(0);
        listener.sendData(previous != null ? previous : emptyDay(dayStart));
    }

    private DevSport emptyDay(long dayStart) {
        DevSport day = new DevSport();
        day.setUserId(userId());
        day.setStartSecs(dayStart);
        return day;
    }

    /** The figure of the chosen data type: steps, metres, minutes or kcal. */
    private float value(int steps, int distance, int duration, int calories) {
        switch (dataType) {
            case DISTANCE:
                return distance;
            case DURATION:
                return duration / 60f;
            case CALORIE:
                return calories / 1000f;
            default:
                return steps;
        }
    }

    private static void add(float[] values, TimeEnum barType, long time, float value) {
        int x = values.length - 1 - barType.time2Position(time);
        if (x >= 0 && x < values.length) {
            values[x] += value;
        }
    }

    private void show(float[] values, final TimeEnum barType) {
        dataCount = values.length - 1;
        setBars(values, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return TimeUtil.long2String(barType.position2Time(dataCount - (int) value), "MM/dd");
            }
        }, Math.max(1f, values.length / (float) BARS_IN_VIEW));
        chart.moveViewToX(Math.max(0, values.length - BARS_IN_VIEW));
    }

    private void setBars(float[] values, IAxisValueFormatter formatter, float scale) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            entries.add(new BarEntry(i, values[i]));
        }
        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(Color.WHITE);
        set.setDrawValues(false);
        BarData data = new BarData(Collections.<IBarDataSet>singletonList(set));
        data.setBarWidth(0.5f);
        chart.getXAxis().setValueFormatter(formatter);
        chart.getViewPortHandler().setMaximumScaleX(scale);
        chart.setScaleMinima(scale, 1f);
        chart.setData(data);
        chart.invalidate();
    }
}
