/*
 * Runs a live GPS workout screen. LiveData fields carry UI action codes, sport status, the running
 * DevMixSport record, elapsed time, track points and the sport type. start, pause, restart and
 * stop are passed to an IGSState processor and matching audio prompts. The calls must run in
 * order: initData with the launch intent, then initGSState, which needs a sport type, then binding
 * the service through conn, whose onServiceConnected starts the processor. end saves the record,
 * step data and points only when the distance check passes, then stopSport stops the processor and
 * deletes the restore cache. Track points are also converted into GpsPoint rows, and the
 * foreground notification text is refreshed from the running record.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.uitl.Lg;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.App;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.GpsSportService;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.dradanor.utils.GpsSportHelper.IGSState;
import cn.dradanor.utils.GpsSportHelper.processStrategy.GpsAction;
import cn.dradanor.utils.GpsSportHelper.restorehelper.GpsSportRestoreManager;
import cn.dradanor.utils.notification_helper.BaseClickBroadcast;
import cn.dradanor.utils.voice.SportAudio;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dortafen.sport.R;

import com.talsaro.v2.gps.map.gpsutils.HhMmSs;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

public class V2GpsSportVM extends AndroidViewModel {


    public GpsSportTypeConfigItem mGpsSportTypeConfigItem;
    /**
     * Values posted to sportStatus; isPause compares the current value against STATUS_PAUSE.
     */
    public static final int STATUS_START = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_STOP = 2;

    public IGSState iGSState;
    public MutableLiveData<Integer> uiAction = new MutableLiveData<>();

    /**
     * Codes posted to uiAction for observers; unlocked reuses UI_ACTION_TIMER_START, the same code
     * start posts.
     */
    public static final int UI_ACTION_TIMER_LOCKED = 0;
    public static final int UI_ACTION_TIMER_START = 1;
    public static final int UI_ACTION_TIMER_PAUSE = 2;
    public static final int UI_ACTION_TIMER_RESTART = 3;
    public static final int UI_ACTION_TIMER_END = 4;
    public static final int TUI_ACTION_MAP = 5;
    public static final int UI_ACTION_MAP_2_TIMER = -1;

    /**
     * isDistanceEnough uses a strict comparison, so a distance of exactly 100 is not enough to
     * save.
     */
    public static final int LENGTH_AT_LEAST = 100;

    public MutableLiveData<Integer> sportStatus = new MutableLiveData<>();

    public MutableLiveData<DevMixSport> devMixSportMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<HhMmSs> showTime = new MutableLiveData<>();
    public MutableLiveData<ArrayList<PointData>> pointList = new MutableLiveData<>();
    public MutableLiveData<Location> locationMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<SportType> sportType = new MutableLiveData<>();

    public MutableLiveData<Boolean> showNoSaveTip = new MutableLiveData<>();
    public MutableLiveData<Boolean> showBackgroundPermissionDialog = new MutableLiveData<>();

    /**
     * Passed to the GSState processor when initGSState builds it.
     */
    public int duration;
    /**
     * Copied into the running record by postMixDevData.
     */
    int avgHeart;
    ArrayList<GpsStepInfoPoint> paceInfos = new ArrayList<>();
    ArrayList<GpsStepInfoPoint> stepInfos = new ArrayList<>();
    /**
     * Set by getMyIntentData when the launch intent asks to restore, and read by initData to
     * trigger restoreData.
     */
    boolean restoreSport;
    public boolean isUserPause = false;

    /**
     * Set in onServiceConnected and cleared in onDestroy; while it is null, updateNotification
     * skips the update.
     */
    GpsSportService sportService;
    SportAudio sportAudio;

    public V2GpsSportVM(@NonNull Application application) {
        super(application);
        GpsSportRestoreManager.restore(true);
        sportAudio = SportAudio.instance();
        sportAudio.setContext(App.getInstance());
        // setValue, unlike postValue, takes effect at once, so observers first see false; like
        // every setValue here it must run on the main thread.
        showNoSaveTip.setValue(false);
    }

    public boolean getIsUserPause() {
        return isUserPause;
    }

    public void setIsUserPause(boolean isUserPause) {
        this.isUserPause = isUserPause;
    }

    /**
     * Created during instance initialization, after super() but before the constructor body runs,
     * and given this while construction is still under way.
     */
    public GpsSportRestoreManager mGpsSportRestoreManager = new GpsSportRestoreManager(this);

    public ArrayList<GpsStepInfoPoint> getPaceInfos() {
        return paceInfos;
    }

    public void setPaceInfos(ArrayList<GpsStepInfoPoint> paceInfos) {
        this.paceInfos = paceInfos;
    }

    public ArrayList<GpsStepInfoPoint> getStepInfos() {
        return stepInfos;
    }

    public void setStepInfos(ArrayList<GpsStepInfoPoint> stepInfos) {
        this.stepInfos = stepInfos;
    }

    public void pause() {
        // Status is posted before the processor pauses; iGSState must already exist, which needs
        // initGSState to have run with a sport type.
        uiAction.postValue(UI_ACTION_TIMER_PAUSE);
        sportStatus.postValue(STATUS_PAUSE);
        iGSState.pause();
        sportAudio.play_pause_sport();
    }

    public void restart() {
        Log.d("zhou", "restart");
        setIsUserPause(false);
        uiAction.postValue(UI_ACTION_TIMER_RESTART);
        sportStatus.postValue(STATUS_START);
        // Clears the user-pause flag so that the processor resumes a run the user had paused.
        iGSState.restart();
        sportAudio.play_continue_sport();
    }

    /**
     * The processor is not started here; it starts in onServiceConnected once the service binds.
     */
    public void start() {
        uiAction.postValue(UI_ACTION_TIMER_START);
        sportStatus.postValue(STATUS_START);
        setIsUserPause(false);
        Log.d("zhou", "vm start()");
    }

    public void showMap() {
        uiAction.postValue(TUI_ACTION_MAP);
    }

    /**
     * 距离足够时保存数据, 然后结束运动
     */
    public void end() {
        // stopSport runs either way and deletes the restore cache, so a sport too short to save is
        // discarded for good.
        if (isDistanceEnough()) {
            saveData();
        }

        stopSport();
        sportAudio.play_stop_sport();
    }

    public void locked() {
        uiAction.postValue(UI_ACTION_TIMER_LOCKED);
    }

    public void unlocked() {
        uiAction.postValue(UI_ACTION_TIMER_START);
    }

    public boolean isPause() {
        // Null before any status has been posted, which counts as not paused.
        if (sportStatus.getValue() == null) {
            return false;
        }
        return sportStatus.getValue() == STATUS_PAUSE;
    }

    /**
     * 保存 gps 轨迹点
     */
    public void saveGpsPoint() {
        // Nothing is saved until initData has set a point list.
        if (pointList == null || pointList.getValue() == null) {
            return;
        }
        DataManagerFactory.getInstance().getGpsDataManager().saveData(trans2GpsPoint());
    }

    /**
     * 保存 步频,步幅
     */
    private void saveStepInfo() {
        // Step data and pace data go to the manager in one list, step entries first.
        List<GpsStepInfoPoint> pointList = new ArrayList<>();
        pointList.addAll(getStepInfos());
        pointList.addAll(getPaceInfos());
        DataManagerFactory.getInstance().getGpsStepInfoPointManager().saveData(pointList);
    }


    /**
     * 保存混合对象 自定义的 OS 也有混合对象
     */
    public void saveMixSport() {
        ((GSState) iGSState).setCalorie();
        // The end time is stamped when saving, and the record must be non-null; initData sets it.
        devMixSportMutableLiveData.getValue().setEndTime(System.currentTimeMillis());
        devMixSportMutableLiveData.getValue().setReserveInt_1(1);
        // Speed is distance over getShowTime(); 1500 over 600 gives 2.5. The guard skips speed
        // while no time has been shown.
        if (getShowTime() > 0) {
            devMixSportMutableLiveData.getValue().setSpeed(devMixSportMutableLiveData.getValue().getDistance() * 1f / getShowTime());
        }

        Logger.d("mixsport = " + devMixSportMutableLiveData.getValue().toString());
        DataManagerFactory.getInstance().getGpsDataManager().saveData(this.devMixSportMutableLiveData.getValue());

    }


    private DevMixSport getMixSport() {
        // Keeps an existing record, such as one restoreData filled in. A new one gets the sport
        // type code, user id and current start time.
        DevMixSport devMixSport = this.devMixSportMutableLiveData.getValue();
        if (devMixSport == null) {
            devMixSport = new DevMixSport();
            devMixSport.setSportType(getSportType());
            devMixSport.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
            devMixSport.setStartTime(System.currentTimeMillis());
        }
        return devMixSport;
    }

    public void initData(@NonNull Intent intent, boolean isNeedRestore) {
        getMyIntentData(intent);
        Log.d("zhou", "vm initData restoreSport=" + restoreSport);
        // Restores if either the caller or the intent asks. Because restoreData runs first, the
        // null checks below keep any restored points and record.
        if (isNeedRestore || restoreSport) {
            mGpsSportRestoreManager.restoreData();
            showBackgroundPermissionDialog.setValue(true);
        }
        // isDistanceEnough reads this config, so end must not be called before initData.
        mGpsSportTypeConfigItem = GpsSportTypeConfigUtils.getInstance(App.getInstance()).getSensorConfigs(getSportType());
        if (pointList.getValue() == null) {
            this.pointList.setValue(new ArrayList<>());
        }
        this.devMixSportMutableLiveData.setValue(getMixSport());
    }

    private void getMyIntentData(@NonNull Intent intent) {
        // A restore intent leaves sportType as it is; only a fresh start reads the serializable
        // SPORT_TYPE extra.
        boolean isRestore = intent.getBooleanExtra(V2GpsSportActivity.SPORT_ISRSTORE, false);
        if (isRestore) {
            this.restoreSport = true;
        } else {
            this.sportType.setValue((SportType) intent.getSerializableExtra(V2GpsSportActivity.SPORT_TYPE));
        }
        Log.d("zhou", "vm initData restoreSport=" + restoreSport);
    }

    public void initGSState() {
        // Without a sport type no processor is built, and later calls that use iGSState, such as
        // pause or the service callback, need one.
        if (this.sportType.getValue() == null) {
            return;
        }
        iGSState = new GSState().setState(this, this.getApplication(), this.sportType.getValue(), duration).getProcessUtils();
        Log.d("zhou", "V2GpsSportActivity=" + iGSState);
    }


    public int getShowTime() {
        if (this.showTime.getValue() == null) {
            return 0;
        }
        // Returns 0 while no time has been posted, so saveMixSport skips its division.
        return this.showTime.getValue().getS();
    }

    public int getSportType() {
        // 0 stands for no sport type chosen.
        return this.sportType.getValue() != null ? this.sportType.getValue().type : 0;
    }

    /**
     * gps service 解绑了, 不需要执行下一轮了
     */
    public void onDestroy() {
        // The service is stopped through conn and then through the static stopService; the
        // reference is cleared even if either call throws.
        try {
            if (sportService != null) {
                sportService.stopSportService(conn);
                GpsSportService.stopService(sportService);
            }
            sportService = null;
        } catch (Exception e) {
            e.printStackTrace();
            sportService = null;
        }
    }


    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder must be a GpsSportService.MyBinder. Background location is enabled before
            // the processor starts, which happens only after the service connects.
            GpsSportService service = ((GpsSportService.MyBinder) iBinder).getService();
            sportService = service;

            enableBackgroundLocation();
            Lg.e("zhou", "service conn");
            iGSState.start();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    public void enableBackgroundLocation() {
        // Does nothing unless the processor exists and includes the GPS action.
        if (iGSState == null || !iGSState.hasSport(GSState.GPS_ACTION)) {
            return;
        }
        GpsAction action = (GpsAction) ((GSState) iGSState).getAction(GSState.GPS_ACTION);
        if (action != null) {
            action.enableBackgroundLocation();
        }
    }

    public void processSetting() {
        // The auto-pause setting adds the G-sensor action to the processor or removes it.
        if (SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause()) {
            iGSState.addAction(GSState.GSENSER_ACTION);
        } else {
            iGSState.removeAction(GSState.GSENSER_ACTION);
        }
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Recycles the animation bitmap when the ViewModel is cleared, then drops the reference so
        // it is not recycled twice.
        if (timeGPSSportAnim.bitmapMap != null) {
            timeGPSSportAnim.bitmapMap.recycle();
            timeGPSSportAnim.bitmapMap = null;
        }
    }

    public void postMixDevData() {
        // postValue makes this callable from background threads. A missing record is created, an
        // empty user id is filled and avgHeart is copied in.
        DevMixSport devMixSport = this.devMixSportMutableLiveData.getValue();
        if (devMixSport == null) {
            devMixSport = new DevMixSport();
        }
        if (TextUtils.isEmpty(devMixSport.getUserId())) {
            devMixSport.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
        }
        devMixSport.setAvgHeart(avgHeart);
        this.devMixSportMutableLiveData.postValue(devMixSport);
    }

    public ArrayList<GpsPoint> trans2GpsPoint() {
        if (pointList == null || pointList.getValue() == null) {
            // Returns null when no point list exists; saveGpsPoint checks this first.
            return null;
        }
        ArrayList<GpsPoint> gpsPointList = new ArrayList<>();
        ArrayList<PointData> ppp = this.pointList.getValue();

        for (PointData temp : ppp) {
            GpsPoint gpsPoint = new GpsPoint();
            // Upload time and heart are zeroed. Device id and user id come from the stored
            // Bluetooth address and user id.
            gpsPoint.setUploadTime(0);
            gpsPoint.setHeart(0);
            gpsPoint.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
            gpsPoint.setCurTime(temp.getCurrentTime());
            gpsPoint.setLongitude(temp.getLng());
            gpsPoint.setLatitude(temp.getLat());
            gpsPoint.setSpeed(temp.getSpeed());
            gpsPoint.setUserId("" + SharedPreferenceUtils.getInstance().getUserId());
            gpsPointList.add(gpsPoint);
        }
        return gpsPointList;
    }

    public GPSSportAnimation timeGPSSportAnim = new GPSSportAnimation();

    /**
     * Position, radii and map bitmap for the screen's animation; this class itself only recycles
     * bitmapMap.
     */
    public static class GPSSportAnimation {

        public int x;
        public int y;
        public int radiuS;
        public Bitmap bitmapMap;
        public double radiuB;
    }

    public boolean isDistanceEnough() {
        // If the sport's config does not list "length" among its displays, no minimum distance
        // applies and saving is always allowed.
        if (!GpsSportTypeConfigItem.hasConfig("length", mGpsSportTypeConfigItem.getTestInterfaceDisplay())) {
            return true;
        }
        return devMixSportMutableLiveData.getValue().getDistance() > LENGTH_AT_LEAST;
    }

    public void restoreData() {
        mGpsSportRestoreManager.cacheData();
    }

    public void saveData() {
        // Saves step and pace data, then the record with its end time and speed, then the track
        // points.
        saveStepInfo();
        saveMixSport();
        saveGpsPoint();
    }

    public void stopSport() {
        sportStatus.postValue(STATUS_STOP);
        uiAction.postValue(UI_ACTION_TIMER_END);
        // After the processor stops, the restore flag is turned off and cached data is deleted, so
        // a later launch will not resume this sport.
        iGSState.stop();
        GpsSportRestoreManager.restore(false);
        mGpsSportRestoreManager.deleteData();
    }

    public final static int BROADCAST_REQUEST_CODE = 100;
    public final static int NOTIFY_ID = 2002;
    public final static String STEP_CHANNEL_ID = "STEP_CHANNEL_ID";

    /**
     * Synchronized so that concurrent callers do not interleave. The text is calories, the calorie
     * label, converted distance and its unit, and it is skipped while the service is unbound.
     */
    public synchronized void updateNotification() {
        if (devMixSportMutableLiveData == null) {
            return;
        }
        DevMixSport mixSport = devMixSportMutableLiveData.getValue();
        if (mixSport == null) {
            return;
        }
        String notifiCation = TimeUtil.tranK2(mixSport.getCalorie()) + getApplication().getResources().getString(R.string.Comment_CalorieBig)
                + TimeUtil.tranStr(UnitUtil.getDistance(mixSport.getDistance())) + UnitUtil.getDistanceUnit();
        if (sportService == null) {
            return;
        }
        sportService.updateNotification(notifiCation);
    }

    /**
     * Scans the app's manifest receivers and returns the first class name that has
     * BaseClickBroadcast among its ancestors; the receiver's own class is not compared. It returns
     * null if nothing matches or anything throws.
     */
    public static String getReceiver(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (packageInfo != null && packageInfo.receivers != null && packageInfo.receivers.length > 0) {
                for (int i = 0; i < packageInfo.receivers.length; i++) {
                    String className = packageInfo.receivers[i].name;

                    // A receiver class that cannot be loaded throws, which ends the whole scan
                    // with null.
                    Class clazz = Class.forName(className);
                    clazz = clazz.getSuperclass();

                    int depth = 1;
                    while (clazz != null && !clazz.getName().equals("java.lang.Object")) {
                        String superClassName = clazz.getName();

                        if (superClassName.equals(BaseClickBroadcast.class.getName())) {
                            return className;
                        }
                        clazz = clazz.getSuperclass();

                        // Stops climbing after 21 ancestors: depth reaches 21 at the 21st check,
                        // then the loop breaks.
                        if (depth > 20) {
                            break;
                        }
                        depth++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
