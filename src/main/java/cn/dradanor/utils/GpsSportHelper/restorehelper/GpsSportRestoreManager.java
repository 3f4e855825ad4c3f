/*
 * Saves an in-progress GPS workout from a view model into shared preferences and puts it back
 * later, with a separate stored flag marking that a saved workout exists. The static methods read
 * and write that flag and, when it is set, show a dialog offering to resume or discard. Discarding
 * clears the flag and deletes every saved entry. Instance methods work on the view model given to
 * the constructor: cacheData writes each field under its own key, restoreData reads them back and
 * deleteData removes them. cacheData never touches the flag, so it is set only through restore.
 */
package cn.dradanor.utils.GpsSportHelper.restorehelper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.SportType;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dortafen.sport.R;

import com.talsaro.v2.gps.map.gpsutils.HhMmSs;
import com.talsaro.v2.gps.map.loc.PointData;

import java.io.Serializable;
import java.util.ArrayList;

public class GpsSportRestoreManager {


    /**
     * cacheData and restoreData dereference this, so a manager built with null, as the discard
     * path does, can only delete entries or read them raw.
     */
    V2GpsSportVM sportViewModel;
    public MutableLiveData<DevMixSport> devMixSportMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<HhMmSs> showTime = new MutableLiveData<>();
    public MutableLiveData<ArrayList<PointData>> pointList = new MutableLiveData<>();
    public MutableLiveData<SportType> sportType = new MutableLiveData<>();
    public static final String SPORT_TYPE = "GPS_SPORT_TYPE";
    public static final String SPORT_DEVMIXSPORT = "SPORT_DEVMIXSPORT";
    public static final String SPORT_PACEINFOS = "SPORT_PACEINFOS";
    public static final String SPORT_STEPINFOS = "SPORT_STEPINFOS";
    public static final String SPORT_POINTLIST = "SPORT_POINTLIST";
    public static final String SPORT_DURATION = "SPORT_DURATION";
    /**
     * 是否有需要恢复的运动
     */
    public static final String HASE_SPORT = "HASE_SPORT";


    public static boolean hasResore() {
        return SharedPreferenceUtils.getInstance().getBooleanFromKey(HASE_SPORT);
    }

    public static void restore(boolean resoreState) {
        SharedPreferenceUtils.getInstance().saveBooleanForKey(HASE_SPORT, resoreState);
    }

    /**
     * Returns without showing anything when no saved workout is flagged.
     */
    public static void showRestoreSportDialog(Context context) {
        if (!GpsSportRestoreManager.hasResore())
            return;

        CustomDialog dialog = new CustomDialog(context);
        dialog.setText(
                context.getResources().getString(R.string.gps_sport_restore_sport_dialog_title),
                context.getResources().getString(R.string.gps_sport_restore_sport_dialog),
                context.getResources().getString(R.string.CE_Cancel),
                context.getResources().getString(R.string.Comment_sure)
        );
        // Not cancelable, so the user must choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A null view model is enough here because deleteData only removes preference
                // keys.
                GpsSportRestoreManager gpsSportRestoreManager = new GpsSportRestoreManager(null);
                // The flag is cleared as well as the data, so the next call to
                // showRestoreSportDialog returns early instead of prompting again.
                GpsSportRestoreManager.restore(false);
                gpsSportRestoreManager.deleteData();
                // 需要弹出后台申请的dialog
                if (SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()) {
                    SharedPreferenceUtils.getInstance().setGPSShowSettingBackgroundPermission(false);
                    V2BackGroundPermissionActivity.start(context, R.string.background_permission_text_content_for_gpssport);
                }
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Resuming leaves the flag and the saved entries untouched and hands them to the
                // activity to restore.
                V2GpsSportActivity.restoreMyActivity(context);
            }
        });
        dialog.show();

    }

    public GpsSportRestoreManager(V2GpsSportVM viewModel) {
        this.sportViewModel = viewModel;
    }

    /**
     * A null value writes nothing, so an entry saved earlier under the same key stays and is what
     * restoreData will read.
     */
    public void cache(String key, Serializable value) {
        if (value != null) {
            SharedPreferenceUtils.getInstance().saveObject(key, value);
        }
    }

    /**
     * Writes go in a fixed order inside one try, so if a later step throws, for example when
     * showTime holds no value, the entries already written stay saved and the failure is only
     * printed.
     */
    public void cacheData() {
        try {
            this.cache(SPORT_TYPE, sportViewModel.sportType.getValue());
            this.cache(SPORT_DEVMIXSPORT, sportViewModel.devMixSportMutableLiveData.getValue());
            this.cache(SPORT_PACEINFOS, sportViewModel.getPaceInfos());
            this.cache(SPORT_STEPINFOS, sportViewModel.getStepInfos());
            this.cache(SPORT_POINTLIST, sportViewModel.pointList.getValue());
            // Stores the getS() value multiplied by 1000, so 90 is saved as 90000; restoreData
            // puts this number into duration, not into showTime.
            this.cache(SPORT_DURATION, new Integer(sportViewModel.showTime.getValue().getS() * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteData() {
        SharedPreferenceUtils.getInstance().delete(SPORT_TYPE);
        SharedPreferenceUtils.getInstance().delete(SPORT_DEVMIXSPORT);
        SharedPreferenceUtils.getInstance().delete(SPORT_PACEINFOS);
        SharedPreferenceUtils.getInstance().delete(SPORT_STEPINFOS);
        SharedPreferenceUtils.getInstance().delete(SPORT_POINTLIST);
        SharedPreferenceUtils.getInstance().delete(SPORT_DURATION);
    }

    /**
     * Returns whatever object was stored under the key, leaving the cast to the caller.
     */
    public Object getData(String key) {
        return SharedPreferenceUtils.getInstance().readObject(key);
    }

    /**
     * Each key is read and null-checked on its own, so a missing entry leaves the view model's
     * current value as it is. The casts expect the types cacheData wrote under the same keys.
     */
    public void restoreData() {
        Object sport_type_bean = SharedPreferenceUtils.getInstance().readObject(SPORT_TYPE);
        if (sport_type_bean != null) {
            sportViewModel.sportType.setValue((SportType) sport_type_bean);
        }
        Object dev_mix_sport_bean = SharedPreferenceUtils.getInstance().readObject(SPORT_DEVMIXSPORT);
        if (dev_mix_sport_bean != null)
            sportViewModel.devMixSportMutableLiveData.setValue((DevMixSport) dev_mix_sport_bean);
        Object paceinfos_bean = SharedPreferenceUtils.getInstance().readObject(SPORT_PACEINFOS);
        if (paceinfos_bean != null)
            sportViewModel.setPaceInfos((ArrayList) paceinfos_bean);
        Object stepinfos_bean = SharedPreferenceUtils.getInstance().readObject(SPORT_STEPINFOS);
        if (stepinfos_bean != null)
            sportViewModel.setStepInfos((ArrayList) stepinfos_bean);
        Object pointList_bean = SharedPreferenceUtils.getInstance().readObject(SPORT_POINTLIST);
        if (pointList_bean != null)
            sportViewModel.pointList.setValue((ArrayList) pointList_bean);
        Object duration_bean = SharedPreferenceUtils.getInstance().readObject(SPORT_DURATION);
        if (duration_bean != null)
            sportViewModel.duration = (Integer) duration_bean;
        // Logs the restored state.
        Log.d("GpsRestore", "gps restore = " + sportViewModel.getPaceInfos().toString());
        Log.d("GpsRestore", "gps restore = " + sportViewModel.getStepInfos().toString());
        Log.d("GpsRestore", "gps restore = " + sportViewModel.devMixSportMutableLiveData.getValue());
        Log.d("GpsRestore", "gps restore = " + sportViewModel.pointList.getValue());
        Log.d("GpsRestore", "gps restore = " + sportViewModel.duration);

    }
}
