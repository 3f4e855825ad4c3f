/*
 * Holds the view-model behind two login flows, account/password and third-party, each of which
 * calls a login endpoint through a Retrofit service built from the shared HTTP helper. Requests
 * run on the io scheduler and results are delivered on the main thread. A success publishes the
 * returned user info to mUSerInfoMutableLiveData, and a failure publishes an error status to
 * mStatusViewStatusMutableLiveData, so the screen observes both.
 */
package cn.dradanor.vm;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.USerInfo;
import cn.dradanor.network.httpservice.LoginHttpService;
import cn.dradanor.vm.base.BaseVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class V2LoginVM extends BaseVM {

    /**
     * Emits only on request failure in the shown code; observers must treat each emission as a new
     * error, because the same object is re-posted every time.
     */
    public MutableLiveData<StatusViewStatus> mStatusViewStatusMutableLiveData=new MutableLiveData<>();
    /**
     * A single shared instance that both login methods mutate and republish, so a second failure
     * sets the same object again rather than a new one.
     */
    StatusViewStatus loginStatus=new StatusViewStatus();
    /**
     * 账号登录
     */
    @SuppressLint("CheckResult")
    public void appLogin(final String account , String pwd) {
        // The subscription is not kept or disposed, which is why the CheckResult lint warning is
        // suppressed; callbacks can arrive after the screen is gone.
        YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class)
                .appLogin(account, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo userInfo) throws Exception {
                        Log.d("login","applogin");
                        // Overwrites the email in the response with the account the user typed
                        // before publishing; this assumes getResult() is non-null on success.
                        userInfo.getResult().setEmail(account);
                        mUSerInfoMutableLiveData.setValue(userInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loginStatus.status=StatusViewStatus.VIEW_STATUS_ERROR;
                        mStatusViewStatusMutableLiveData.setValue(loginStatus);
                    }
                });
    }

    /**
     * 第三方登录功能
     */
    public void loginByThree(String name, final int type) {
        Log.d("login","loginByThree start");
        // The name gets a fixed suffix before it is sent, so the server sees a suffixed
        // identifier, not the raw third-party name.
        YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class)
                .appThirdLogin(name+"_YueFit", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo userInfo) throws Exception {
                        Log.d("login","loginByThree end");
                        mUSerInfoMutableLiveData.setValue(userInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loginStatus.status=StatusViewStatus.VIEW_STATUS_ERROR;
                        mStatusViewStatusMutableLiveData.setValue(loginStatus);
                    }
                });
    }


    public static class StatusViewStatus{
        public static final int VIEW_STATUS_ERROR =-1;
        public static final int VIEW_STATUS_LOADING =1;
        public int status;
    }

    /**
     * Receives the user info from both login paths; the email is filled in only by the account
     * path.
     */
    public MutableLiveData<USerInfo> mUSerInfoMutableLiveData=new MutableLiveData<>();


    public V2LoginVM(@NonNull Application application) {
        super(application);
    }

}
