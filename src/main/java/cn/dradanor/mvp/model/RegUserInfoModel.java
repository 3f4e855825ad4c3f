/*
 * Sends the user's profile to the server and publishes the result through setUserInfoLiveData.
 * appSetUserInfo posts a plain string map and appSetUserInfoWithHeadImage posts RequestBody parts.
 * Both apply setThread and feed the same LiveData, so observers cannot tell which call produced a
 * value. appLogin sends the app id and secret, subscribing on the io scheduler and observing on
 * the Android main thread.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.entity.UserInfoBean;
import cn.dradanor.mvp.model.modelinterface.IBaseRegUserInfoModel;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

public class RegUserInfoModel extends BaseModel implements IBaseRegUserInfoModel {
    /**
     * Holds the returned UserInfoBean after a successful update and null after a code error or
     * failure, so observers must treat null as a failed update. postValue lets observers run on
     * the main thread whatever thread the callback runs on.
     */
    public MutableLiveData<UserInfoBean> setUserInfoLiveData = new MutableLiveData<>();

    public RegUserInfoModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void appLogin(Context context, String appId, String appSecret) {

        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .appLogin(appId, appSecret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<UserInfoBean>(context, true) {
                    @Override
                    protected void onCodeError(BaseEntity<UserInfoBean> baseEntity) {
                        super.onCodeError(baseEntity);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {

                    }

                });

    }

    @Override
    public void appSetUserInfo(Context context, Map<String, String> map, String accessToken, String id) {
        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .appSetUserInfo(map)
                .compose(setThread())
                .subscribe(new GeneralObserver<UserInfoBean>(context, true) {
                    @Override
                    protected void onSuccess(UserInfoBean o) {
                        setUserInfoLiveData.postValue(o);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<UserInfoBean> baseEntity) {
                        // super.onCodeError runs first, so GeneralObserver's own error handling
                        // still happens before null is posted.
                        super.onCodeError(baseEntity);
                        setUserInfoLiveData.postValue(null);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        setUserInfoLiveData.postValue(null);
                    }
                });
    }

    /**
     * Uses the same result handling as appSetUserInfo, so a later call's value replaces an earlier
     * one in setUserInfoLiveData.
     */
    @Override
    public void appSetUserInfoWithHeadImage(Context context, Map<String, RequestBody> params, String accessToken, String id) {
        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .appSetUserInfoWithHeadImage(params)
                .compose(setThread())
                .subscribe(new GeneralObserver<UserInfoBean>(context, true) {


                    @Override
                    protected void onSuccess(UserInfoBean o) {
                        setUserInfoLiveData.postValue(o);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<UserInfoBean> baseEntity) {
                        super.onCodeError(baseEntity);
                        setUserInfoLiveData.postValue(null);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        setUserInfoLiveData.postValue(null);
                    }

                });
    }

}
