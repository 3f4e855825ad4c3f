/*
 * View model for a time and date format setting screen. It builds two label arrays from string
 * resources and reads the saved sync-time object from shared preferences. Syncing sends the time
 * over Bluetooth, then saves the chosen object under the same key.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

public class V2TimeFormatVM extends BaseBlueToothVM {
    public V2TimeFormatVM(@NonNull Application application) {
        super(application);
    }

    public String[] timeFormats;
    public String[] dateFormats;
    public int timeForm;//时间格式

    {
        // Instance initializers run after super(application), so getApplication() already works
        // here; array order fixes which index maps to which label.
        timeFormats = new String[]{getApplication().getResources().getString(R.string.CE_TimeShowType12), getApplication().getResources().getString(R.string.CE_TimeShowType24)};
    }

    {
        dateFormats = new String[]{getApplication().getResources().getString(R.string.device_dateFormatMD), getApplication().getResources().getString(R.string.device_dateFormatDM)};
    }


    /**
     * Returns the stored object, or the current time when nothing is saved; null only when reading
     * or casting throws.
     */
    public K6_CESyncTime getTimeFormat() {
        try {
            K6_CESyncTime timeDateType = (K6_CESyncTime) SharedPreferenceUtils.readObject("EQUIPMENT_TIMEDATE_TYPE");
            if (timeDateType != null) {
                return timeDateType;
            }
            return K6_CESyncTime.getCurrentTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls sendTime, which takes no argument, then stores the given object under the key
     * getTimeFormat reads.
     */
    public void sysTimeFormat(K6_CESyncTime time) {
        //发送时间和日期格式
        K6BlueTools.sendTime();
        //保存时间和日期格式
        SharedPreferenceUtils.saveObject("EQUIPMENT_TIMEDATE_TYPE", time);

    }



    @Override
    public void OnDataReceived(Message msg) {

    }




}
