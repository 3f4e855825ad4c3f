/*
 * Registers an account with an email and a password and, when the model reports the created user,
 * moves on to the profile-entry screen. appRegister keeps the account and password in fields and
 * calls the model; the LiveData observer set up in the constructor copies them into the returned
 * bean, stores the user id and token, and starts RegUserInfo_newActivity with the bean before
 * finishing all activities. checkParameter holds the client-side checks on the input.
 */
package cn.dradanor.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.ralravik.App;
import cn.ralravik.entity.UserInfoBean;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.mvp.model.RegisterAccountModel;
import cn.dradanor.mvp.model.modelinterface.IBaseRegisterAccountModel;
import cn.dradanor.mvp.view.activity.RegUserInfo_newActivity;
import cn.dradanor.mvp.view.interfaceview.IRegisterAccountView;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

public class RegisterAccountPresenter<T extends IRegisterAccountView> extends BasePresenter<T> {
    private IBaseRegisterAccountModel registerAccountModel;
    /**
     * Set by appRegister and read by the registration observer, so they hold whatever the latest
     * appRegister call passed in.
     */
    String phone;
    String password;

    public RegisterAccountPresenter(T view) {
        super(view);
        registerAccountModel = new ViewModelProvider(viewRef.get().getSelfActivity(), new ViewModelProvider.AndroidViewModelFactory(App.getInstance())).get(RegisterAccountModel.class);
        subscriptionRegister();
    }

    private void subscriptionRegister() {
        // Without a view reference no observer is registered and registration results are never
        // handled.
        if (viewRef == null) return;
        ((RegisterAccountModel) registerAccountModel).registerLiveData.observe(viewRef.get().getSelfActivity(), new Observer<UserInfoBean>() {
            @Override
            public void onChanged(UserInfoBean userInfoBean) {
                // Null results are ignored, leaving the user on the registration screen.
                if (userInfoBean == null)return;
                UriSharedPreferenceUtils.setKEY_USERID(userInfoBean.getUserId() + "");
                SPUtils.putString("token", userInfoBean.getToken());
                // The account, which checkParameter validates as an email, is stored in the bean's
                // phone field.
                userInfoBean.setPhone(phone);
                userInfoBean.setPassword(password);
                Bundle b = new Bundle();
                b.putSerializable("bean", userInfoBean);
                readyGo(RegUserInfo_newActivity.class, b);
                ActivityManager.getAppManager().finishAllActivity();

            }
        });
    }

    public void appRegister(String account, String password) {
        phone = account;
        this.password = password;
        registerAccountModel.appRegister(viewRef.get().getSelfContext(), account, password);
    }

    /**
     * Rejects an empty account, an empty password, an account failing the email check, then a
     * password outside 8 to 16 characters; for example 7 characters fails and 16 passes, each
     * failure showing a toast.
     */
    public boolean checkParameter(String account, String password) {
        boolean bool = false;
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(WordUtil.getString(R.string.CE_inputEmail_tip));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(WordUtil.getString(R.string.CE_inputPassWord));
            return false;
        }

        bool = Utils.checkEmail(account);
        if (!bool) {
            ToastUtil.show(WordUtil.getString(R.string.CE_input11Count));
            return false;
        }

        int length = password.length();
        if (length < 8 || length > 16) {
            ToastUtil.show(WordUtil.getString(R.string.CE_input8_16PassWord));
            return false;
        }

        return true;
    }
}
