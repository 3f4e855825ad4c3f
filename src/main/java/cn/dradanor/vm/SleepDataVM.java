/*
 * A Bluetooth-backed view model for sleep data that logs its creation and holds a DevSport
 * LiveData; initData and the device message callback both have empty bodies, so incoming messages
 * change nothing.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.data.sql.entity.DevSport;
import cn.dradanor.vm.base.BaseBlueToothVM;

public class SleepDataVM extends BaseBlueToothVM {

    private static final String TAG = "trace";
    public MutableLiveData<DevSport> devSportLivedata =new MutableLiveData<>();

    public SleepDataVM(@NonNull Application application) {
        super(application);
        Log.d(TAG, "SleepDataVM");
    }

    public void initData(){
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
