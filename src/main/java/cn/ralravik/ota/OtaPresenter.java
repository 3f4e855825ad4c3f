/*
 * Drives the OTA flow for a view. start reports code 0, then requests update info for the stored
 * software version; an accepted first entry is kept in mOtaUpdateModel and shown, anything else is
 * reported as error 1. startOtaUpdate, which needs that saved entry, downloads the image into the
 * app's external "talsaro" folder and passes its path and both versions as JSON to
 * K6BlueTools.startOTA, with a loading indicator shown until success or failure. isUpdateUi
 * selects the URL, file name and acceptance rule for a UI resource or a firmware image.
 */
package cn.ralravik.ota;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.listener.OnDownLoadListener;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.FitLoader;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.DownloadFileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaPresenter implements OtaContract.Presenter, OtaFileDownloadListener {

    private static String TAG = "OtaPresenter";
    private OtaContract.View mOtaView;
    /**
     * Set on the io thread inside startOtaUpdate and read later by the download success callback.
     */
    private String otaFilePath;
    private String otaFilePathBase;
    private String devVer;
    private String tNetVer;
    private String tOtaFileUrl;
    private File talsaroDir;
    /**
     * Null until an info request succeeds with an accepted entry; startOtaUpdate reads it without
     * a check.
     */
    private OtaModel mOtaUpdateModel;
    /**
     * Fixed at construction; selects UI-resource mode over firmware mode in every step.
     */
    private boolean isUpdateUi;
    private Context context;
    private String mOtaSaveFilePath;

    public OtaPresenter(OtaContract.View view, Context context, boolean isUpdateUi) {
        this.context = context;
        mOtaView = view;
        this.isUpdateUi = isUpdateUi;
    }

    @SuppressLint("CheckResult")
    private void reqOtaUpdateInfo(String devVer) {
        // Null or empty input ends the request without any view callback, so the view keeps
        // whatever start showed.
        if (devVer == null || devVer.length() <= 0) {
            return;
        }
        String lanCode = "";
        // Any default language containing "zh" asks for "chs" text; every other language gets
        // "en".
        if (Locale.getDefault().getLanguage().contains("zh")) {
            lanCode = "chs";
        } else {
            lanCode = "en";
        }
        // The cached device info supplies the software version sent with the request.
        K6_DevInfoStruct struct = (K6_DevInfoStruct) SharedPreferenceUtils.readObject("SOFT_WARE_DEVINFO");

        // The customer id is sent as a string in two parameters, together with a fixed app version
        // string.
        RetrofitFactory.getInstence().API(V2HttpInterface.class).getOtaInfo(UriSharedPreferenceUtils.getCustomerId() + "",UriSharedPreferenceUtils.getCustomerId() +"", lanCode,
                "1.2.13.1", struct.getSoftwareVer())
                .subscribeOn(Schedulers.io())               //子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())  //回调到主线程
                .subscribe(new GeneralObserver<List<OtaModel>>(null, false) {
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        // Network and other failures are both shown as error 1.
                        mOtaView.showOtaUpdateError(1);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<OtaModel>> base) {
                        super.onCodeError(base);
                        mOtaView.showOtaUpdateError(1);
                    }

                    @Override
                    protected void onSuccess(List<OtaModel> o) {
                        // UI mode accepts any non-empty list, while firmware mode also needs
                        // updateFlag above zero; either way only the first entry is used.
                        if (isUpdateUi) {
                            if (o != null && o.size() > 0) {
                                mOtaUpdateModel = o.get(0);
                                // devVer here is the method argument captured by the observer, not
                                // the field of the same name.
                                mOtaView.showOtaUpdateInfo(o.get(0), devVer);
                            } else {
                                mOtaView.showOtaUpdateError(1);
                            }
                            return;
                        } else {
                            if (o != null && o.size() > 0 && o.get(0).getUpdateFlag() > 0) {
                                mOtaUpdateModel = o.get(0);
                                mOtaView.showOtaUpdateInfo(o.get(0), devVer);
                            } else {
                                mOtaView.showOtaUpdateError(1);
                            }
                        }
                    }
                });
    }

    /**
     * Reads the whole response body into memory; the content length only sizes the initial buffer,
     * and an unknown length of -1 becomes 0 so the buffer just grows as data arrives. Only the
     * connect timeout is set.
     */
    public static byte[] getBinFromServer(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 设置超时间为5秒
        conn.setConnectTimeout(5 * 1000);

        byte[] b = null;

        //得到输入流
        InputStream inputStream = conn.getInputStream();

        int length = (int) conn.getContentLength();
        if (length < 0) {
            length = 0;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(length);
        int offset = 0;
        int realLen = 0;
        byte[] mByte = new byte[1024];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

        try {
            while ((realLen = bufferedInputStream.read(mByte)) != -1) {
                out.write(mByte, 0, realLen);
                offset += realLen;
            }
        } finally {
            bufferedInputStream.close();
            inputStream.close();
        }
        b = out.toByteArray();
        return b;
    }

    /**
     * The output file is built from fileName alone, so fileName must be a full path, and filePath
     * only names a single directory level to create. An existing file is deleted first; errors are
     * printed and swallowed, so the method returns normally either way.
     */
    public static void writeFile(byte[] bfile, String filePath, String fileName) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }

        File otaFile = new File(fileName);
        if (otaFile.exists()) {
            otaFile.delete();
        }
        FileOutputStream fos = null;
        try {
            otaFile.createNewFile();
            fos = new FileOutputStream(otaFile);
            fos.write(bfile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void start() {
        // Code 0 reaches the view before the request starts, so it is always sent, even when no
        // version is stored.
        mOtaView.showOtaUpdateError(0);
        // A missing stored version ends the flow right here, since reqOtaUpdateInfo ignores null
        // or empty input.
        reqOtaUpdateInfo((String) SharedPreferenceUtils.readObject("SOFT_WARE_VERSION"));
    }

    @Override
    @SuppressLint("CheckResult")
    public void startOtaUpdate() {
        // 这里需要从服务器获取升级包，而不是直接使用手机上的文件
        devVer = (String) SharedPreferenceUtils.readObject("SOFT_WARE_VERSION");
        // Precondition: a previous info request must have stored mOtaUpdateModel.
        tNetVer = mOtaUpdateModel.getVersion();
        if (isUpdateUi) {
            tOtaFileUrl = mOtaUpdateModel.getResourcePath();
        } else {
            tOtaFileUrl = mOtaUpdateModel.getDownloadUrl();
        }

        // Shown on the calling thread before the async work; the success consumer, the error
        // consumer and the download error callback all stop it.
        FitLoader.showLoading(context);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Runs on an io thread because of subscribeOn below; the folder is created if it
                // is missing.
                otaFilePathBase = App.getInstance().getExternalFilesDir("talsaro").getAbsolutePath();
                talsaroDir = new File(otaFilePathBase);
                if (!talsaroDir.exists()) {
                    talsaroDir.mkdir();
                }
                if (isUpdateUi) {
                    // Example: net version "2.1" gives ".../talsaro/YD_deviceUi(V2.1).img" in UI
                    // mode and ".../YD_device(V2.1).img" otherwise.
                    otaFilePath = otaFilePathBase + "/YD_deviceUi(V" + tNetVer + ").img";
                } else {
                    otaFilePath = otaFilePathBase + "/YD_device(V" + tNetVer + ").img";
                }
                try {
                    DownloadFileUtil.execute(tOtaFileUrl, otaFilePath, new OnDownLoadListener() {
                        @Override
                        public void onSuccess(File file) {
                            try {
                                // Example payload: {"url": the saved path, "netVer": "2.1",
                                // "devVer": the stored device version}.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("url", otaFilePath);
                                jsonObject.put("netVer", mOtaUpdateModel.getVersion());
                                jsonObject.put("devVer", devVer);

                                K6BlueTools.startOTA(jsonObject.toString());
                                // The OTA has already been handed over at this point; the single
                                // emitted 1 only lets the main-thread consumer log and stop the
                                // loader.
                                emitter.onNext(1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            } catch (Exception e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }

                        }

                        @Override
                        public void onError(Throwable e, boolean isOnCallback) {
                            FitLoader.stopLoading(context);
                            // The error consumer also stops the loader and reports error 1 to the
                            // view.
                            emitter.onError(e);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown by execute itself take the same error path as a failed
                    // download.
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Log.i("OtaPresenter", "accept-success");
                        FitLoader.stopLoading(context);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("OtaPresenter", "accept-throwable");
                        FitLoader.stopLoading(context);
                        // Every failure in the download or OTA start is shown as error 1.
                        mOtaView.showOtaUpdateError(1);
                    }
                });
    }

    @Override
    public void onStartDownload() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFail(String errorInfo) {
    }

    @Override
    public void onFinishDownload() {
    }

    /**
     * Clears the context reference; loading calls from callbacks still pending after this receive
     * null.
     */
    public void onDestroy() {
        context = null;
    }

    /**
     * Copies the body stream to mOtaSaveFilePath in 1 KB chunks, returning true after a flush and
     * false on any IOException, including one thrown while closing the streams.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File futureStudioIconFile = new File(mOtaSaveFilePath);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[1024];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);


                int read;
                while ((read = inputStream.read(fileReader)) != -1) {
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
