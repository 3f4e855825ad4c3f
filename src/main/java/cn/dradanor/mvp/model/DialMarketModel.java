/*
 * Fetches watch-face data from the V2 HTTP API and hands the results to an OnLoadDataListener.
 * getMoreDial looks up one face by id and turns its detail into a FaceConfigBean. getMyDialList
 * requests the face list for the device's customer id and passes the list through unchanged. Both
 * build the request from RetrofitFactory and apply setThread() from BaseModel. Both report
 * success, server code errors and failures to the listener, each guarded by a null check on the
 * listener.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceDetailBean;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.modelinterface.IBaseDialMarketModel;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;

import io.reactivex.Observable;

import java.util.List;

public class DialMarketModel extends BaseModel implements IBaseDialMarketModel {


    public DialMarketModel(@NonNull Application application) {
        super(application);
    }


    @Override
    public void getMoreDial(Context context, String id, OnLoadDataListener<FaceConfigBean> listener) {

        // The API returns a detail object rather than a config, so onSuccess converts it below.
        Observable<BaseEntity<FaceDetailBean>> more = RetrofitFactory.getInstence().API(V2HttpInterface.class).getMoreDial(id);
        more.compose(setThread()).
                subscribe(new GeneralObserver<FaceDetailBean>(context, true) {
                    @Override
                    protected void onSuccess(FaceDetailBean faceDetailBean) {
                        // A null detail is dropped: the listener then gets neither onSuccess nor
                        // an error callback for this request.
                        if (listener != null && faceDetailBean != null) {

                            // Only the image URL is carried over, every other FaceConfigBean field
                            // keeps its default, and editable is fixed at 2.
                            FaceConfigBean faceConfigBean = new FaceConfigBean();
                            faceConfigBean.setImgUrl(faceDetailBean.getImgUrl());
                            faceConfigBean.setEditable(2);
                            listener.onSuccess(faceConfigBean);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<FaceDetailBean> baseEntity) {
                        // The superclass handler runs first, so the observer's own error handling
                        // happens before the caller is told.
                        super.onCodeError(baseEntity);
                        if (listener != null) {
                            ((OnLoadDataListener) listener).onCodeError(baseEntity);
                        }
                    }

                    // Network and parse failures are passed on to the listener, as in getMyDialList.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
    }

    @Override
    public void getMyDialList(Context context, K6_DevInfoStruct devInfoStruct, OnLoadDataListener dataListener) {
        // devInfoStruct is dereferenced at once, so it must not be null; the second query argument
        // is always the empty string here.
        RetrofitFactory.getInstence().API(V2HttpInterface.class).dialList(devInfoStruct.getCustomer_id(), "").
                compose(setThread()).
                subscribe(new GeneralObserver<List<FaceConfigBean>>(context, true) {
                    @Override
                    protected void onSuccess(List<FaceConfigBean> faceConfigBean) {
                        if (dataListener != null) {
                            // The list is forwarded as received, with no check for null or empty
                            // contents.
                            dataListener.onSuccess(faceConfigBean);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<List<FaceConfigBean>> baseEntity) {
                        super.onCodeError(baseEntity);
                        if (dataListener != null) {
                            dataListener.onCodeError(baseEntity);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (dataListener != null) {
                            dataListener.onFailure();
                        }
                    }
                });
    }


}
