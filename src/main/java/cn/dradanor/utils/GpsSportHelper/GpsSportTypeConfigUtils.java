package cn.dradanor.utils.GpsSportHelper;

import android.content.Context;
import android.util.SparseArray;

import cn.dradanor.entity.GpsSportTypeConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What each sport type records and shows. For the sports the phone records (the types of
 * AppUtils.getAppSportTypeList): which parts run (sensor: GSState's action names), what the
 * workout screen shows (testInterfaceDisplay), what a record's summary shows
 * (historySummaryDisplay) and which charts its detail has, its Kvalue and whether it needs the
 * watch. Records the watch made (DevMixSport reserveInt_1 0) share one configuration.
 * <p>
 * Display names: length, time, pace, calorie, step, heart, stepFrequency, map. Kvalue is the kcal
 * one kg burns per km for sports that show a length, else the sport's MET (kcal per kg and hour).
 */
public class GpsSportTypeConfigUtils {
    private static GpsSportTypeConfigUtils instance;

    private static final String GPS = GSState.GPS_ACTION;
    private static final String STEP = GSState.STEP_ACTION;
    private static final String HEART = GSState.HEART_ACTION;

    private final SparseArray<GpsSportTypeConfigItem> appConfigs = new SparseArray<>();

    public static synchronized GpsSportTypeConfigUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GpsSportTypeConfigUtils();
        }
        return instance;
    }

    private GpsSportTypeConfigUtils() {
        String outdoorShow = "length,time,pace,calorie,step,heart,map";
        String outdoorSummary = "length,time,pace,calorie,step,heart,stepFrequency";
        String timedShow = "time,calorie,heart";
        // walk, outdoor run, outdoor cycling, climbing, treadmill
        put(4, GPS + "," + STEP + "," + HEART, outdoorShow, outdoorSummary, "map,heart,pace,cadence,stride", 0.8214, false);
        put(2, GPS + "," + STEP + "," + HEART, outdoorShow, outdoorSummary, "map,heart,pace,cadence,stride", 1.036, false);
        put(3, GPS + "," + HEART, "length,time,pace,calorie,heart,map", "length,time,pace,calorie,heart", "map,heart,pace", 0.6142, false);
        put(6, GPS + "," + STEP + "," + HEART, outdoorShow, outdoorSummary, "map,heart,pace,cadence,stride", 1.036, false);
        put(1, STEP + "," + HEART, "length,time,pace,calorie,step,heart", outdoorSummary, "heart,pace,cadence,stride", 1.036, false);
        // Sports the phone cannot measure: time on the phone, heart rate from the watch.
        double[][] timed = {{7, 6.5}, {8, 7.0}, {15, 2.5}, {9, 11.0}, {13, 5.5}, {5, 4.0}, {16, 5.0}, {10, 3.5}, {14, 7.3}, {12, 4.0}};
        for (double[] t : timed) {
            put((int) t[0], HEART, timedShow, timedShow, "heart", t[1], true);
        }
    }

    private void put(int type, String sensor, String show, String summary, String charts, double k, boolean needBand) {
        appConfigs.put(type, item(type, false, sensor, show, summary, charts, k, needBand));
    }

    private static GpsSportTypeConfigItem item(int type, boolean fromDev, String sensor, String show, String summary,
                                               String charts, double k, boolean needBand) {
        GpsSportTypeConfigItem item = new GpsSportTypeConfigItem();
        item.setSportType(type);
        item.setFromDev(fromDev);
        item.setSensor(beans(sensor));
        item.setTestInterfaceDisplay(beans(show));
        item.setHistorySummaryDisplay(beans(summary));
        GpsSportTypeConfigItem.ShowChartConfigBean chart = new GpsSportTypeConfigItem.ShowChartConfigBean();
        chart.showMap = charts.contains("map");
        chart.showHeart = charts.contains("heart");
        chart.showPace = charts.contains("pace");
        chart.showCadence = charts.contains("cadence");
        chart.showStride = charts.contains("stride");
        item.setShowChartConfig(chart);
        item.setKvalue(k);
        item.setNeedConnectBand(needBand);
        return item;
    }

    /** Each listed name, switched on. */
    private static List<GpsSportTypeConfigItem.HistorySummaryDisplayBean> beans(String names) {
        List<GpsSportTypeConfigItem.HistorySummaryDisplayBean> list = new ArrayList<>();
        for (String name : names.split(",")) {
            GpsSportTypeConfigItem.HistorySummaryDisplayBean bean = new GpsSportTypeConfigItem.HistorySummaryDisplayBean();
            bean.setType(name);
            bean.setValue(true);
            list.add(bean);
        }
        return list;
    }

    /**
     * The configuration of a sport the phone records; an unknown type is measured by time like
     * free exercise.
     */
    public GpsSportTypeConfigItem getSensorConfigs(int sportType) {
        GpsSportTypeConfigItem item = appConfigs.get(sportType);
        if (item == null) {
            item = item(sportType, false, HEART, "time,calorie,heart", "time,calorie,heart", "heart", 4.0, true);
        }
        return item;
    }

    /**
     * The configuration of a record: fromApp 1 for one the phone recorded, else one of the watch.
     */
    public GpsSportTypeConfigItem getConfigs(int sportType, int fromApp) {
        if (fromApp == 1) {
            return getSensorConfigs(sportType);
        }
        return item(sportType, true, HEART, "length,time,calorie,step,heart",
                "length,time,pace,calorie,step,heart", "heart", 0, false);
    }

    /**
     * The configuration whose testInterfaceDisplay tells what the workout screen of that sport
     * shows.
     */
    public GpsSportTypeConfigItem getTestInterfaceDisplay(int sportType) {
        return getSensorConfigs(sportType);
    }
}
