/*
 * Runs a live ECG measurement, publishing each incoming sample and a test status of 0 when
 * disconnected, 2 while testing and 1 when ready. sendStartCmd sends its argument only when the
 * device is connected; otherwise it just shows a toast.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import java.util.ArrayList;

public class V2EcgVM extends BaseBlueToothVM {

    public final static int STATUS_READY = 1;
    public final static int STATUS_BLUE_FAILED = 0;
    public final static int STATUS_TESTING = 2;

    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();
    public MutableLiveData<K6_DATA_TYPE_REAL_ECG> mK6_data_type_real_ecgMutableLiveData = new MutableLiveData<>();


    public V2EcgVM(@NonNull Application application) {
        super(application);
        // 1 and 0 stand for STATUS_READY and STATUS_BLUE_FAILED.
        testStatus.setValue(K6BlueTools.isConnectOk() ? 1 : 0);
        // Observers see null until the first real-time sample arrives.
        mK6_data_type_real_ecgMutableLiveData.setValue(null);
    }


    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == -362897480) {
            // bluetooth connection state changed
            testStatus.postValue(K6BlueTools.isConnectOk() ? 1 : 0);
        } else if (msg.what == -1256431496) {
            // real-time ECG data received
            ArrayList<K6_DATA_TYPE_REAL_ECG> ecgTestDatas = (ArrayList<K6_DATA_TYPE_REAL_ECG>) msg.getData().getSerializable("data");
            // A null or empty batch leaves both LiveData values unchanged.
            if (ecgTestDatas == null || ecgTestDatas.size() == 0) {
                return;
            }
            for (K6_DATA_TYPE_REAL_ECG k6_data_type_real_ecg : ecgTestDatas) {
                // Entries are handled in order: one with time 0 marks the test ready, and each
                // other entry replaces the published sample, so observers see them one by one and
                // the last one remains.
                if (k6_data_type_real_ecg.getTime() == 0) {
                    testStatus.postValue(STATUS_READY);
                } else {
                    mK6_data_type_real_ecgMutableLiveData.setValue(k6_data_type_real_ecg);
                }
            }
        }
    }

    public void sendStartCmd(int open) {
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_real_ecg(open);
            // Any open value other than 1 is treated as a stop and sets status to ready.
            if (1 == open) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }


}
