/*
 * Holds the wrist-raise display switch as LiveData, loaded at construction from the
 * EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH preference. sysTodev sends the current value to the
 * device through K6BlueTools and saves it again under the same key.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2LiftWristBrightVM extends BaseBlueToothVM {

    public MutableLiveData<K6_DATA_TYPE_HAND_RISE_SWITCH> mMutableLiveData = new MutableLiveData<>();

    public V2LiftWristBrightVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_HAND_RISE_SWITCH hand_rise_switch = (K6_DATA_TYPE_HAND_RISE_SWITCH) SharedPreferenceUtils.readObject("EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH");
        if (hand_rise_switch == null) {
            // Used when nothing has been saved yet; the five arguments are passed through as they
            // stand.
            hand_rise_switch = new K6_DATA_TYPE_HAND_RISE_SWITCH(0, 0, 0, 0, 0);
        }
        mMutableLiveData.setValue(hand_rise_switch);
    }

    public void getShowContent() {

    }

    public void sysTodev() {
        K6_DATA_TYPE_HAND_RISE_SWITCH hand_rise_switch = mMutableLiveData.getValue();
        // Setting the same object again notifies observers before the value is sent and saved.
        mMutableLiveData.setValue(hand_rise_switch);
        K6BlueTools.setDATA_TYPE_HAND_RISE_SWITCH(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject("EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH", mMutableLiveData.getValue());
    }

    /**
     * Incoming Bluetooth messages are ignored here.
     */
    @Override
    public void OnDataReceived(Message message) {

    }
}
