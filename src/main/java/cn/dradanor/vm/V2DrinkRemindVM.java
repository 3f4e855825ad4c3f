/*
 * Loads the drink-reminder alarm from shared preferences, falling back to an alarm built from six
 * zeros when none is saved, and exposes it as LiveData. Callers change the held object in place
 * and then call sysTodev. sysTodev sets the object again to notify observers, sends it to the
 * watch and saves it under the same key. Device messages and getShowContent are ignored.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2DrinkRemindVM extends BaseBlueToothVM {


    public MutableLiveData<K6_DATA_TYPE_DRINK_ALARM> mMutableLiveData = new MutableLiveData<>();

    public V2DrinkRemindVM(@NonNull Application application) {
        super(application);

        K6_DATA_TYPE_DRINK_ALARM getK6_data_type_drink_alarm = (K6_DATA_TYPE_DRINK_ALARM) SharedPreferenceUtils.readObject("EQUIPMENT_DRINKREMIND");
        // The fallback keeps the LiveData non-null, which sysTodev needs when it passes the value
        // on.
        getK6_data_type_drink_alarm = getK6_data_type_drink_alarm == null ? new K6_DATA_TYPE_DRINK_ALARM(0, 0, 0, 0, 0, 0) : getK6_data_type_drink_alarm;
        mMutableLiveData.setValue(getK6_data_type_drink_alarm);
    }


    public void sysTodev() {
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_DRINK_ALARM(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject("EQUIPMENT_DRINKREMIND", mMutableLiveData.getValue());
    }

    @Override
    public void OnDataReceived(Message msg) {

    }

    public void getShowContent() {
    }


}
