/*
 * Registers an account with the server and publishes the created user through registerLiveData.
 * appRegister sends the account and access token, applies setThread, and posts the UserInfoBean
 * only when the server returns one.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.entity.UserInfoBean;
import cn.dradanor.mvp.model.modelinterface.IBaseRegisterAccountModel;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;

public class RegisterAccountModel extends BaseModel implements IBaseRegisterAccountModel {
    /**
     * Receives a value only on a successful registration with a non-null body; errors post
     * nothing, so observers keep the previous value.
     */
    public MutableLiveData<UserInfoBean> registerLiveData = new MutableLiveData<>();

    public RegisterAccountModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void appRegister(Context context, String account, String accessToken) {

        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .appRegister(account, accessToken)
                .compose(setThread())
                .subscribe(new GeneralObserver<UserInfoBean>(context, true) {

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        // A null body is dropped here, so registerLiveData never receives null
                        // from this path.
                        if (userInfoBean == null)
                            return;

                        registerLiveData.postValue(userInfoBean);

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
