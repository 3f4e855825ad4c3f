/*
 * Drives the multi-photo custom watch-face editor around one shared ModifyWatchInfo, which is
 * restored from shared preferences, filled from the watch in setWatchInfo and given image files by
 * the background image helpers. createBinFile passes that object, the dial type and changePhoto to
 * the model, and the model's JSON result goes to startFileDownload. startFileDownload either
 * starts the Bluetooth transfer directly, keeping the JSON in pendingDownload, or opens the
 * download screen for the custom photo type. OnDataReceived then handles device replies: progress,
 * a later resend of the pending transfer, and photo deletion. The remaining helpers turn picker
 * lists into label arrays and map stored values to list positions and back.
 */
package cn.dradanor.mvp.presenter;

import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ColorTransition;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.SwitchModeBean;
import cn.dradanor.entity.SwitchTimeBean;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.ModifyMultipleCustomDialModel;
import cn.dradanor.mvp.model.modelinterface.IBaseModifyMultipleCustomDialModel;
import cn.dradanor.mvp.view.interfaceview.IModifyMultipleCustomDialView;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.watchprocesshelper.GetAssertFiles;
import cn.dradanor.view.activity.V2BleFileDownLoadActivity;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class ModifyMultipleCustomDialPresenter<T extends IModifyMultipleCustomDialView> extends BasePresenter<T> {

    /**
     * Edited face settings shared by createBinFile, saveImg and setWatchInfo; the constructor
     * replaces this initial instance.
     */
    public ModifyWatchInfo          modifyWatchInfo = new ModifyWatchInfo();
    private IBaseModifyMultipleCustomDialModel modifyMultipleCustomDialModel;
    /**
     * JSON of the last direct transfer, kept so OnDataReceived can resend it when the device
     * signals it is ready; custom-photo transfers never set it.
     */
    JSONObject pendingDownload;//待下载的json


    public ModifyMultipleCustomDialPresenter(T baseView) {

        super(baseView);

        // The model comes from a ViewModelProvider scoped to the view's activity, so presenters
        // created for the same activity share one model instance.
        modifyMultipleCustomDialModel = new ViewModelProvider(
                viewRef.get().getSelfActivity(),
                new ViewModelProvider.AndroidViewModelFactory(App.getInstance()))
                .get(ModifyMultipleCustomDialModel.class);

        // Restores the settings saved under "ALBUMDIALINFO"; when nothing is stored, a fresh
        // object is used so later setters never see null.
        modifyWatchInfo = (ModifyWatchInfo)SharedPreferenceUtils.readObject("ALBUMDIALINFO");
        if(modifyWatchInfo == null){
            modifyWatchInfo = new ModifyWatchInfo();
        }

    }

    /**
     * Photo type chosen by the view; it must be set before createBinFile, and it also decides how
     * startFileDownload and the progress message behave.
     */
    public int changePhoto;


    @Override
    protected void initPermissions() {
        super.initPermissions();
        // Replaces whatever the base class prepared, so checkPermission only checks the camera
        // permission.
        requestPermissions = new String[] {"android.permission.CAMERA"};
    }

    /**
     * Returns true when the camera permission is already granted; otherwise it starts the request
     * and returns false, and the result arrives later through the shared listener.
     */
    public boolean checkPermission() {
        if (XXPermissions.isHasPermission(viewRef.get().getSelfContext(), requestPermissions)) {
            return true;
        }

        requestPermissionsWithCallback(requestPermissions, listener);

        return false;
    }

    /**
     * Only a successful build continues to the transfer; code errors and failures end here with no
     * message to the user.
     */
    public void createBinFile(int dialType) {
        modifyMultipleCustomDialModel.createBinFile(viewRef.get().getSelfContext(),modifyWatchInfo, dialType, changePhoto, new OnLoadDataListener<JSONObject>() {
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

    /**
     * With no connected device only a toast is shown and nothing is stored; with a connection,
     * non-custom types go straight to Bluetooth, while the custom type is handed to the download
     * activity with request code 1001.
     */
    private void startFileDownload(JSONObject data) {

        if(K6BlueTools.isConnectOk()) {
            if(changePhoto != Constant.PHOTOTYPE.CUSTOM_TYPE) {
                pendingDownload = data;
                K6BlueTools.startFileDownload(data.toString());
            }
            else{
                //去更新页面显示升级进度
                V2BleFileDownLoadActivity.startActivityForResult(viewRef.get().getSelfActivity(), data.toString(), 1001);
            }
        }else{
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
        }
    }


    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        switch (msg.what) {
            // Full progress is pushed to the view only for non-custom types, because custom
            // transfers report through the download activity instead.
            case -325001435:
                if(changePhoto != Constant.PHOTOTYPE.CUSTOM_TYPE) viewRef.get().setDialProgress(100);

                break;
            case -1903046444://可以立即立即下载
                // The transfer is only resent when a direct transfer was started earlier;
                // pendingDownload is not cleared, so repeated messages resend the same JSON.
                if (pendingDownload != null){
                    K6BlueTools.startFileDownload(pendingDownload.toString());
                }

                break;

            case -1423117922://删除自定义文件返回

                // Only an arg1 of 1 removes the photo from the list; any other value is ignored
                // without a message.
                if(msg.arg1 == 1){
                    ToastUtil.show(WordUtil.getString(R.string.deletion_succeeded));
                    if(viewRef != null) viewRef.get().delListItemPhoto();
                }
                break;

        }

    }

    /**
     * Runs on a background worker through RXJavaUtils: Glide fetches the image at 240 by 240, the
     * cached file is copied to destStr/mFileName, and only then does modifyWatchInfo point at the
     * copy; when the fetch fails the stack trace is printed and the old path stays.
     */
    private void saveImg(final String imgUrl, final String destStr,final String mFileName){

        RXJavaUtils.backProcessor(viewRef.get().getSelfContext(), new OnRxJavaBackProcessorListenter() {
            @Override
            public void subscribe(ObservableEmitter e) {
                final String url = imgUrl;
                final String filePath = destStr;
                final String fileName = mFileName;
                File orgFile = null;
                try {
                    orgFile = (File) Glide.with(App.getInstance()).load(url).downloadOnly(240, 240).get();
                    File destFile = new File(filePath, fileName);
                    FileUtil.copy(orgFile, destFile);
                    // The subscription never emits, so onNext below stays idle and the view learns
                    // of the new path only by reading modifyWatchInfo later.
                    modifyWatchInfo.setFilePath(destFile.getAbsolutePath());

                } catch (ExecutionException e1) {
                    e1.printStackTrace();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(Object o) {

            }
        });

    }


    /**
     * Makes sure the custom folder for Constant.customId exists before the background copy of
     * Constant.customUrl is written into it under the default file name.
     */
    public void createDefaultImage(){
        String destStr = Constant.FILEPATH.getCustomPath(Constant.customId);
        final File destDir = new File(destStr);
        if(!destDir.exists()){
            destDir.mkdirs();
        }

        saveImg(Constant.customUrl, destDir.getAbsolutePath(), Constant.FILEPATH.CUSTOM_DEFAULT_FILENAME);

    }

    public void createCustomImage(String customImgUrl, String backImg) {

        final File destDir = new File(Constant.FILEPATH.getCustomPath(Constant.customId));
        // The whole folder is removed first, so only the image made by this call remains in it.
        FileUtil.delFile(destDir);
        // An empty customImgUrl falls back to the default image; otherwise the named asset is
        // copied to the custom path joined directly with backImg.
        if(TextUtils.isEmpty(customImgUrl)){
            createDefaultImage();
        }else {
            GetAssertFiles.copyFile(customImgUrl, Constant.FILEPATH.getCustomPath(Constant.customId)+backImg);
        }


    }

    /**
     * Each entry's getShow() is treated as a string resource id; the result keeps the list's
     * order, so array index i labels list item i.
     */
    public String[] datas2Strings(List<ClockDialOtherData> list){
        String[] strings = new String[list.size()];
        for (int i = 0; i< list.size(); i++){
            strings[i] = App.getInstance().getResources().getString(list.get(i).getShow());
        }
        return strings;
    }

    public String[] switchTime2Strings(List<SwitchTimeBean> list){
        String[] strings = new String[list.size()];
        for (int i = 0; i< list.size(); i++){
            // Appends the localized unit to each duration, so a getSwitchTime() of 5 becomes "5"
            // followed by that unit's text.
            strings[i] = list.get(i).getSwitchTime() + WordUtil.getString(R.string.second);
        }
        return strings;
    }

    public String[] switchMode2Strings(List<SwitchModeBean> list){
        String[] strings = new String[list.size()];
        for (int i = 0; i< list.size(); i++){
            strings[i] = WordUtil.getString(list.get(i).getSwitchContent());
        }
        return strings;
    }


    public int indexOfDatas(int value, List<ClockDialOtherData> list){
        for (ClockDialOtherData data : list){
            if(value == data.getValue()){
                return list.indexOf(data);
            }
        }
        // An unmatched value returns 0, so the picker falls back to the first entry; the two index
        // methods below follow the same rule.
        return 0;
    }

    public int indexOfSwitchTimeDatas(int value, List<SwitchTimeBean> list){
        for (SwitchTimeBean data : list){
            if(value == data.getSwitchTime()){
                return list.indexOf(data);
            }
        }
        return 0;
    }

    public int indexOfSwitchModeDatas(int value, List<SwitchModeBean> list){
        for (SwitchModeBean data : list){
            if(value == data.getSwitchMode()){
                return list.indexOf(data);
            }
        }
        return 0;
    }

    /**
     * index must be inside the list's bounds; this is the reverse of indexOfDatas.
     */
    public int valueOfData(int index, List<ClockDialOtherData> list){
        return list.get(index).getValue();
    }

    /**
     * Unlike the index methods, no match returns null, so callers must check the result.
     */
    public ClockDialOtherData beanofDatas(int value, List<ClockDialOtherData> list){
        for (ClockDialOtherData data : list){
            if(value == data.getValue()){
                return data;
            }
        }
        return null;
    }


    public void setWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 info){
        // A null reply leaves every setting unchanged and does not notify the view.
        if(info == null) return;
        modifyWatchInfo.setTime_pos(info.getTime_pos());
        modifyWatchInfo.setTime_down(info.getTime_down());
        modifyWatchInfo.setTime_up(info.getTime_up());
        // The device colour is converted through ColorTransition before it is stored.
        modifyWatchInfo.setColor(ColorTransition.colorWithBGR565Value(info.getColor()));

        // A non-empty Constant.customImg wins and marks the face as changed; otherwise the default
        // customUrl is used and the change flag keeps its previous value.
        if(!TextUtils.isEmpty(Constant.customImg)) {
            modifyWatchInfo.setFilePath(Constant.customImg);
            modifyWatchInfo.setChange(true);
        }
        else{
            modifyWatchInfo.setFilePath(Constant.customUrl);
        }

        // Copies the chosen path into Constant.tempCustomImg so other screens can read it.
        Constant.tempCustomImg = modifyWatchInfo.getFilePath();

        boolean isSuccess = true;
        // isSuccess is fixed at true, so the view is always told this update succeeded.
        viewRef.get().setWatchInfo(modifyWatchInfo, isSuccess);


    }



}
