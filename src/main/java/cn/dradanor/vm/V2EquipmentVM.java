/*
 * Fetches a device's watch-face preview URL over HTTP and turns Bluetooth messages about the
 * do-not-disturb and lift-wrist switches into display strings. Callers observe the LiveData
 * fields: deviceDetailData gets the URL after a successful request, which is also cached per
 * device id, while disturbData and liftWristData get the localized open or close label.
 * OnDataReceived also persists the do-not-disturb switch and, when the message carries them, its
 * start and end times.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;

import cn.ralravik.entity.NoDisturbEntity;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.entity.DeviceDetailBean;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class V2EquipmentVM extends BaseBlueToothVM {
    public MutableLiveData<String> deviceDetailData = new MutableLiveData<>();
    public MutableLiveData<String> disturbData = new MutableLiveData<>();
    public MutableLiveData<String> liftWristData = new MutableLiveData<>();

    public V2EquipmentVM(@NonNull Application application) {
        super(application);
    }
    /**
     * Zero-pads values below 10 to two digits, so 7 becomes "07" and 12 stays "12", for the stored
     * do-not-disturb hours and minutes.
     */
    private String formatTime(int time){
        if(time<10){
            return "0"+time;
        }else{
            return ""+time;
        }
    }


    /**
     * Built once when the class loads; it ends with a separator so a file name can be appended
     * directly.
     */
    public static String devicePreviewImagePath = FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + "previews"+ File.separator;

    public void loadDevicePreImage(int deviceId) {
                obtainDeviceDetail(deviceId);

    }
    /**
     * Time in milliseconds of the latest call to obtainDeviceDetail, whether it sent a request or
     * not.
     */
    private long exitTime = 0;
    @SuppressLint("CheckResult")
    private void obtainDeviceDetail(int deviceId) {
        // Skip the request if the previous call was less than 2 seconds ago
        if( System.currentTimeMillis()-exitTime<2000){
            // Refreshing the time on a skipped call too means steady calls keep being skipped:
            // calls at 0, 1500 and 3000 ms send only the first request, since 3000 - 1500 is under
            // 2000.
            exitTime = System.currentTimeMillis();
            return;
        }
        exitTime = System.currentTimeMillis();
        RetrofitFactory.getInstence().API(V2HttpInterface.class).getDeviceDetail(String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<DeviceDetailBean>(null, false) {
                    @Override
                    protected void onSuccess(DeviceDetailBean deviceDetailBean) {
                        // The result is delivered on the main thread, so setValue can be used; the
                        // URL is cached under the device id before observers are told.
                        SharedPreferenceUtils.getInstance().setSAVE_WATCHFACEPREVIEWIMAGE(deviceId, deviceDetailBean.getPreviewUrl());
                        deviceDetailData.setValue(deviceDetailBean.getPreviewUrl());

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean netWork) {

                    }

                    @Override
                    protected void onCodeError(BaseEntity<DeviceDetailBean> entity) {
                        super.onCodeError(entity);

                    }
                });
    }

    @Override
    public void OnDataReceived(Message msg) {
        switch (msg.what) {
            // The switch state comes from arg1, nonzero meaning on, and is saved and posted even
            // when the bundle holds no K6_NoDisturb; only the times depend on it.
            case -1599861463:
                K6_NoDisturb noDisturb = (K6_NoDisturb) msg.getData().getSerializable("data");
                SharedPreferenceUtils.getInstance().setNoDisturbSwitch(msg.arg1 != 0);
                NoDisturbEntity noDisturbEntity = new NoDisturbEntity();
                if(noDisturb!=null){
                    noDisturbEntity.setStart_hour(formatTime(noDisturb.getStart_time_hour()));
                    noDisturbEntity.setStart_min(formatTime(noDisturb.getStart_time_min()));
                    noDisturbEntity.setEnd_hour(formatTime(noDisturb.getEnd_time_hour()));
                    noDisturbEntity.setEnd_min(formatTime(noDisturb.getEnd_time_min()));
                    SharedPreferenceUtils.saveObject("NO_DISTURB_YD",noDisturbEntity);
                }
                // postValue works from any thread, unlike the setValue used in onSuccess.
                disturbData.postValue(getContentStrByBoolean(msg.arg1 != 0));
                break;
            case -2143756034:
                liftWristData.postValue(getContentStrByBoolean(msg.arg1 != 0));
                break;
            default:
                break;
        }
    }

    public String getContentStrByBoolean(boolean isOpen) {
        return isOpen ? getApplication().getString(R.string.equipment_open) : getApplication().getString(R.string.equipment_close);
    }
}
