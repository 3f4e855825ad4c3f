/*
 * Drives the screen-on/off watch image screen. createBinFile asks the model to build a file from
 * an image address, and a successful result is sent to the download activity only while a device
 * is connected. OnDataReceived handles the device's reply to a logo deletion.
 */
package cn.dradanor.mvp.presenter;

import android.os.Message;

import androidx.lifecycle.ViewModelProvider;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.OnOffWatchModel;
import cn.dradanor.mvp.model.modelinterface.IBaseOnOffWatchModel;
import cn.dradanor.mvp.view.interfaceview.IOnOffWatchScreenView;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.activity.V2BleFileDownLoadActivity;
import cn.dortafen.sport.R;

import com.hjq.permissions.XXPermissions;

import org.json.JSONObject;

public class OnOffWatchScreenPresenter<T extends IOnOffWatchScreenView> extends BasePresenter<T> {
    private IBaseOnOffWatchModel onOffWatchModel;

    public OnOffWatchScreenPresenter(T baseView) {

        super(baseView);

        // The model is scoped to the view's activity, so other presenters of that activity get the
        // same instance.
        onOffWatchModel = new ViewModelProvider(
                viewRef.get().getSelfActivity(),
                new ViewModelProvider.AndroidViewModelFactory(App.getInstance()))
                .get(OnOffWatchModel.class);
    }

    @Override
    protected void initPermissions() {
        super.initPermissions();
        // Replaces the base permission set, so checkCameraPermission checks only the camera
        // permission.
        requestPermissions = new String[] {"android.permission.CAMERA"};
    }

    /**
     * Returns true when the permission is already granted; otherwise it starts the request and
     * returns false, and the answer arrives later through the shared listener.
     */
    public boolean checkCameraPermission() {
        if (XXPermissions.isHasPermission(viewRef.get().getSelfContext(), requestPermissions)) {
            return true;
        }

        requestPermissionsWithCallback(requestPermissions, listener);

        return false;
    }

    /**
     * isChangeDefualt is passed through unchanged; code errors and failures end silently, so only
     * a successful build reaches startFileDownload.
     */
    public  void createBinFile(int dialType, String fileAddress, boolean isChangeDefualt){

        onOffWatchModel.createBinFile(viewRef.get().getSelfContext(), fileAddress, dialType, isChangeDefualt, new OnLoadDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                startFileDownload(data);
            }

            @Override
            public void onCodeError(BaseEntity<JSONObject> response) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void startFileDownload(JSONObject data) {
        //去更新页面显示升级进度
        if(K6BlueTools.isConnectOk()) {
            // The transfer itself runs in the download activity, which returns its result under
            // request code 1001.
            V2BleFileDownLoadActivity.startActivityForResult(viewRef.get().getSelfActivity(), data.toString(), 1001);
        }else{
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
        }
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);

        switch (msg.what){
            case -1396200130: //删除logo回复
                // arg1 of 1 means the deletion succeeded and the logo is removed from the view;
                // every other value shows the failure toast.
                if(msg.arg1 == 1){
                    ToastUtil.show(R.string.deletion_succeeded);
                    if(viewRef!= null) viewRef.get().delLogoImage();
                }
                else{
                    ToastUtil.show(R.string.delete_failed);
                }
                break;
        }



    }
}
