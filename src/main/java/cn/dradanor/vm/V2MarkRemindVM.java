/*
 * Keeps the on/off setting of the device's target alarm, loaded at construction from stored
 * preferences or created fresh when nothing is stored. Calling sysTodev flips the switch, notifies
 * observers, sends the updated object to the device over Bluetooth and saves it back under the
 * same key.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2MarkRemindVM extends BaseBlueToothVM {
    public MutableLiveData<K6_DATA_TYPE_TARGET_ALARM> mMutableLiveData=new MutableLiveData<>();
    public V2MarkRemindVM(@NonNull Application application) {
        super(application);
        // Reads the object saved by sysTodev under this key, so the last choice survives restarts.
        K6_DATA_TYPE_TARGET_ALARM k6_data_type_target_alarm=(K6_DATA_TYPE_TARGET_ALARM) SharedPreferenceUtils.readObject("EQUIPMENT_MARKREMIND");
        if (k6_data_type_target_alarm==null){
            // Fallback when nothing has been saved yet, so the LiveData is never empty after
            // construction.
            k6_data_type_target_alarm=new K6_DATA_TYPE_TARGET_ALARM(1);
        }
        mMutableLiveData.setValue(k6_data_type_target_alarm);
    }

    public void sysTodev(boolean on){
        // Edits the held object in place, then sets it again so observers are notified; the device
        // call and save then both use this same updated instance.
        mMutableLiveData.getValue().setOnoff(on?1:0);
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setTargetAlarm(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject("EQUIPMENT_MARKREMIND",mMutableLiveData.getValue());
    }

    @Override
    public void OnDataReceived(Message msg) {
    }
}
