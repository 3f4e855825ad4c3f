/*
 * Forwards OTA progress from Bluetooth messages to mProgress, and on a disconnection message posts
 * BLUE_CLOSE instead, so one observer sees both progress and loss of the link.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.dradanor.vm.base.BaseBlueToothVM;

public class V2ForceOtaVM extends BaseBlueToothVM {


    public static final int BLUE_CLOSE = -1;

    public MutableLiveData<Integer> mProgress = new MutableLiveData<>();

    public V2ForceOtaVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == 908292122) {
            int progress = msg.arg1;
            mProgress.postValue(progress);
        }
        // Checked separately from the progress case; the message codes differ, so a message
        // matches at most one branch.
        if (msg.what == -362897480 && msg.arg1 == BluetoothProfile.STATE_DISCONNECTED) {
            mProgress.postValue(BLUE_CLOSE);
        }
    }
}
