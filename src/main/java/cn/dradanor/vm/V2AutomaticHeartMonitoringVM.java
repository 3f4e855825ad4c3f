/*
 * Holds the watch's automatic heart-rate switch settings, loaded from shared preferences at
 * construction, and pushes changes to the device. Each sync method sets one on/off field (1 for
 * open, 0 otherwise) on the object already held in the LiveData. It then sets that same object
 * again so observers are notified, sends it through K6BlueTools, and saves it under the same
 * preference key so the next construction starts from it.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2AutomaticHeartMonitoringVM extends BaseBlueToothVM {

    public MutableLiveData<K6_DATA_TYPE_HEART_AUTO_SWITCH> mMutableLiveData = new MutableLiveData<>();

    public V2AutomaticHeartMonitoringVM(@NonNull Application application) {
        super(application);

        K6_DATA_TYPE_HEART_AUTO_SWITCH k6_data_type_heart_auto_switch = (K6_DATA_TYPE_HEART_AUTO_SWITCH) SharedPreferenceUtils.readObject("EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH");
        // With nothing saved under the key, both switches start at 0, so the LiveData always holds
        // an object and the sync methods can mutate it directly.
        k6_data_type_heart_auto_switch = null == k6_data_type_heart_auto_switch
                ? new K6_DATA_TYPE_HEART_AUTO_SWITCH(0, 0)
                : k6_data_type_heart_auto_switch;
        mMutableLiveData.setValue(k6_data_type_heart_auto_switch);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }


    public void syncAutoHeartToDevice(boolean isOpen) {
        mMutableLiveData.getValue().setAutoHROnoff(isOpen ? 1 : 0);
        // Mutating the held object does not notify observers by itself; setting the same instance
        // again does.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_HEART_AUTO_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject("EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH", mMutableLiveData.getValue());
    }

    public void syncHR24HourToDevice(boolean isOpen) {
        mMutableLiveData.getValue().setHr24hOnoff(isOpen ? 1 : 0);
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_HEART_AUTO_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject("EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH", mMutableLiveData.getValue());
    }
}
