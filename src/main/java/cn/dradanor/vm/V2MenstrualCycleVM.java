/*
 * Holds the menstrual cycle settings shared with the device. At construction it loads the saved
 * record, and if the record is absent or has a zero day count or period, it builds a default
 * record starting now, then pushes that record to the device and storage. Callers edit the held
 * object, then call sysTodev to notify observers, send it over Bluetooth and save it.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2MenstrualCycleVM extends BaseBlueToothVM {
    public MutableLiveData<K6_DATA_TYPE_WOMAN_STAGE_INFO> mMutableLiveData=new MutableLiveData<>();
    public V2MenstrualCycleVM(@NonNull Application application) {
        super(application);
        K6_DATA_TYPE_WOMAN_STAGE_INFO stage_info=(K6_DATA_TYPE_WOMAN_STAGE_INFO) SharedPreferenceUtils.readObject("EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO");
        if (stage_info==null){
            initMenstrualCycle();
        }else {
            // A zero day count or period counts as unusable, so the default record replaces it.
            if (stage_info.getDay_num()==0||stage_info.getPeroid()==0) {
                initMenstrualCycle();
            }else {
                mMutableLiveData.setValue(stage_info);
            }
        }

    }

    private void initMenstrualCycle(){
        K6_DATA_TYPE_WOMAN_STAGE_INFO stageInfo=new K6_DATA_TYPE_WOMAN_STAGE_INFO(1,System.currentTimeMillis(),5,28,1,new byte[]{0,9},0,0,0,0);
        mMutableLiveData.setValue(stageInfo);
        // The default is also sent to the device and saved, so the device and storage hold the
        // same record as the screen.
        sysTodev();
    }

    @Override
    public void OnDataReceived(Message msg) {

    }

    /**
     * Left-pads single digits to two characters: 7 gives "07" and 15 gives "15".
     */
    public String getRemindTime(int minutes){
        if (minutes<10){
            return "0"+minutes;
        }else {
            return minutes+"";
        }
    }

    public void sysTodev(){
        // Sets the same instance again so observers see in-place edits made by callers before this
        // call.
        mMutableLiveData.setValue(mMutableLiveData.getValue());
        K6BlueTools.setK6_DATA_TYPE_WOMAN_STAGE_INFO(mMutableLiveData.getValue());
        SharedPreferenceUtils.saveObject("EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO",mMutableLiveData.getValue());
    }



}
