/*
 * Shows one day of stored blood-pressure readings and controls a live measurement on the watch.
 * choiceTime holds the chosen day's start in epoch seconds. Each of currentDay, nextDay and preDay
 * updates it, republishes it, and queries the database for that one-day span. testStatus is 0
 * without a connection, 2 once a start command is sent, and 1 after a stop, new pressure data, or
 * a control reply with state 0 and type 0 or 2.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import java.util.List;

public class V2BloodPressureVM extends BaseBlueToothVM {


    public final static int STATUS_READY = 1;
    public final static int STATUS_BLUE_FAILED = 0;
    public final static int STATUS_TESTING = 2;

    /**
     * 测试血压页面显示的数据
     */
    public MutableLiveData<List<BloodPressure>> mArrayListMutableLiveData = new MutableLiveData<>();

    /**
     * 测试时间点
     */
    public long choiceTime;

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    /**
     * One day in seconds, the same unit as choiceTime, so nextDay and preDay step exactly one
     * calendar day.
     */
    private int oneDaySecond = 24 * 60 * 60;

    public V2BloodPressureVM(@NonNull Application application) {
        super(application);

        currentDay();

        // The literal 1 or 0 equals STATUS_READY or STATUS_BLUE_FAILED.
        testStatus.setValue(K6BlueTools.isConnectOk() ? 1 : 0);
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Connection changes recompute status from the live connection instead of trusting the
        // message arguments.
        if (msg.what == -362897480) {
            // bluetooth connection state changed
            testStatus.postValue(K6BlueTools.isConnectOk() ? 1 : 0);
        } else if (msg.what == 1622037855) {
            // blood pressure data received
            loadDataFromDb();
            testStatus.postValue(STATUS_READY);
        } else if (msg.what == 296074808) {
            // measurement control callback
            try {
                // Reading the payload can throw when "data" is absent or of another type; the
                // catch below then leaves the status untouched.
                K6_DATA_TYPE_HR_CONTROL k6_data_type_hr_control = (K6_DATA_TYPE_HR_CONTROL) msg.getData().getSerializable("data");
                if (k6_data_type_hr_control.controlState == 0) {
                    if (k6_data_type_hr_control.controlType == 0 || k6_data_type_hr_control.controlType == 2) {
                        testStatus.postValue(STATUS_READY);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private void loadDataFromDb() {
        //查询出数据库的血压数据
        List<BloodPressure> workList = DataManagerFactory.getInstance().getBloodPressureManager().getDataList(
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
            // The view resets to today before the command is sent, so the new measurement lands in
            // the list being shown.
            currentDay();
            K6BlueTools.send_k6_data_type_real_bp(open);
            if (1 == open) {
                testStatus.postValue(STATUS_TESTING);//开始检测
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else {
            // When disconnected, no command is sent and testStatus stays the same; isNeedToast
            // only controls the message.
            if (isNeedToast)
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

}
