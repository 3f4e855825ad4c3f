/*
 * Sends the registration request for a RegisterContract.View. It builds LoginHttpService from
 * YDHttpHelper's Retrofit, shows the progress dialog, runs the call on an IO thread and reports
 * back on the main thread. Both outcomes close the dialog first, then pass either the USerInfo or
 * a bare failure signal to the view.
 */
package cn.ralravik.Register;

import android.annotation.SuppressLint;

import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.entity.USerInfo;
import cn.dradanor.network.httpservice.LoginHttpService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View mRegisterView;

    public RegisterPresenter(RegisterContract.View registerView) {
        mRegisterView = registerView;
    }

    @SuppressLint("CheckResult")
    @Override
    public void appRegister(String phonenumber, String regpsd) {
        LoginHttpService httpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        mRegisterView.showProgressDialog();
        Observable<USerInfo> observable = httpService.appRegister(phonenumber, regpsd);
        observable.subscribeOn(Schedulers.io())//在IO线程中进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程中，处理请求结果
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        // The dialog is hidden before showRegisterOk, so the view acts on the
                        // result code with the dialog already gone.
                        mRegisterView.hideProgressDialog();
                        mRegisterView.showRegisterOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRegisterView.hideProgressDialog();
                        // The Throwable is not passed on, so the view learns only that the call
                        // failed.
                        mRegisterView.showRegisterError();
                    }
                });
    }
}
