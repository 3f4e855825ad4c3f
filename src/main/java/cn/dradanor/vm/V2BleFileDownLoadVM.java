/*
 * Drives a watch-face transfer over Bluetooth and reports connection state, progress and the
 * parsed face layout through LiveData. The caller stores the transfer JSON with setWatchBin first.
 * The message flow then runs from pairing, which asks the watch to start, to the start reply,
 * which sets speed-up and calls downloadBle with the stored JSON, then to progress updates, a
 * completion flag, and a final result code. showDialplate separately turns a JSON string into a
 * ModifyWatchInfo for preview.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_START;
import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import org.json.JSONException;
import org.json.JSONObject;

public class V2BleFileDownLoadVM extends BaseBlueToothVM {

    public MutableLiveData<Boolean> bleStatus = new MutableLiveData<>();

    public MutableLiveData<Integer> progress = new MutableLiveData<>();

    /**
     * Set by the completion message and cleared by every downloadBle call; it decides whether a
     * non-error result code sets progress to 100.
     */
    private boolean isComplete = false;

    public MutableLiveData<Integer> faceType = new MutableLiveData<>();

    public MutableLiveData<ModifyWatchInfo> modifyWatchInfoMutableLiveData = new MutableLiveData<>();

    public boolean isSpeedUp;
    private String watchBin;

    public V2BleFileDownLoadVM(@NonNull Application application) {
        super(application);
        progress.setValue(0);
        isComplete = false;
    }


    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == -362897480) {
            // bluetooth connection state changed
            switch (msg.arg1) {
                case 1:
                    bleStatus.setValue(true);
                    ToastUtil.showToast(getApplication(), R.string.CE_Connected);
                    break;
                case 0:
                // arg1 values 0 and 2 both mean disconnected; any other value leaves bleStatus as
                // it was.
                case 2:
                    bleStatus.setValue(false);
                    break;
            }

        } else if (msg.what == -325001435) {
            // file download progress
            int progressInt = (int) msg.arg1;
            progress.setValue(progressInt);
        } else if (msg.what == -1188848833) {
            // file download complete
            isComplete = true;
        } else if (msg.what == -1903046444) {
            // watch face transfer start
            K6_DATA_TYPE_WATCH_FACE_START k6_data_type_watch_face_start = (K6_DATA_TYPE_WATCH_FACE_START) msg.getData().getSerializable("data");
            // A timed-out start reply turns speed-up off and any other reply turns it on;
            // K6BlueTools gets the flag before the transfer of the stored watchBin begins.
            if (k6_data_type_watch_face_start.isTimeOut()) {
                isSpeedUp = false;
            } else {
                isSpeedUp = true;
            }
            K6BlueTools.setSpeedUp(isSpeedUp);
            Logger.i("data5-开始传表盘" + isSpeedUp);
            downloadBle(watchBin);
        } else if (msg.what == 1843568253) {
            // watch face transfer result
            int code = msg.arg1;
            // Any code other than -101 shows an error toast and forces a direct reconnect whether
            // or not completion was seen; -101 after completion sets progress to 100, and before
            // completion it changes nothing.
            if (isComplete) {
                if (code != -101) {
                    Logger.i("传表盘错误应答，重新传1");
                    ToastUtil.showToast(getApplication(), "error");
                    K6BlueTools.reconectDevDirect();
                } else {
                    progress.setValue(100);
                }
            } else {
                if (code != -101) {
                    Logger.i("传表盘错误应答，重新传2");
                    ToastUtil.showToast(getApplication(), "error");
                    K6BlueTools.reconectDevDirect();
                }
            }
        } else if (msg.what == -2051982863) {
            // pairing succeeded
            Logger.i("配对成功");
            try {
                // Blocks the calling thread for two seconds before sending the watch-face start
                // request.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            K6BlueTools.watchFaceStart();
        }
    }

    public void downloadBle(String jsonData) {
        Log.d("trace", "jsonData=" + jsonData);
        isComplete = false;
        K6BlueTools.startFileDownload(jsonData);
    }

    public void setWatchBin(String watchBin) {
        this.watchBin = watchBin;
    }

    public void showDialplate(String data) {
        // faceType is set before the object exists, so a bad string or a missing faceType posts
        // null, while a later missing key, such as color, posts a partly filled object.
        ModifyWatchInfo modifyWatchInfo = null;
        try {
            JSONObject json = new JSONObject(data);
            faceType.setValue(json.getInt("faceType"));
            modifyWatchInfo = new ModifyWatchInfo();
            modifyWatchInfo.setFilePath(json.getString("imgPath"));
            modifyWatchInfo.setTime_pos(json.getInt("time_pos"));
            modifyWatchInfo.setTime_up(json.getInt("time_up"));
            modifyWatchInfo.setTime_down(json.getInt("time_down"));
            modifyWatchInfo.setColor(json.getInt("color"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        modifyWatchInfoMutableLiveData.postValue(modifyWatchInfo);
    }
}
