/*
 * Sends user-profile updates to the V2 HTTP API, either as plain string fields or as multipart
 * RequestBody parts that carry a head image. Both methods publish the server's returned
 * UserInfoBean to the one shared userDataLiveData, so an observer of that field sees the result of
 * whichever update finished last.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.entity.UserInfoBean;
import cn.dradanor.mvp.model.modelinterface.IBaseEditUserInfoModel;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class EditUserInfoModel extends BaseModel implements IBaseEditUserInfoModel {

    public EditUserInfoModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Written only on success; code errors go to GeneralObserver's default handling, and failures
     * post no value, so observers see no change on error.
     */
    public MutableLiveData<UserInfoBean> userDataLiveData = new MutableLiveData<>();


    @Override
    public void appSetUserInfo(Context context, Map<String, String> map) {

        Observable<BaseEntity<UserInfoBean>> userInfoBeanObservable = RetrofitFactory.getInstence().API(V2HttpInterface.class).appSetUserInfo(map);
        userInfoBeanObservable.compose(setThread()).subscribe(new GeneralObserver<UserInfoBean>(context, true) {

            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                // postValue hands the update to the main thread, so it works whichever thread
                // setThread() delivers the result on.
                userDataLiveData.postValue(userInfoBean);
            }

            @Override
            protected void onCodeError(BaseEntity<UserInfoBean> baseEntity) {
                super.onCodeError(baseEntity);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {

            }
        });
    }

    @Override
    public void appSetUserInfoWithHeadImage(Context context, Map<String, RequestBody> map) {
        // Same flow as appSetUserInfo; only the request body differs, so the map values must
        // already be built RequestBody parts.
        Observable<BaseEntity<UserInfoBean>> userInfoBeanObservable = RetrofitFactory.getInstence().API(V2HttpInterface.class).appSetUserInfoWithHeadImage(map);
        userInfoBeanObservable.compose(setThread()).subscribe(new GeneralObserver<UserInfoBean>(context, true) {

            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                userDataLiveData.postValue(userInfoBean);
            }

            @Override
            protected void onCodeError(BaseEntity<UserInfoBean> baseEntity) {
                super.onCodeError(baseEntity);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {

            }
        });
    }


}
