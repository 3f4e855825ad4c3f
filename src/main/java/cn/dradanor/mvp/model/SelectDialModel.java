/*
 * Loads watch dial faces: pages of the dial market, one dial's details, the dials listed for a
 * watch's customer id, and downloads of a chosen dial. downloadChoiceFile downloads the preview
 * image and then, only after that succeeds, the dial bin file. It emits a JSON built by JsonUtils
 * from both paths, which onNext hands to the listener. The preview path is stored in the static
 * Constant.FILEPATH.MORE_IMG_PATH and the bin path in the binPath field, so a second download
 * started before the first finishes overwrites paths the first still reads.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.ralravik.listener.OnDownLoadListener;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.view.FitLoader;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceDetailBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.modelinterface.IBaseSelectDialModel;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dradanor.utils.DownloadFileUtil;
import cn.dradanor.utils.JsonUtils;
import cn.dradanor.utils.RXJavaUtils;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class SelectDialModel extends BaseModel implements IBaseSelectDialModel {
    /**
     * Set inside each downloadChoiceFile run and read later by the nested download callback, so it
     * holds the path of the most recent run.
     */
    private String binPath;
    public SelectDialModel(@NonNull Application application) {
        super(application);
    }
    @Override
    public void downloadChoiceFile(Context context, FaceMoreDetailBean detailBean, String dialPath, int faceType, OnLoadDataListener<JSONObject> onLoadDataListener) {
        FitLoader.showLoading(context);
        RXJavaUtils.backProcessor(context, new OnRxJavaBackProcessorListenter<JSONObject>() {

            @Override
            public void subscribe(ObservableEmitter emitter) {
                //下载预览图
               Constant.FILEPATH.MORE_IMG_PATH = Constant.FILEPATH.getMoreDialPngPath(dialPath, detailBean.getTitle());
               binPath = Constant.FILEPATH.getMoreDialBinPath(dialPath, detailBean.getTitle());
                // Chaining the bin download inside the preview's onSuccess fixes the order: if the
                // preview fails, the bin file is never fetched.
                DownloadFileUtil.execute(detailBean.getPreview(), Constant.FILEPATH.MORE_IMG_PATH, new OnDownLoadListener() {
                    @Override
                    public void onError(Throwable throwable, boolean isNetWorkError) {
                        // A failed download stops the loader and tells the listener.
                        FitLoader.stopLoading(context);
                        if (onLoadDataListener != null) {
                            onLoadDataListener.onFailure();
                        }


                    }

                    @Override
                    public void onSuccess(File file) {

                        DownloadFileUtil.execute(detailBean.getFile(), binPath, new OnDownLoadListener() {
                            @Override
                            public void onError(Throwable throwable, boolean isNetWorkError) {
                                // Failure handling matches the preview download; network failures
                                // reach only the listener's onFailure, not the emitter.
                                FitLoader.stopLoading(context);
                                if (onLoadDataListener != null) {
                                    onLoadDataListener.onFailure();
                                }
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {

                                    // A failure to build the JSON goes to the emitter as an error
                                    // rather than to the listener's onFailure.
                                    emitter.onNext(JsonUtils.getDownLoadDialJson(binPath, Constant.FILEPATH.MORE_IMG_PATH, faceType));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                }
                            }
                        });

                    }


                });


            }

            @Override
            public void onNext(JSONObject object) {

                if (onLoadDataListener != null) {
                    onLoadDataListener.onSuccess(object);
                }
            }

        });
    }

    @Override
    public void getDialMarket(Context context, int pageIndex, int pageSize, OnLoadDataListener onLoadDataListener) {
        // pageIndex is sent as a decimal string while pageSize stays an int; for pageIndex 2 the
        // call receives "2".
        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .dialMarket(pageIndex + "", pageSize)
                .compose(setThread())
                .subscribe(new GeneralObserver<FaceMoreBaseBean>(context, true) {
                    @Override
                    protected void onSuccess(FaceMoreBaseBean o) {
                        if (onLoadDataListener != null)
                            onLoadDataListener.onSuccess(o);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<FaceMoreBaseBean> baseEntity) {
                        super.onCodeError(baseEntity);
                        // Code errors pass the whole BaseEntity on, so the listener can read the
                        // server's response; network failures carry no details.
                        if (onLoadDataListener != null)
                            onLoadDataListener.onCodeError(baseEntity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (onLoadDataListener != null)
                            onLoadDataListener.onFailure();
                    }

                });


    }

    @Override
    public void getMoreDial(Context context, String dialId, OnLoadDataListener<FaceConfigBean> onLoadDataListener) {


        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .getMoreDial(dialId)
                .compose(setThread())
                .subscribe(new GeneralObserver<FaceDetailBean>(context, false) {
                    @Override
                    protected void onSuccess(FaceDetailBean faceDetailBean) {
                        // A null detail bean produces no callback at all, neither onSuccess nor
                        // onFailure.
                        if (onLoadDataListener != null && faceDetailBean != null) {
                            // Only the image URL is copied from the details; editable is fixed at
                            // 2 for every dial loaded this way.
                            FaceConfigBean configBean = new FaceConfigBean();
                            configBean.setImgUrl(faceDetailBean.getImgUrl());
                            configBean.setEditable(2);
                            onLoadDataListener.onSuccess(configBean);

                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<FaceDetailBean> baseEntity) {
                        super.onCodeError(baseEntity);
                        if (onLoadDataListener != null)
                            onLoadDataListener.onFailure();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (onLoadDataListener != null)
                            onLoadDataListener.onFailure();
                    }

                });
    }

    @Override
    public void getMyDialList(Context context, K6_DevInfoStruct watch, OnLoadDataListener onLoadDataListener) {

        // watch must not be null, because its customer id is read before the request is built; the
        // second query argument is always an empty string.
        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .dialList(watch.getCustomer_id(), "")
                .compose(setThread())
                .subscribe(new GeneralObserver<List<FaceConfigBean>>(context, true) {
                    @Override
                    protected void onSuccess(List<FaceConfigBean> objects) {
                        Log.i("",objects+"");
                        if (onLoadDataListener != null)
                            onLoadDataListener.onSuccess(objects);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<FaceConfigBean>> baseEntity) {
                        super.onCodeError(baseEntity);
                        if (onLoadDataListener != null)
                            onLoadDataListener.onCodeError(baseEntity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (onLoadDataListener != null)
                            onLoadDataListener.onFailure();
                    }

                });
    }
}
