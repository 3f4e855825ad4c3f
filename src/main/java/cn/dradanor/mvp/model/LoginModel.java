/*
 * Logs a user in through the V2 HTTP API and exposes the outcome as two LiveData fields: the user
 * record on success and an error signal otherwise. The request runs on the io scheduler and its
 * callbacks on the Android main thread.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.entity.UserInfoBean;
import cn.dradanor.mvp.model.modelinterface.IBaseLoginModel;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel extends BaseModel implements IBaseLoginModel {

    public MutableLiveData<UserInfoBean> uSerInfoMutableLiveData = new MutableLiveData<>();

    /**
     * Set to 0 for both server code errors and transport failures, so observers cannot tell them
     * apart; LiveData still notifies on each repeated 0.
     */
    public MutableLiveData<Integer> appLoginError = new MutableLiveData<>();

    public LoginModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void appLogin(Context context, String email, final String pwd) {
        RetrofitFactory.getInstence().API(V2HttpInterface.class).appLogin(email, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<UserInfoBean>(context,true) {

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        // The returned record is completed with the email and password the caller
                        // passed in before it is published.
                        userInfoBean.setEmail(email);
                        userInfoBean.setPassword(pwd);
                        userInfoBean.toString();
                        // setValue is valid here because observeOn(mainThread) puts this callback
                        // on the main thread.
                        uSerInfoMutableLiveData.setValue(userInfoBean);
                    }

                    @Override
                    protected void onCodeError(BaseEntity<UserInfoBean> baseEntity) {
                        super.onCodeError(baseEntity);
                        appLoginError.setValue(0);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        appLoginError.setValue(0);
                    }
                });
    }


}
