/*
 * Custom watch-face editor presenter built around one shared ModifyWatchInfo. setWatchInfo fills
 * it from the device's face data, and saveImg or an existing custom image supplies its picture
 * path. createBinFile then hands it, with the dial type and the changePhoto flag, to the model. On
 * success the model's JSON starts the file transfer, either straight through K6BlueTools or
 * through a download activity when the photo changed. Small helpers map ClockDialOtherData values
 * to list indices and display strings, and one received message code sets the transfer progress to
 * 100.
 */
package cn.dradanor.mvp.presenter;

import android.Manifest;
import android.os.Message;
import android.text.TextUtils;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ColorTransition;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.ModifyCustomDialModel;
import cn.dradanor.mvp.model.modelinterface.IBaseModifyCustomDialModel;
import cn.dradanor.mvp.view.interfaceview.IModifyCustomDialView;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.utils.RXJavaUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.utils.watchprocesshelper.GetAssertFiles;
import cn.dradanor.view.activity.V2BleFileDownLoadActivity;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class ModifyCustomDialPresenter<T extends IModifyCustomDialView> extends BasePresenter<T> {
    private IBaseModifyCustomDialModel modifyCustomDialModel;
    /**
     * Shared state for the whole flow: written by setWatchInfo and saveImg, read by createBinFile
     * and createCustomImage.
     */
    public ModifyWatchInfo modifyWatchInfo = new ModifyWatchInfo();
   /**
    * Must be set before createBinFile: it goes to the model and also picks the transfer path in
    * startFileDownload.
    */
   public boolean changePhoto;

    public ModifyCustomDialPresenter(T viewRef) {
        super(viewRef);
        modifyCustomDialModel = new ModifyCustomDialModel(App.getInstance());
    }


    @Override
    public void OnDataReceived(Message msg) {
        // 表盘传输完成
        if (msg.what == -325001435) {
            viewRef.get().setDialProgress(100);

        }
    }


    /**
     * Linear search for the first item whose value matches. When nothing matches it returns 0, the
     * same as a match on the first item.
     */
    public int indexOfDatas(int value, List<ClockDialOtherData> clockDialOtherDatas) {
        for (ClockDialOtherData clockDialOtherData : clockDialOtherDatas) {
            if (value == clockDialOtherData.getValue()) {
                return clockDialOtherDatas.indexOf(clockDialOtherData);
            }
        }
        return 0;
    }

    /**
     * Same search as indexOfDatas, but it returns the item itself, or null when no value matches.
     */
    public ClockDialOtherData beanofDatas(int value, List<ClockDialOtherData> clockDialOtherDatas) {
        for (ClockDialOtherData clockDialOtherData : clockDialOtherDatas) {
            if (value == clockDialOtherData.getValue()) {
                return clockDialOtherData;
            }
        }
        return null;
    }

    /**
     * Reverse of indexOfDatas; an index outside the list throws IndexOutOfBoundsException from
     * List.get.
     */
    public int valueOfData(int index, List<ClockDialOtherData> clockDialOtherDatas) {
        return clockDialOtherDatas.get(index).getValue();
    }

    public String[] datas2Strings(List<ClockDialOtherData> clockDialOtherDatas) {
        String[] strings = new String[clockDialOtherDatas.size()];
        for (int i = 0; i < clockDialOtherDatas.size(); i++) {
            // getShow is used as a string resource id; the array keeps the list's order and
            // length.
            strings[i] = App.getInstance().getResources().getString(clockDialOtherDatas.get(i).getShow());
        }
        return strings;
    }

    private void saveImg(String url, String dirPath, String fileName) {

        // Runs through RXJavaUtils.backProcessor; subscribe does all the work, and the emitter and
        // onNext are left unused.
        RXJavaUtils.backProcessor(viewRef.get().getSelfContext(), new OnRxJavaBackProcessorListenter() {
            @Override
            public void subscribe(ObservableEmitter e) {

                try {

                    // Glide's get() blocks until the image is downloaded at a 240x240 target, then
                    // returns the cached file.
                    final File file = Glide.with(App.getInstance())
                            .load(url)
                            .downloadOnly(240, 240)
                            .get();

                    File customMainFile = new File(dirPath, fileName);
                    FileUtil.copy(file, customMainFile);
                    // The path is recorded only after a successful copy.
                    modifyWatchInfo.setFilePath(customMainFile.getAbsolutePath());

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

    private String[] psermissions;

    @Override
    protected void initPermissions() {
        super.initPermissions();
        // getRequestPermissions passes this array, so initPermissions must have run before it is
        // called.
        psermissions = new String[]{
                Manifest.permission.CAMERA
        };

    }

    public void getRequestPermissions() {
        requestPermissions(psermissions);
    }

    public void createBinFile(int dial_type) {

        // Only success continues, into startFileDownload; failure and error codes are silently
        // dropped.
        modifyCustomDialModel.createBinFile(viewRef.get().getSelfContext(), modifyWatchInfo, dial_type, changePhoto, new OnLoadDataListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jb) {
                startFileDownload(jb);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onCodeError(BaseEntity<JSONObject> entity) {

            }
        });

    }

    private void startFileDownload(JSONObject jsonObject) {
        // With no connected device a toast is shown and no transfer starts.
        if (K6BlueTools.isConnectOk()) {

            // Without a photo change the JSON goes straight to K6BlueTools. With one, a download
            // activity is started with request code 1001, so its result returns to the view's
            // activity.
            if (!changePhoto) {
                K6BlueTools.startFileDownload(jsonObject.toString());
            } else {
                V2BleFileDownLoadActivity.startActivityForResult(viewRef.get().getSelfActivity(), jsonObject.toString(), 1001);

            }

        } else {
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
        }
    }

    public void createCustomImage(String FILENAME) {
        String src = modifyWatchInfo.getFilePath();
        // With no image path yet, the default image is downloaded instead. It is saved under
        // CUSTOM_DEFAULT_FILENAME, not FILENAME.
        if (TextUtils.isEmpty(src)) {
            createDefaultImage();

        } else {
            String dest = Constant.FILEPATH.getCustomPath(Constant.customId) + FILENAME;
            GetAssertFiles.copyFile(src, dest);

        }

    }

    public void createDefaultImage() {
        // The custom directory is created first so the copy in saveImg has a target folder.
        File fileJson = new File(Constant.FILEPATH.getCustomPath(Constant.customId));
        if (!fileJson.exists()) {
            fileJson.mkdirs();
        }
        saveImg(Constant.customUrl, fileJson.getAbsolutePath(), Constant.FILEPATH.CUSTOM_DEFAULT_FILENAME);
    }

    public void setWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 data) {
        // Null data is ignored, which leaves modifyWatchInfo and the view unchanged.
        if (data == null) return;
        modifyWatchInfo.setTime_pos(data.getTime_pos());
        modifyWatchInfo.setTime_down(data.getTime_down());
        modifyWatchInfo.setTime_up(data.getTime_up());
        // The device sends its color as a BGR565 value, which ColorTransition converts before it
        // is stored.
        modifyWatchInfo.setColor(ColorTransition.colorWithBGR565Value(data.getColor()));
        // A stored custom image wins and marks the info as changed; otherwise the default image
        // URL is used. The chosen path is also copied to Constant.tempCustomImg.
        if (!TextUtils.isEmpty(Constant.customImg)) {
            modifyWatchInfo.setFilePath(Constant.customImg);
            modifyWatchInfo.setChange(true);

        } else {
            modifyWatchInfo.setFilePath(Constant.customUrl);
        }
        Constant.tempCustomImg=modifyWatchInfo.getFilePath();
        viewRef.get().setWatchInfo(modifyWatchInfo);

    }
}
