package cn.dradanor.vm;

import android.app.Application;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.dao.DevMixSportDao;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.util.SharedPreferenceUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * One workout record for its detail screen: its route, and the heart-rate, cadence, stride and
 * pace lines of its time span with their average and maximum, the heart-rate zones and which of
 * these its sport shows. What the screen is not handed is read from the database.
 */
public class V2GpsSportDetailVM extends AndroidViewModel {
    /** Step samples of GpsStepInfoPoint. */
    private static final int TYPE_STEP = 0;
    /** Pace samples of GpsStepInfoPoint. */
    private static final int TYPE_PACE = 1;

    public DevMixSport mMixSport;
    public GpsSportTypeConfigItem.ShowChartConfigBean mShowSportType;
    public MutableLiveData<ArrayList<PointData>> pointData = new MutableLiveData<>();
    public MutableLiveData<LineConfig<GpsStepInfoPoint>> mHeartLineConfig = new MutableLiveData<>();
    public MutableLiveData<LineConfig<GpsStepInfoPoint>> mCadenceConfig = new MutableLiveData<>();
    public MutableLiveData<LineConfig<GpsStepInfoPoint>> mStrideConfig = new MutableLiveData<>();
    /** The pace line holds speeds in metres per minute; getPaceStrBySpeed shows them as pace. */
    public MutableLiveData<LineConfig<GpsStepInfoPoint>> mPaceConfig = new MutableLiveData<>();
    /** The pace samples, for the pace bars. */
    public MutableLiveData<List<GpsStepInfoPoint>> paceViewData = new MutableLiveData<>();

    /**
     * What one line chart shows: its data and axes, and the average and maximum of its values
     * (0 when there are none).
     */
    public static class LineConfig<T> {
        public LineData mLineData;
        public boolean isEmpty;
        public int avgValue;
        public int maxValue;
        public int minValue;
        public float spaceTop = 10f;
        public float spaceBottom = 10f;
        public int labelCount = 5;
        public IAxisValueFormatter mIAxisValueFormatter;
        public long startTime;
        public long endTime;
        /** X runs over the workout's seconds. */
        public float axisMinimum;
        public float axisMaxmum;
        public int labelNum = 5;
        public int yVals1size;
        /** Heart-rate zone name to the seconds spent in it, in zone order; heart line only. */
        public LinkedHashMap<String, Float> heartMap = new LinkedHashMap<>();
    }

    public V2GpsSportDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * A speed in metres per minute as the pace of a km, e.g. 200 gives 5'00''; none gives --.
     */
    public static String getPaceStrBySpeed(int speedMPerMin) {
        if (speedMPerMin <= 0) return "--";
        int secondsPerKm = Math.round(60000f / speedMPerMin);
        return String.format(Locale.US, "%d'%02d''", secondsPerKm / 60, secondsPerKm % 60);
    }

    /**
     * Takes the record and builds everything the screen shows. points, stepInfos and paceInfos are
     * used when given; otherwise the record's track and samples are read for its time span.
     */
    public void setDevMixSport(DevMixSport mixSport, List points, List stepInfos, List paceInfos) {
        mMixSport = mixSport;
        if (mixSport == null) return;
        long start = mixSport.getStartTime();
        long end = Math.max(start, mixSport.getEndTime());
        String userId = mixSport.getUserId() != null ? mixSport.getUserId() : "" + SharedPreferenceUtils.getInstance().getUserId();
        mShowSportType = GpsSportTypeConfigUtils.getInstance(getApplication())
                .getConfigs(mixSport.getSportType(), mixSport.getReserveInt_1()).getShowChartConfig();

        if (points == null) {
            // Track points keep their time in seconds.
            points = new DevMixSportDao().getGpsPoints(start / 1000, end / 1000 + 1, userId, mixSport.getDevId());
        }
        pointData.setValue(toPointData(points));

        List<GpsStepInfoPoint> steps = samples(stepInfos, TYPE_STEP);
        List<GpsStepInfoPoint> paces = samples(paceInfos, TYPE_PACE);
        if (stepInfos == null || paceInfos == null) {
            List<GpsStepInfoPoint> stored = DataManagerFactory.getInstance().getGpsStepInfoPointManager()
                    .getDataList(userId, "" + start, "" + (end + 1));
            if (stepInfos == null) steps = samples(stored, TYPE_STEP);
            if (paceInfos == null) paces = samples(stored, TYPE_PACE);
        }

        List<HeartData> hearts = DataManagerFactory.getInstance().getHeartDataManager()
                .getDataList(userId, "" + start, "" + (end + 1));
        List<float[]> heartValues = new ArrayList<>();
        for (HeartData heart : hearts) {
            if (heart.getHeartNumber() > 0) heartValues.add(new float[]{heart.getStartTime() - start, heart.getHeartNumber()});
        }
        LineConfig<GpsStepInfoPoint> heartConfig = lineConfig(heartValues, Color.rgb(255, 77, 79), null);
        heartConfig.heartMap = heartZones(heartValues, (int) ((end - start) / 1000));
        mHeartLineConfig.setValue(heartConfig);

        List<float[]> cadence = new ArrayList<>();
        List<float[]> stride = new ArrayList<>();
        for (GpsStepInfoPoint p : steps) {
            cadence.add(new float[]{p.getCurTime() - start, p.getCadence()});
            stride.add(new float[]{p.getCurTime() - start, p.getStride()});
        }
        mCadenceConfig.setValue(lineConfig(cadence, Color.rgb(80, 227, 194), null));
        mStrideConfig.setValue(lineConfig(stride, Color.rgb(245, 166, 35), null));

        List<float[]> speed = new ArrayList<>();
        for (GpsStepInfoPoint p : paces) {
            speed.add(new float[]{p.getCurTime() - start, p.getSpeed() * 60});
        }
        mPaceConfig.setValue(lineConfig(speed, Color.rgb(74, 144, 226), new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value <= 0 ? "" : getPaceStrBySpeed((int) value);
            }
        }));
        paceViewData.setValue(paces);
    }

    /**
     * Builds a line from {ms since the workout's start, value} pairs, x being seconds since the workout's start;
     * values of 0 or less are left out of the average.
     */
    private LineConfig<GpsStepInfoPoint> lineConfig(List<float[]> values, int color, IAxisValueFormatter formatter) {
        LineConfig<GpsStepInfoPoint> config = new LineConfig<>();
        config.startTime = mMixSport.getStartTime();
        config.endTime = Math.max(config.startTime, mMixSport.getEndTime());
        config.axisMinimum = 0;
        config.axisMaxmum = Math.max(60, (config.endTime - config.startTime) / 1000f);
        List<Entry> entries = new ArrayList<>();
        long sum = 0;
        int counted = 0;
        for (float[] v : values) {
            entries.add(new Entry(v[0] / 1000f, v[1]));
            if (v[1] > 0) {
                sum += (long) v[1];
                counted++;
                config.maxValue = Math.max(config.maxValue, (int) v[1]);
            }
        }
        config.isEmpty = entries.isEmpty();
        config.avgValue = counted == 0 ? 0 : (int) (sum / counted);
        config.yVals1size = entries.size();
        config.mIAxisValueFormatter = formatter != null ? formatter : new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value <= 0 ? "" : String.valueOf((int) value);
            }
        };
        LineDataSet set = new LineDataSet(entries, "");
        set.setColors(color);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        config.mLineData = new LineData(sets);
        return config;
    }

    /**
     * Seconds in each of five zones of the maximum heart rate (220 less the age), named by their
     * share of it: below 60 %, 60-70, 70-80, 80-90 and from 90 %. Each reading stands for an equal
     * share of the workout.
     */
    private static LinkedHashMap<String, Float> heartZones(List<float[]> values, int seconds) {
        String[] names = {"<60%", "60-70%", "70-80%", "80-90%", ">90%"};
        float[] zones = new float[names.length];
        int maxHeart = 220 - SharedPreferenceUtils.getInstance().getUserAge();
        float share = values.isEmpty() ? 0 : seconds / (float) values.size();
        for (float[] v : values) {
            int zone = (int) Math.floor(v[1] * 10 / maxHeart) - 5;
            zones[Math.max(0, Math.min(names.length - 1, zone))] += share;
        }
        LinkedHashMap<String, Float> map = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
            map.put(names[i], zones[i]);
        }
        return map;
    }

    /** The samples of one type, in their order. */
    private static List<GpsStepInfoPoint> samples(List list, int type) {
        List<GpsStepInfoPoint> out = new ArrayList<>();
        if (list == null) return out;
        for (Object o : list) {
            if (o instanceof GpsStepInfoPoint && ((GpsStepInfoPoint) o).getType() == type) out.add((GpsStepInfoPoint) o);
        }
        return out;
    }

    /** Track points as the map draws them; stored GpsPoints are converted. */
    private static ArrayList<PointData> toPointData(List points) {
        ArrayList<PointData> out = new ArrayList<>();
        if (points == null) return out;
        for (Object o : points) {
            if (o instanceof PointData) {
                out.add((PointData) o);
            } else if (o instanceof GpsPoint) {
                GpsPoint p = (GpsPoint) o;
                out.add(new PointData(p.getLatitude(), p.getLongitude(), p.getAccuracy(), p.getSpeed(), 0,
                        (int) p.getCurTime(), p.getAltitude()));
            }
        }
        return out;
    }
}
