/*
 * Sends login requests for LoginActivity. Each method builds the login HTTP service from the
 * shared Retrofit instance, runs the call on the io scheduler, and delivers its outcome on the
 * main thread. Every parsed response, whatever its code, goes to showLoginOk, so the view decides
 * what a code means. Any error goes to showLoginError.
 */
package cn.ralravik.Login;

import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.USerInfo;
import cn.dradanor.network.httpservice.LoginHttpService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Listens to user actions from the UI ({@link LoginActivity}), retrieves the data and updates the
 * UI as required.
 */
public class LoginPresenter implements LoginContract.Presenter {
    private static String TAG = "LoginPresenter";
    /**
     * Set once in the constructor; both requests report back only through this reference.
     */
    private LoginContract.View mLoginView;

    public LoginPresenter(LoginContract.View loginView) {
        super();
        this.mLoginView = loginView;
    }

    @Override
    public void appLogin(String email, String password) {
        // subscribeOn keeps the network call off the main thread, and observeOn brings the
        // callbacks back to it, because the view's methods change widgets.
        YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class).appLogin(email, password).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Consumer<USerInfo>() {
            @Override
            public void accept(@NonNull USerInfo uSerInfo) throws Exception {
                mLoginView.showLoginOk(uSerInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                mLoginView.showLoginError();
            }
        });
    }

    @Override
    public void loginByThree(String userId, int login_type) {
        // A fixed suffix is appended to userId before sending, so the server receives the id with
        // that suffix added rather than the raw value.
        YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class).appThirdLogin(userId+"_YueFit", login_type).subscribeOn(Schedulers.io
                ()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<USerInfo>() {
            @Override
            public void accept(@NonNull USerInfo uSerInfo) throws Exception {
                mLoginView.showLoginOk(uSerInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                mLoginView.showLoginError();
            }
        });
    }
}
