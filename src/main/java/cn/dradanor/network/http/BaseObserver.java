/*
 * Receives RxJava responses wrapped in BaseEntity and turns them into subclass callbacks.
 * onSubscribe shows a loader if the constructor asked for one, and onNext, onError and onComplete
 * each close it. A successful entity's result goes to onSuccess, and any other entity goes to
 * onCodeError, which dispatches on the code to reLogin, getAppVersion or a toast. Stream errors go
 * to onFailure with a flag for network-type failures.
 */
package cn.dradanor.network.http;

import android.accounts.NetworkErrorException;
import android.content.Context;

import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.FitLoader;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.config.ResponseCode;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {
    private static final String TAG = "BaseObserver";

    protected Context context;

    /**
     * Defaults to false, so the one-argument constructor never shows the loader.
     */
    private boolean isShowProgress;

    public BaseObserver(Context context) {
        this.context = context;
    }

    public BaseObserver(Context context, boolean showProgress) {
        this.context = context;
        this.isShowProgress = showProgress;
    }

    protected abstract void onSuccess(T o);

    protected abstract void onFailure(Throwable e, boolean isNetWorkError);

    protected abstract void reLogin(Context context);

    protected abstract void getAppVersion(Context context);


    public void closeProgressDialog(Context context) {
        FitLoader.stopLoading(context);
    }

    /**
     * The code is compared with ResponseCode values in order, and the first match wins. NO_MORE
     * and NETWORK_ERROR deliberately do nothing, and codes not listed, such as 20001 or 102, fall
     * through silently.
     */
    protected void onCodeError(BaseEntity<T> baseEntity) {
        if (baseEntity.getCode() == ResponseCode.TOKEN_OVERDUE.getValue()) {
            reLogin(context);
        } else if (baseEntity.getCode() == ResponseCode.APP_VERSION.getValue()) {
            getAppVersion(context);
        } else if (baseEntity.getCode() == ResponseCode.NO_MORE.getValue()) {

        } else if (baseEntity.getCode() == ResponseCode.VERIFICATION_CODE_ERROR.getValue()){
            // The toast text comes from a string resource, so it follows the app's current
            // language.
            ToastUtil.show(WordUtil.getString(R.string.Comment_SMSCodeError));
        } else if (baseEntity.getCode() == ResponseCode.USER_IS_REGISTERED.getValue()){
            ToastUtil.show(WordUtil.getString(R.string.CE_didRegistCount));
        } else if (baseEntity.getCode() == ResponseCode.NETWORK_ERROR.getValue()){
        } else if (baseEntity.getCode() == ResponseCode.IS_NOT_REGISTERED.getValue()){
            ToastUtil.show(WordUtil.getString(R.string.CE_noRegistCount));
        } else if (baseEntity.getCode() == ResponseCode.WRONG_PASSWORD.getValue()){
            ToastUtil.show(WordUtil.getString(R.string.CE_passWordError));
        }else if (baseEntity.getCode() == ResponseCode.INEXISTENCE.getValue()){
            ToastUtil.show(WordUtil.getString(R.string.device_not_exist));
        }
    }

    @Override
    public void onComplete() {
        onRequestEnd(context);
    }

    @Override
    public void onError(Throwable e) {
        // The loader is closed before the error is classified, so it is already gone even if
        // onFailure throws.
        onRequestEnd(context);
        try {
            // Only these five exception types count as network errors. For example, an
            // UnknownHostException when a host cannot be resolved gives onFailure(e, true), and
            // any other type gives false.
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof SocketTimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                onFailure(e, true);
            } else {
                onFailure(e, false);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    protected void onRequestEnd(Context context) {
        closeProgressDialog(context);
    }

    /**
     * Called from onSubscribe, so the loader appears before any response arrives.
     */
    protected void onRequestStart() {
        if (isShowProgress) {
            showProgressDialog();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        onRequestStart();
    }

    public void showProgressDialog() {
        FitLoader.showLoading(context);
    }

    @Override
    public void onNext(BaseEntity<T> tBaseEntity) {
        // The loader is closed as soon as the item arrives, before the success or error callbacks
        // run.
        onRequestEnd(context);
        if (tBaseEntity.isSuccess()) {
            // Exceptions from subclass handling are printed and not rethrown, so they never reach
            // onError.
            try {
                onSuccess(tBaseEntity.getResult());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onCodeError(tBaseEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
