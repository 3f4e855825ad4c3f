/*
 * Shows one day of stored blood-oxygen readings and runs a live measurement on the watch.
 * choiceTime is the selected day's start in epoch seconds. currentDay, nextDay and preDay move it,
 * publish it, and reload readings for the span from choiceTime to choiceTime plus one day.
 * testStatus takes the three STATUS values: 0 while disconnected, 2 after a start command, and 1
 * after a stop, new oxygen data, or a control message with state 0 and type 0 or 3.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import java.util.List;

public class V2BloodOxygenVM extends BaseBlueToothVM {

    public final static int STATUS_READY = 1;
    public final static int STATUS_BLUE_FAILED = 0;
    public final static int STATUS_TESTING = 2;

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();

    /**
     * Kept in seconds to match choiceTime, which is divided down from milliseconds.
     */
    private int oneDaySecond = 24 * 60 * 60;

    /**
     * 测试血氧页面显示的数据
     */
    public MutableLiveData<List<BloodOxygen>> mArrayListMutableLiveData = new MutableLiveData<>();

    /**
     * 测试时间点
     */
    public long choiceTime;
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();


    public V2BloodOxygenVM(@NonNull Application application) {
        super(application);

        currentDay();

        // 1 and 0 here are STATUS_READY and STATUS_BLUE_FAILED.
        testStatus.setValue(K6BlueTools.isConnectOk() ? 1 : 0);
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == -362897480) {
            // bluetooth connection state changed
            testStatus.postValue(K6BlueTools.isConnectOk() ? 1 : 0);
        } else if (msg.what == 1622038228) {
            // blood oxygen data received
            loadDataFromDb();
            testStatus.postValue(STATUS_READY);
        } else if (msg.what == 296074808) {
            // measurement control callback
            try {
                K6_DATA_TYPE_HR_CONTROL k6_data_type_hr_control = (K6_DATA_TYPE_HR_CONTROL) msg.getData().getSerializable("data");
                if (k6_data_type_hr_control.controlState == 0) {
                    if (k6_data_type_hr_control.controlType == 0 || k6_data_type_hr_control.controlType == 3) {
                        testStatus.postValue(STATUS_READY);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private void loadDataFromDb() {
        //查询出数据库的血氧数据
        List<BloodOxygen> workList = DataManagerFactory.getInstance().getBloodOxygenManager().getDataList(
                new String[]{"" + SharedPreferenceUtils.getInstance().getUserId(), "" + choiceTime, "" + (choiceTime + oneDaySecond), SharedPreferenceUtils.getInstance().getBlueAddress()});

        mArrayListMutableLiveData.postValue(workList);
    }

    public void currentDay() {
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay() {
        choiceTime += oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void preDay() {
        choiceTime -= oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void sendStartCmd(int open, boolean isNeedToast) {
        if (K6BlueTools.isConnectOk()) {
            // Starting or stopping first jumps back to today, so readings that arrive afterwards
            // reload into the current day's list.
            currentDay();
            K6BlueTools.send_k6_data_type_real_o2(open);
            if (1 == open) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else {
            // Without a connection nothing is sent and testStatus is left as it was; the toast
            // appears only when requested.
            if (isNeedToast)
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }
}
