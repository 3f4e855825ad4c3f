/*
 * Passes a K6_DATA_TYPE_WOMAN_STAGE_INFO object to K6BlueTools, then saves the same object in
 * shared preferences under a fixed key. Bluetooth messages passed to OnDataReceived are ignored.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2RemindersModeVM   extends BaseBlueToothVM {

    public V2RemindersModeVM(@NonNull Application application) {
        super(application);
    }

    public void sysTodev(K6_DATA_TYPE_WOMAN_STAGE_INFO infoParams) {
        K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(infoParams);
        SharedPreferenceUtils.saveObject("EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO", infoParams);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
