/*
 * Keeps the watch-face preview images for the connected device in step across a server face list,
 * files on external storage and LiveData that the screen observes. configFromNet reads the stored
 * device info and derives the per-customer folders. It compares the server list with the copy
 * cached in shared preferences and downloads only new or newer previews, through merged
 * Observables on an io thread. When the downloads end, configImgs runs and calls refreshImgs,
 * which rebuilds the image list from the folders in the order of the cached face list. Bluetooth
 * replies reach OnDataReceived, which may fetch the preview of the face reported by the watch into
 * the "watchmore" folder. The static customId and path fields are shared by all instances and are
 * rewritten by configFromNet.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.listener.OnDownLoadListener;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.downloadutils.DownLoadUtils;
import cn.dradanor.entity.ChoiceWatchInfoShowBean;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceDetailBean;
import cn.dradanor.entity.InterfaceShowConfig;
import cn.dradanor.net.V2BaseHttpResponse;
import cn.dradanor.net.V2HttpHelper;
import cn.dradanor.utils.DownloadFileUtil;
import cn.dradanor.utils.V2FileUtil;
import cn.dradanor.utils.watchprocesshelper.GetAssertFiles;
import cn.dradanor.view.activity.V2ChoiceClockdialActivity;
import cn.dradanor.view.activity.V2MoreWatchFaceActivity;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class V2ChoiceClockdialVM extends BaseBlueToothVM {

    /**
     * Values posted to dataStatusLivedata: 3 when a list was built, 1 when there is no stored
     * device info or the server returns no faces, and 2 when the request or a download fails.
     */
    public static int STATU_DATA = 3;
    public static int STATU_EMPTY = 1;
    public static int STATU_ERROR = 2;

    /**
     * Posted true just before the face config request and false on each handled outcome of it,
     * including the early return when no device info is stored.
     */
    public MutableLiveData<Boolean> loadingMld = new MutableLiveData<>();
    /**
     * Customer id used in every storage path and preference key. It starts at 18 and is replaced
     * by the stored device's id in configFromNet; being static, all instances share it.
     */
    public static int customId = 18;
    public static String WATCH_MAIN_PATH = "watchface";

    /**
     * Computed once when the class loads, using the initial customId. configFromNet recomputes
     * them after it changes customId, and until then they point at the folders for id 18.
     */
    public static String filePathDefault = obtFIlePathDefault();
    public static String filePathMoreDefault = obtFilePathMoreDefault();

    /**
     * List of preview entries built by refreshImgs; checkCMD3id scans its current value for an
     * entry of type 2.
     */
    public MutableLiveData<List<ChoiceWatchInfoShowBean>> nImages = new MutableLiveData<>();

    /**
     * Working list for refreshImgs. It is replaced by a new ArrayList on each pass, so a list
     * already posted to nImages is not changed afterwards.
     */
    List<ChoiceWatchInfoShowBean> nimagsReal = new ArrayList<>();

    public MutableLiveData<Integer> dataStatusLivedata = new MutableLiveData<Integer>();

    /**
     * Latest face info from the watch, or the copy stored under WATCH_FACE_INFO; choiceIndex
     * changes its index in place.
     */
    public MutableLiveData<K6_DATA_TYPE_WATCH_FACE_INFO> watchInfoLiveData = new MutableLiveData<K6_DATA_TYPE_WATCH_FACE_INFO>();

    /**
     * Set to 1 when any face in the server response has type 1. It is used as the watch type of
     * the extra images found in the watchmore folder.
     */
    public int facetype = 0;

    /**
     * Bin id from the last face info reply with a nonzero cmd3 id; checkCMD3id looks for it in
     * image paths.
     */
    String cmd3IdStr;

    InterfaceShowConfig interfaceShowConfig;

    /**
     * The network load starts here, so observers attached after construction get its values
     * through postValue.
     */
    public V2ChoiceClockdialVM(@NonNull Application application) {
        super(application);
        configFromNet();
    }

    /**
     * Discards local state when the customer folder is incomplete. If the folder is missing, only
     * the cached face list preference is cleared. If it exists but lacks either a non-empty
     * "default" child or a non-empty "watcheditdefault" child, the whole watchface root is deleted
     * and the preference is cleared. The next comparison in configFromNet then treats every face
     * as new. Example: default holds files but watcheditdefault is empty, so both the folder and
     * the preference go.
     */
    private void checkFilePath() {
        File localAppPath = new File(FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + WATCH_MAIN_PATH + File.separator + customId);
        //如果不存在，重新请求接口
        if (localAppPath.exists()) {
            File[] list77 = localAppPath.listFiles();
            boolean defaultBool = false;
            boolean defaultWatchEditDefault = false;
            if (localAppPath.listFiles() != null) {
                File[] listdd = localAppPath.listFiles();
                int lenght = listdd.length;
                for (int i = 0; i < lenght; i++) {
                    File file = listdd[i];
                    try {
                        // listFiles returns null for a plain file, so only a directory with at
                        // least one entry sets the flag.
                        if (file.getName().equals("default") && file.listFiles() != null && file.listFiles().length > 0) {
                            defaultBool = true;
                            Lg.d("checkFilePath defaultBool=" + defaultBool);
                        } else if (file.getName().equals("watcheditdefault") && file.listFiles() != null && file.listFiles().length > 0) {
                            defaultWatchEditDefault = true;
                            Lg.d("checkFilePath defaultWatchEditDefault=" + defaultBool);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!defaultBool || !defaultWatchEditDefault) {
                try {
                    //default或watcheditdefault不存在就删除
                    DownLoadUtils.deleteDirectory(FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + WATCH_MAIN_PATH + File.separator);
                    Lg.d("checkFilePath deleteDirectory");
                    SharedPreferenceUtils.saveObject("NET_WATCH_FACE_INFO" + customId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            SharedPreferenceUtils.saveObject("NET_WATCH_FACE_INFO" + customId, null);
        }

    }

    /**
     * Runs after the face config request ends, whether it succeeded or failed. It publishes the
     * stored face info and rebuilds the image list, and does nothing when devInfo is null.
     * obtainIndex never returns null, so the post always happens.
     */
    final void configImgs(K6_DevInfoStruct devInfo) {
        Lg.e("choiceClockdial" + devInfo + "customId=" + customId);
        if (devInfo == null) {
            return;
        }
        Lg.e("choiceClockdial" + devInfo + "customId=" + customId + "filePathDefault=" + filePathDefault + " filePathMoreDefault=" + filePathMoreDefault);
        if (obtainIndex() != null)
            watchInfoLiveData.postValue(obtainIndex());
        refreshImgs();

    }

    /**
     * 文件拷贝
     *
     * @param src  源文件
     * @param dest 目标文件
     */
    public static void copy(File src, File dest) {
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dest);
            // read returns -1 at end of file, which ends the loop. Any exception is printed and
            // not rethrown, so the method returns normally even when dest is incomplete. Both
            // streams are closed in finally.
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a cold Observable, so nothing is downloaded until configFromNet subscribes to it
     * through mergeArray. An editable face (editable == 1) is saved twice: in watcheditdefault
     * under V2ModifyClockdialVM.fileDefaultName, and in default/watchedit named by its update
     * time. Other faces go to default/watch<showOrder>. Example: showOrder 3 and update time 1700
     * give default/watch3/1700.png. It emits no items, only completion, or an error when saveImg
     * throws.
     */
    final Observable<Boolean> createFileInfo(FaceConfigBean info) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                if (info.getEditable() == 1) {
                    //可编辑的保存在watcheditdefault和default/watchedit下
                    File watchEditDefaultFiles = new File(getWatchEditDefaultPath());
                    // Each branch ends with an empty folder and one download, so every target
                    // folder holds only the newest preview; the branches differ only in the
                    // delete.
                    if (!watchEditDefaultFiles.exists()) {
                        watchEditDefaultFiles.mkdirs();
                        saveImg(info.getImgUrl(), watchEditDefaultFiles.getAbsolutePath(), V2ModifyClockdialVM.fileDefaultName);
                    } else {
                        delFile(watchEditDefaultFiles);
                        watchEditDefaultFiles.mkdirs();
                        saveImg(info.getImgUrl(), watchEditDefaultFiles.getAbsolutePath(), V2ModifyClockdialVM.fileDefaultName);
                    }

                    File filesDefault = new File(obtFIlePathDefault() + "watchedit" + File.separator);
                    if (filesDefault.exists()) {
                        delFile(filesDefault);
                        filesDefault.mkdirs();
                        saveImg(info.getImgUrl(), filesDefault.getAbsolutePath(), info.getUpdateTime() + "");
                    } else {
                        filesDefault.mkdirs();
                        saveImg(info.getImgUrl(), filesDefault.getAbsolutePath(), info.getUpdateTime() + "");
                    }
                } else {
                    File filesDefault = new File(obtFIlePathDefault() + "watch" + info.getShowOrder() + File.separator);
                    if (filesDefault.exists()) {
                        delFile(filesDefault);
                        filesDefault.mkdirs();
                        saveImg(info.getImgUrl(), filesDefault.getAbsolutePath(), info.getUpdateTime() + "");
                    } else {
                        filesDefault.mkdirs();
                        saveImg(info.getImgUrl(), filesDefault.getAbsolutePath(), info.getUpdateTime() + "");
                    }
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory. It returns false
     * for a missing file and otherwise the result of the final delete; the results for children
     * are ignored.
     */
    static boolean delFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                delFile(f);
            }
        }
        return file.delete();
    }


    private static @NonNull
    String getWatchEditDefaultPath() {
        // Like the two builders below, this reads getSDPath and the static customId at call time.
        // Example: customId 42 gives .../watchface/42/watcheditdefault/.
        return FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + WATCH_MAIN_PATH + File.separator + customId + File.separator + "watcheditdefault" + File.separator;
    }

    private static String obtFIlePathDefault() {
        return FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + WATCH_MAIN_PATH + File.separator + customId + File.separator + "default" + File.separator;
    }

    private static String obtFilePathMoreDefault() {
        return FileUtil.getSDPath() + File.separator + "CoolWear" + File.separator + WATCH_MAIN_PATH + File.separator + customId + File.separator + "moredefault" + File.separator;
    }

    private K6_DATA_TYPE_WATCH_FACE_INFO obtainIndex() {
        // Falls back to a fresh empty instance when nothing is stored under WATCH_FACE_INFO, so
        // callers never get null.
        K6_DATA_TYPE_WATCH_FACE_INFO obj = (K6_DATA_TYPE_WATCH_FACE_INFO) SharedPreferenceUtils.readObject("WATCH_FACE_INFO");
        if (obj == null) {
            obj = new K6_DATA_TYPE_WATCH_FACE_INFO();
        }
        return obj;
    }

    private void saveImg(String imgUrl, String filePath, String fileName) {
        // This blocks until Glide has the file, so it must run off the main thread, as it does
        // here from the merged io-thread observables. A failed load is logged and thrown, so the
        // calling observable ends with an error.
        FutureTarget future = Glide.with(getApplication()).load(imgUrl).downloadOnly(240, 240);
        try {
            File cacheFile = (File) future.get();
            // A name that does not end in "png" gets ".png" appended; update time 1700 becomes
            // "1700.png".
            if (!fileName.endsWith("png")) {
                fileName = fileName + ".png";
            }
            File filePng = new File(filePath + File.separator + fileName);
            V2ChoiceClockdialVM.copy(cacheFile, filePng);
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag before rethrowing, so code further up this thread can
            // still see the interrupt.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }

    }

    @Override
    public void OnDataReceived(Message msg) {
        // Only the watch-face info reply is handled; other message codes are ignored. setValue is
        // used here, so this must run on the main thread.
        if (msg.what == 1843259536) {
            K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info = (K6_DATA_TYPE_WATCH_FACE_INFO) msg.getData().getSerializable("data");
            watchInfoLiveData.setValue(k6_data_type_watch_face_info);
            Lg.e("blue watchface" + watchInfoLiveData.getValue());
            // With a nonzero cmd3 id, the bin id is kept and checkCMD3id may fetch its preview.
            // With zero, the watchmore folder is deleted and the list rebuilt, so no type 2 entry
            // remains.
            if (watchInfoLiveData.getValue() != null && watchInfoLiveData.getValue().getCmd3Id() != 0) {
                cmd3IdStr = k6_data_type_watch_face_info.getBinId();
                checkCMD3id();
            } else {
                DownLoadUtils.deleteDirectory(filePathDefault + "watchmore" + File.separator);
                refreshImgs();
                // Notifies observers again with the same object after the rebuild has been posted.
                watchInfoLiveData.setValue(k6_data_type_watch_face_info);
            }
        }
    }


    @SuppressLint("CheckResult")
    public void checkCMD3id() {
        if (TextUtils.isEmpty(cmd3IdStr)) {
            return;
        }

        ChoiceWatchInfoShowBean choiceWatchInfoShowBean = null;

        if (nImages.getValue() == null) {
            return;
        }
        for (int i = 0; i < nImages.getValue().size(); i++) {
            if (nImages.getValue().get(i).getType() == 2) {
                choiceWatchInfoShowBean = nImages.getValue().get(i);
                break;
            }
        }
        if (choiceWatchInfoShowBean == null || !choiceWatchInfoShowBean.getImgPath().toLowerCase().contains(cmd3IdStr.toLowerCase())) {
            Lg.d("alexuserInfo1=");

            V2HttpHelper.getV2HttpInterface().faceDetail(cmd3IdStr).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<V2BaseHttpResponse<FaceDetailBean>>() {
                @Override
                public void accept(V2BaseHttpResponse<FaceDetailBean> faceDetailBeanV2BaseHttpResponse) {
                    Lg.d("alexuserInfo1=" + faceDetailBeanV2BaseHttpResponse);
                    try {
                        FaceDetailBean imgs = faceDetailBeanV2BaseHttpResponse.getResult();
                        String moreDefaultDir = V2MoreWatchFaceActivity.myDefaultFilePath + "moredefault" + File.separator;
                        String targetPath = moreDefaultDir + imgs.getTitle() + ".png";
                        // The title comes from the server. The download runs only when the
                        // resolved target stays inside moredefault, so a title with ".." or
                        // separators that leads out of the folder ends the call silently.
                        if (!isInsideFolder(moreDefaultDir, targetPath)) {
                            return;
                        }
                        DownloadFileUtil.execute(imgs.getImgUrl(), targetPath, new OnDownLoadListener() {
                            @Override
                            public void onSuccess(File file) {
                                copyImageFile(targetPath);
                                refreshImgs();
                            }

                            @Override
                            public void onError(Throwable e, boolean isDownloading) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    Lg.e(throwable.getMessage());
                }
            });
        }
    }

    /**
     * getCanonicalPath removes "." and ".." and resolves links before the prefix test. The
     * trailing separator keeps a sibling such as "moredefault2" from matching. Example: base
     * /a/moredefault and path /a/moredefault/../x.png resolve to /a/x.png, so the result is false.
     * Any IOException also gives false.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public void choiceIndex(int index) {
        // When connected, sends the index to the watch and records it in the current face info.
        // Re-setting the same object notifies observers, and storing it under WATCH_FACE_INFO lets
        // obtainIndex return it later. getValue is dereferenced, so a face info value must already
        // be set.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_watch_face_sync(index);
            if (watchInfoLiveData == null) {
                return;
            }
            watchInfoLiveData.getValue().setIndex(index);
            watchInfoLiveData.setValue(watchInfoLiveData.getValue());
            SharedPreferenceUtils.saveObject("WATCH_FACE_INFO", watchInfoLiveData.getValue());
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }

    }

    @SuppressLint("CheckResult")
    public void configFromNet() {
        File watchFileCache = FileUtil.getWatchFileCache(App.getInstance());
        // getWatchFileCache may be null, and refreshImgs returns early whenever this cache folder
        // is missing or empty.
        if (watchFileCache != null && !watchFileCache.exists()) {
            watchFileCache.mkdirs();
        }
        K6_DevInfoStruct devInfo = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");
        if (devInfo == null) {
            loadingMld.postValue(false);
            dataStatusLivedata.postValue(STATU_EMPTY);
            return;
        }
        // customId must change before the paths are derived and before checkFilePath runs, because
        // both build on it.
        customId = devInfo.getCustomer_id();
        filePathDefault = obtFIlePathDefault();
        filePathMoreDefault = obtFilePathMoreDefault();
        checkFilePath();
        // Read after checkFilePath, which may have cleared it; null here means every server face
        // gets downloaded.
        ArrayList<FaceConfigBean> obj = (ArrayList<FaceConfigBean>) SharedPreferenceUtils.readObject("NET_WATCH_FACE_INFO" + devInfo.getCustomer_id());
        // Clears Glide's memory cache, so previews rewritten at the same path, such as the one in
        // watcheditdefault, are loaded again rather than shown from memory.
        Glide.get(getApplication()).clearMemory();
        // Posted before the request is subscribed, so any false from the response comes after it.
        loadingMld.postValue(true);
        V2HttpHelper.getV2HttpInterface().faceConfig(devInfo.getCustomer_id(), "").subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<V2BaseHttpResponse<List<FaceConfigBean>>>() {
            @Override
            public void accept(V2BaseHttpResponse<List<FaceConfigBean>> listV2BaseHttpResponse) {
                loadingMld.postValue(false);
                List<FaceConfigBean> result = listV2BaseHttpResponse.getResult();
                if (result == null) {
                    dataStatusLivedata.postValue(STATU_EMPTY);
                    return;
                }
                if (result.size() == 0) {
                    dataStatusLivedata.postValue(STATU_EMPTY);
                } else {
                    ArrayList<Observable<Boolean>> faceInfos = new ArrayList<>();
                    for (FaceConfigBean info : result) {
                        if (info.getType() == 1) {
                            facetype = info.getType();
                        }
                        // A face is queued when its id is absent from the cached list, or present
                        // with a greater server update time. Example: cached id 5 at 100 and
                        // server 120 is queued; 120 against 120 is skipped. An id listed twice in
                        // the cache can queue the face twice.
                        boolean web = false;
                        if (obj != null) {
                            for (FaceConfigBean oInfo : obj) {
                                if (info.getId() == oInfo.getId()) {
                                    web = true;
                                    //如果更新时间大于本地更新时间替换
                                    if (info.getUpdateTime() > oInfo.getUpdateTime()) {
                                        faceInfos.add(createFileInfo(info));
                                    }
                                }
                            }
                        }
                        if (!web) {
                            faceInfos.add(createFileInfo(info));
                        }
                    }

                    if (faceInfos.size() > 0) {
                        // The Observables have no scheduler of their own, so mergeArray runs each
                        // download in turn on this io thread.
                        Observable[] facesInfosArray = new Observable[faceInfos.size()];
                        for (int i = 0; i < faceInfos.size(); i++) {
                            facesInfosArray[i] = faceInfos.get(i);
                        }
                        Observable.mergeArray(facesInfosArray).subscribe(new Observer() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object o) {

                            }

                            // The first failed download ends the merge and the cached list is not
                            // updated, so the next load queues those faces again; images already
                            // saved stay on disk.
                            @Override
                            public void onError(Throwable e) {
                                loadingMld.postValue(false);
                                dataStatusLivedata.postValue(STATU_ERROR);
                                configImgs(devInfo);
                            }

                            @Override
                            public void onComplete() {
                                loadingMld.postValue(false);
                                // The full server list is stored only after every download
                                // completes; refreshImgs takes its order and folder keys from this
                                // key.
                                SharedPreferenceUtils.saveObject("NET_WATCH_FACE_INFO" + devInfo.getCustomer_id(), result);
                                configImgs(devInfo);
                            }
                        });
                    } else {
                        // Nothing new to download, but the stored list is still replaced by the
                        // server's, so faces the server dropped no longer appear.
                        loadingMld.postValue(false);
                        SharedPreferenceUtils.saveObject("NET_WATCH_FACE_INFO" + devInfo.getCustomer_id(), result);
                        configImgs(devInfo);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On a network failure, the list is rebuilt from the files and the cached face
                // list already on disk.
                loadingMld.postValue(false);
                dataStatusLivedata.postValue(STATU_ERROR);
                configImgs(devInfo);
            }
        });
    }

    public void copyImageFile(String styleImagePath) {
        // Keeps a single image in default/watchmore: its plain files are deleted, then the source
        // is copied as <name><millis>.jpg. Example: "face.png" at 1700 ms becomes
        // "face.png1700.jpg", so each copy gets a new path.
        File filesDefault = new File(filePathDefault + "watchmore" + File.separator);
        if (!filesDefault.exists()) {
            filesDefault.mkdirs();
        }

        if (filesDefault.listFiles() != null) {
            File[] files = filesDefault.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
        File inFile = new File(styleImagePath);
        GetAssertFiles.copyFile(styleImagePath, filesDefault.getAbsolutePath() + File.separator + inFile.getName() + System.currentTimeMillis() + ".jpg");
    }

    //根据本地文件刷新表盘图片列表
    public synchronized void refreshImgs() {

        // synchronized because callers on the io thread and the main thread share nimagsReal. It
        // returns without posting when the watch cache folder is missing or empty, no face list is
        // cached, or the default folder cannot be listed; observers then keep their last values.
        if (FileUtil.getWatchFileCache(App.getInstance()) == null) {
            return;
        }
        if ((FileUtil.getWatchFileCache(App.getInstance())).listFiles() == null || (FileUtil.getWatchFileCache(App.getInstance())).listFiles().length == 0) {
            return;
        }
        nimagsReal = new ArrayList<>();

        List<FaceConfigBean> faceList = (List<FaceConfigBean>) SharedPreferenceUtils.readObject("NET_WATCH_FACE_INFO" + customId);
        if (faceList == null) {
            return;
        }

        if (filePathDefault == null) {
            return;
        }
        File[] files = null;
        if (new File(filePathDefault).listFiles() == null) {
            return;
        }
        File moreFile = null;
        files = new File(filePathDefault).listFiles();
        if (files != null && files.length > 0) {
            // Sorting by path fixes the folder order. Entries follow the order of the cached face
            // list and, within one folder, the order listFiles gives. moreFile ends as the last
            // folder whose path contains "watchmore".
            Arrays.sort(files);
            for (FaceConfigBean config : faceList) {
                String keyF = "";
                if (config.getEditable() == 1) {
                    keyF = "watchedit";
                } else {
                    keyF = "watch" + config.getShowOrder();
                }

                for (File file : files) {
                    if (file.getAbsolutePath().contains("watchmore")) {
                        moreFile = file;
                    }
                    // Compares the last path segment exactly with keyF, so "watch1" does not match
                    // "watch10". Example: a non-editable face with showOrder 2 gives keyF "watch2"
                    // and matches default/watch2.
                    if (file.getAbsolutePath().lastIndexOf("/") != -1 && file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1, file.getAbsolutePath().length()).equals(keyF)) {
                        File[] realFiles = file.listFiles();
                        Log.d("alex", "realFiles=");
                        // An empty folder adds an entry only for the edit face: type 1, pointing
                        // at the activity's custom image, or else at the config URL, which is also
                        // stored in customUrl.
                        if (realFiles == null || realFiles.length <= 0) {
                            if (file.getName().contains("edit")) {
                                ChoiceWatchInfoShowBean imgBean = new ChoiceWatchInfoShowBean();
                                if (!TextUtils.isEmpty(V2ChoiceClockdialActivity.customImg)) {
                                    imgBean.setImgPath(V2ChoiceClockdialActivity.customImg);
                                } else if (!TextUtils.isEmpty(config.getImgUrl())) {
                                    imgBean.setImgPath(config.getImgUrl());
                                    V2ChoiceClockdialActivity.customUrl = config.getImgUrl();
                                }
                                imgBean.setType(1);
                                imgBean.setWatchType(config.getType());
                                getWatchEditDefaultPath();
                                nimagsReal.add(imgBean);
                            }
                        } else {
                            int type = 0;
                            for (File realFile : realFiles) {
                                if (V2FileUtil.isPic(realFile)) {
                                    ChoiceWatchInfoShowBean fileNameTemp = new ChoiceWatchInfoShowBean();
                                    if (!TextUtils.isEmpty(realFile.getAbsolutePath())) {
                                        fileNameTemp.setImgPath(realFile.getAbsolutePath());
                                    }
                                    // The folders matched here are "watchedit" or "watch<n>", so
                                    // entries get type 1 or 0 respectively.
                                    if (file.getName().contains("more")) {
                                        type = 2;
                                    } else if (file.getName().contains("edit")) {
                                        type = 1;
                                    }
                                    fileNameTemp.setType(type);
                                    fileNameTemp.setWatchType(config.getType());
                                    getWatchEditDefaultPath();
                                    nimagsReal.add(fileNameTemp);
                                }
                            }
                        }
                    }
                }


            }

            // Each picture in watchmore is added after all configured faces as type 2 with
            // facetype; checkCMD3id looks for these entries.
            if (moreFile != null) {
                for (File file : moreFile.listFiles()) {
                    if (V2FileUtil.isPic(file)) {
                        ChoiceWatchInfoShowBean imgBean = new ChoiceWatchInfoShowBean();
                        imgBean.setImgPath(file.getAbsolutePath());
                        imgBean.setType(2);
                        imgBean.setWatchType(facetype);
                        getWatchEditDefaultPath();
                        nimagsReal.add(imgBean);
                    }
                }
            }

        }



        // DATA is posted whenever this point is reached, even if no entry was found.
        dataStatusLivedata.postValue(STATU_DATA);
        if (nImages != null) {
            nImages.postValue(nimagsReal);
        }

    }

    public void requestBleInfo() {
        // The reply arrives later through OnDataReceived; without a connection only a toast is
        // shown.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.request_data_type_watch_face_info();
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    public void saveToSystemGallery(Bitmap bmp, String path, String FileName) {
        // 首先保存图片
        File appDir = new File(getApplication().getExternalFilesDir(null), path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        try {
            File file = new File(appDir, FileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fout = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
