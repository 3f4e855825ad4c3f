package cn.dradanor.utils.GpsSportHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.processStrategy.EmptyAction;
import cn.dradanor.utils.GpsSportHelper.processStrategy.GSenserAction;
import cn.dradanor.utils.GpsSportHelper.processStrategy.GpsAction;
import cn.dradanor.utils.GpsSportHelper.processStrategy.HeartRateAction;
import cn.dradanor.utils.GpsSportHelper.processStrategy.StepAction;
import cn.dradanor.vm.V2GpsSportVM;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.SharedPreferenceUtils;

import com.talsaro.v2.gps.map.gpsutils.HhMmSs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A running GPS workout: its parts (the actions its sport type's sensors name, plus auto-pause when
 * that setting is on), the workout clock, the distance and calories they add up to, and the
 * minute samples of cadence, stride and speed that the record's charts show.
 */
public class GSState implements IGSState {
    public static final String GPS_ACTION = "gps";
    public static final String STEP_ACTION = "step";
    public static final String HEART_ACTION = "heart";
    public static final String GSENSER_ACTION = "gsensor";

    /** Seconds of workout between two samples of cadence, stride and speed. */
    static final int SAMPLE_SECONDS = 60;
    private static final long TICK = 1000;

    private final Map<String, EmptyAction> actions = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2GpsSportVM sportVM;
    private Context context;
    private GpsSportTypeConfigItem config;
    private boolean running;
    private boolean paused;
    /** Workout time, without the pauses. */
    private long activeMillis;
    private long lastTick;
    private int lastSampleSecond;
    private int lastSampleCount;
    private int lastSampleDistance;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
            if (running) handler.postDelayed(this, TICK);
        }
    };

    /**
     * Sets the workout up for the sport type; durationMillis is the time a restored workout had
     * already run. Returns itself so the caller can take getProcessUtils().
     */
    public GSState setState(V2GpsSportVM sportVM, Context context, SportType sportType, int durationMillis) {
        this.sportVM = sportVM;
        this.context = context;
        this.activeMillis = durationMillis;
        this.lastSampleSecond = durationMillis / 1000;
        this.config = GpsSportTypeConfigUtils.getInstance(context).getSensorConfigs(sportType.type);
        for (String name : new String[]{GPS_ACTION, STEP_ACTION, HEART_ACTION}) {
            if (GpsSportTypeConfigItem.hasConfig(name, config.getSensor())) {
                actions.put(name, createAction(name));
            }
        }
        if (SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause()) {
            actions.put(GSENSER_ACTION, createAction(GSENSER_ACTION));
        }
        DevMixSport sport = sportVM.devMixSportMutableLiveData.getValue();
        if (sport != null) {
            lastSampleCount = sport.getCount();
            lastSampleDistance = sport.getDistance();
        }
        return this;
    }

    public IGSState getProcessUtils() {
        return this;
    }

    private EmptyAction createAction(String name) {
        switch (name) {
            case GPS_ACTION:
                return new GpsAction(context, sportVM, this);
            case STEP_ACTION:
                return new StepAction(context, sportVM, this);
            case HEART_ACTION:
                return new HeartRateAction(context, sportVM, this);
            default:
                return new GSenserAction(context, sportVM);
        }
    }

    public EmptyAction getAction(String name) {
        return actions.get(name);
    }

    @Override
    public boolean hasSport(String action) {
        return actions.containsKey(action);
    }

    @Override
    public void addAction(String name) {
        if (actions.containsKey(name)) return;
        EmptyAction action = createAction(name);
        actions.put(name, action);
        action.onCreate();
        if (running) action.start();
    }

    @Override
    public void removeAction(String name) {
        EmptyAction action = actions.remove(name);
        if (action != null) {
            action.stop();
            action.onDestroy();
        }
    }

    @Override
    public void onCreate() {
        for (EmptyAction action : new ArrayList<>(actions.values())) action.onCreate();
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(tick);
        for (EmptyAction action : new ArrayList<>(actions.values())) action.onDestroy();
    }

    /**
     * Starts the parts and the clock; a second start while running does nothing.
     */
    @Override
    public void start() {
        if (running) return;
        running = true;
        paused = false;
        lastTick = SystemClock.elapsedRealtime();
        for (EmptyAction action : new ArrayList<>(actions.values())) action.start();
        handler.postDelayed(tick, TICK);
    }

    @Override
    public void pause() {
        accumulate();
        paused = true;
        for (EmptyAction action : new ArrayList<>(actions.values())) action.pause();
    }

    @Override
    public void restart() {
        accumulate();
        paused = false;
        for (EmptyAction action : new ArrayList<>(actions.values())) action.restart();
    }

    @Override
    public void stop() {
        accumulate();
        running = false;
        handler.removeCallbacks(tick);
        for (EmptyAction action : new ArrayList<>(actions.values())) action.stop();
    }

    /**
     * Adds the time since the last tick unless paused, shows it, lets auto-pause look at the
     * phone's motion, takes a sample each SAMPLE_SECONDS and brings the average speed and the
     * calories up to date.
     */
    private void onTick() {
        if (!running) return;
        accumulate();
        int seconds = (int) (activeMillis / 1000);
        sportVM.showTime.setValue(new HhMmSs(seconds));
        EmptyAction gSensor = actions.get(GSENSER_ACTION);
        if (gSensor instanceof GSenserAction) ((GSenserAction) gSensor).add();
        if (seconds - lastSampleSecond >= SAMPLE_SECONDS) {
            sample(seconds - lastSampleSecond);
            lastSampleSecond = seconds;
        }
        DevMixSport sport = sportVM.devMixSportMutableLiveData.getValue();
        if (sport != null && !paused) {
            // Average speed (m/s) so far, as the finished workout stores it.
            if (seconds > 0) sport.setSpeed(sport.getDistance() * 1f / seconds);
            setCalorie();
            sportVM.devMixSportMutableLiveData.setValue(sport);
        }
    }

    /**
     * Adds the time since the last look unless paused and keeps it as the workout's total time (s);
     * pause, restart and stop call it so the time up to them is kept.
     */
    private void accumulate() {
        if (!running) return;
        long now = SystemClock.elapsedRealtime();
        if (!paused) activeMillis += now - lastTick;
        lastTick = now;
        DevMixSport sport = sportVM.devMixSportMutableLiveData.getValue();
        if (sport != null) sport.setTotalTime((int) (activeMillis / 1000));
    }

    /**
     * Cadence (steps/min) and stride (cm) from the steps and metres since the last sample, and the
     * speed (m/s) over it for sports that cover a distance.
     */
    private void sample(int seconds) {
        DevMixSport sport = sportVM.devMixSportMutableLiveData.getValue();
        if (sport == null || seconds <= 0) return;
        int steps = sport.getCount() - lastSampleCount;
        int meters = sport.getDistance() - lastSampleDistance;
        lastSampleCount = sport.getCount();
        lastSampleDistance = sport.getDistance();
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        long now = System.currentTimeMillis();
        if (hasSport(STEP_ACTION)) {
            GpsStepInfoPoint step = new GpsStepInfoPoint();
            step.setUserId(userId);
            step.setCurTime(now);
            step.setType(0);
            step.setCadence(Math.max(0, steps) * 60 / seconds);
            step.setStride(steps > 0 ? Math.max(0, meters) * 100 / steps : 0);
            sportVM.getStepInfos().add(step);
        }
        if (showsLength()) {
            GpsStepInfoPoint pace = new GpsStepInfoPoint();
            pace.setUserId(userId);
            pace.setCurTime(now);
            pace.setType(1);
            pace.setSpeed(Math.max(0, meters) * 1f / seconds);
            sportVM.getPaceInfos().add(pace);
        }
    }

    private boolean showsLength() {
        return GpsSportTypeConfigItem.hasConfig("length", config.getTestInterfaceDisplay());
    }

    /**
     * Takes a distance from one of the parts: GPS reports the metres between two accepted fixes,
     * which are added up; the step counter reports its whole distance so far, which counts only
     * where no GPS measures the way.
     */
    public synchronized void setDistance(EmptyAction source, int distance) {
        DevMixSport sport = sportVM.devMixSportMutableLiveData.getValue();
        if (sport == null) return;
        if (source instanceof GpsAction) {
            sport.setDistance(sport.getDistance() + distance);
        } else if (!hasSport(GPS_ACTION)) {
            sport.setDistance(distance);
        } else {
            return;
        }
        setCalorie();
        sportVM.devMixSportMutableLiveData.postValue(sport);
        sportVM.updateNotification();
    }

    /**
     * Sets the workout's calories so far: by distance where the sport shows a length, else by
     * time, with the sport's Kvalue.
     */
    public void setCalorie() {
        DevMixSport sport = sportVM.devMixSportMutableLiveData.getValue();
        if (sport == null) return;
        if (showsLength()) {
            sport.setCalorie(CalorieUtil.calorieByDistance(sport.getDistance(), config.getKvalue()));
        } else {
            sport.setCalorie(CalorieUtil.calorieByTime((int) (activeMillis / 1000), config.getKvalue()));
        }
    }
}
