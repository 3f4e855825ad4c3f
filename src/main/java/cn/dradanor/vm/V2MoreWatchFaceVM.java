/*
 * Backs a screen that lists extra watch faces for one device and downloads a chosen one.
 * refreshData and loadMoreData set the paging mode on v2RefreshHelper and then fetch a page for
 * deviceId, posting the page to requestListData or an error text to showNetErrorToast.
 * downloadChoiceFile fetches the face's file to a per-device path on an io thread and toggles
 * loadingMld. On success it posts a JSON parameter set to choiceJsonObject for an observer to use.
 * deviceId and faceType are plain fields that the caller must set before these calls.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.listener.OnDownLoadListener;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.net.V2RefreshHelper;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.DownloadFileUtil;
import cn.dortafen.sport.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class V2MoreWatchFaceVM  extends AndroidViewModel {
    /**
     * Receives one page per successful request. A missing page list is posted as an empty list,
     * never null.
     */
    public MutableLiveData<List<FaceMoreDetailBean>> requestListData = new MutableLiveData<>();

    public MutableLiveData<JSONObject> choiceJsonObject = new MutableLiveData<>();

    public String currentChoiceFile;

    String binPath;

    /**
     * Sent as a string in the list request and used to build the bin path, so it must be set
     * before requesting or downloading.
     */
    public int deviceId;
    /**
     * Copied into the faceType key of the parameters posted after a download.
     */
    public int faceType;

    public V2RefreshHelper v2RefreshHelper = new V2RefreshHelper();

    /**
     * Set false on a download error, on a failure caught inside the emitter, and in the error
     * consumer.
     */
    public MutableLiveData<Boolean> loadingMld = new MutableLiveData<>();

    public MutableLiveData<String> showNetErrorToast = new MutableLiveData<>();

    public V2MoreWatchFaceVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求数据
     */
    @SuppressLint("CheckResult")
    private void obtainListData() {
        // Runs the request on an io thread and delivers results on the main thread. The page index
        // is read from v2RefreshHelper when the call is built, so the mode set by refreshData or
        // loadMoreData must already be applied.
        RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .getFaceMore(deviceId + "", v2RefreshHelper.getPageIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<FaceMoreBaseBean>(null, false) {
                    @Override
                    protected void onSuccess(FaceMoreBaseBean faceMoreBaseBean) {
                        List<FaceMoreDetailBean> res = faceMoreBaseBean.getPageData();
                        if (null == res) {
                            res = new ArrayList<>();
                        }
                        requestListData.postValue(res);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<FaceMoreBaseBean> model) {
                        // Keeps the base class handling of the error entity, then posts the same
                        // generic network-error text used for failures.
                        super.onCodeError(model);
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        // Any failure shows the same text whether or not it is a network error;
                        // isNetWorkError is not consulted.
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });
    }

    /**
     * 下载符合手表的表盘
     * @param item
     */
    @SuppressLint("CheckResult")
    public void downloadChoiceFile(FaceMoreDetailBean item){
        Observable.create(emitter -> {
                        // With a null item the emitter returns without emitting or erroring, so
                        // loading is never switched on and no toast appears.
                        if (null == item) {
                            return;
                        }
                        try {
                            //切换加载中的状态
                            loadingMld.postValue(true);
                            // This overwrites a shared static; onSuccess reads this download's own
                            // preview path from a local copy instead.
                            final String previewPath = item.getPreview();
                            Constant.FILEPATH.MORE_IMG_PATH = previewPath;
                            // binPath is a field; the download callback reads this download's own
                            // path from a local copy, so overlapping downloads keep their paths.
                            final String dialBinPath = Constant.FILEPATH.getMoreDialBinPath(deviceId+"",item.getTitle());
                            binPath = dialBinPath;
                            // The download result arrives through this listener: success builds
                            // the parameters, and an error only clears loading.
                            DownloadFileUtil.execute(item.getFile(), dialBinPath, new OnDownLoadListener() {
                                @Override
                                public void onError(Throwable e, boolean isNetwork) {
                                    // A failed download clears loading but posts no toast, unlike
                                    // errors routed through the emitter.
                                    loadingMld.postValue(false);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    try {
                                        // 下载完成后，组装发送给手表的表盘参数
                                        JSONObject params = new JSONObject();
                                        // cmd, index and the zeroed time and color entries are
                                        // fixed values; only the file path, preview path and
                                        // faceType vary per download.
                                        params.put("cmd",3);
                                        params.put("index",3);
                                        params.put("filePath",dialBinPath);
                                        params.put("imgPath", previewPath);
                                        params.put("faceType",faceType);
                                        params.put("time_pos",0);
                                        params.put("time_up",0);
                                        params.put("time_down",0);
                                        params.put("color",0);
                                        choiceJsonObject.postValue(params);
                                    }catch (Exception e){
                                       e.printStackTrace();
                                       // A JSON failure goes to the emitter, whose error consumer
                                       // clears loading and posts the network-error text.
                                       emitter.onError(e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                            // Errors before the download starts, such as while building the bin
                            // path, reach the error consumer too, which clears loading again.
                            loadingMld.postValue(false);
                        }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Every emitted value sets loading to true here; errors, the download
                        // listener and the outer catch set it back to false.
                        loadingMld.postValue(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingMld.postValue(false);
                        showNetErrorToast.postValue(getApplication().getResources().getString(R.string.Comment_netWorkError));
                    }
                });
    }

    public void loadMoreData(){
        // The mode must change before obtainListData, because the request reads the helper's page
        // index when it is built.
        v2RefreshHelper.changeMode(1002);
        obtainListData();
    }

    public void refreshData(){
        // Same order as loadMoreData, with the other mode value.
        v2RefreshHelper.changeMode(1001);
        obtainListData();
    }

    /**
     * Writes content to path + newFileName, creating the directory first and replacing any
     * existing file. The two strings are joined directly, so path needs a trailing separator:
     * "/a/b/" with "x.bin" gives /a/b/x.bin, but "/a/b" gives /a/bx.bin. Errors are printed and
     * swallowed, so a caller cannot tell a failed write from success.
     */
    static void writeFile(byte[] content, String path, String newFileName) {
        OutputStream os = null;
        File file = null;
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        file = new File(path + newFileName);
        if (file.exists()){
            file.delete();
        }
        try {
            file.createNewFile();
            os = new FileOutputStream(file);
            os.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Closing in finally releases the stream even when write throws. os stays null if
            // createNewFile or the stream constructor failed.
            if (null != os){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
