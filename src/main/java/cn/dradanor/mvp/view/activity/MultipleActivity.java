/*
 * Base activity on top of BaseTitleActivity. It adds an ordered chain of back-press handlers,
 * optional ABEventBusManager registration that onDestroy undoes, forwarding of permission results
 * to a listener, shortcuts to switch VaryViewHelper's data, error and empty views, and an RxJava
 * transformer for io-to-main threading. Subclasses register callbacks with
 * addOnBackPressedCallback. onBackPressed asks each one in insertion order and falls back to the
 * default behaviour only when none of them consumes the event.
 */
package cn.dradanor.mvp.view.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.dradanor.intefaces.OnRequestPermissionsListener;
import cn.dradanor.mvp.presenter.BasePresenter;
import cn.dradanor.mvp.view.interfaceview.IBaseView;
import cn.dradanor.utils.event.ABEventBusManager;
import cn.dradanor.view.activity.base.OnBackPressedCallback;
import cn.dradanor.widget.VaryViewHelper;

import com.hjq.permissions.OnPermission;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class MultipleActivity<K extends BasePresenter, V extends IBaseView> extends BaseTitleActivity<K, V> {
    /**
     * Set by setIsRegistYDEvent; onDestroy unregisters only while this is true.
     */
    private boolean isRegistYDEvent = false;
    /**
     * Created on the first add; null means no callback was ever added.
     */
    private List<OnBackPressedCallback> mOnBackPressedCallbacks = null;

    public void addOnBackPressedCallback(@NonNull OnBackPressedCallback callback) {
        if (mOnBackPressedCallbacks == null) {
            mOnBackPressedCallbacks = new ArrayList<>();
        }

        // contains compares with equals, so an equal callback is rejected with a warning and each
        // one runs at most once per back press.
        if (!mOnBackPressedCallbacks.contains(callback)) {
            mOnBackPressedCallbacks.add(callback);
        } else {
            Log.w("MultipleActivity", "不要重复添加同一个callback对象");
        }
    }

    public void removeOnBackPressedCallback(@NonNull OnBackPressedCallback callback) {
        if (mOnBackPressedCallbacks == null) {
            return;
        }

        // Removing a callback that was never added does nothing.
        mOnBackPressedCallbacks.remove(callback);
    }

    /**
     * 首先，会触发Activity.onBackPressed方法。
     */
    @Override
    public void onBackPressed() {
        // 0 先遍历mOnBackPressedCallbacks，执行其handleOnBackPressed方法
        if (mOnBackPressedCallbacks != null) {
            // Callbacks are asked in insertion order. The first that returns true ends the chain,
            // and super.onBackPressed is skipped; for example, with callbacks A and B, if A
            // returns true, B never runs.
            for (OnBackPressedCallback callback : mOnBackPressedCallbacks) {
                if (callback.handleOnBackPressed()) {
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegistYDEvent) {
            ABEventBusManager.instance.unRegistEvent(this);

        }
    }

    /**
     * Set by subclasses before they request permissions; while it is null, permissionResult
     * ignores all outcomes.
     */
    protected OnRequestPermissionsListener permissionsListener;

    /**
     * Permission result callback that forwards the outcome to permissionsListener, if one is set.
     */
    protected final OnPermission permissionResult = new OnPermission() {
        @Override
        public void hasPermission(List<String> granted, boolean all) {
            // permissionGranted fires only when all requested permissions were granted; a partial
            // grant calls nothing from this method.
            if(permissionsListener != null && all){
                permissionsListener.permissionGranted();
            }
        }

        @Override
        public void noPermission(List<String> denied, boolean never) {
            // permissionDenied is called whatever the never flag says, so the listener cannot tell
            // a permanent denial from a one-time one.
            if(permissionsListener != null){
                permissionsListener.permissionDenied();
            }
        }
    };

    protected void showDataView() {
        // Read into a local and checked for null, so these three helpers do nothing when the
        // subclass has no VaryViewHelper.
        VaryViewHelper varyViewHelper = this.varyViewHelper;
        if (varyViewHelper != null) {
            varyViewHelper.showDataView();
        }
    }

    protected void showErrorView() {
        VaryViewHelper varyViewHelper = this.varyViewHelper;
        if (varyViewHelper != null) {
            varyViewHelper.showErrorView();
        }
    }

    protected void showEmptyView() {
        VaryViewHelper varyViewHelper = this.varyViewHelper;
        if (varyViewHelper != null) {
            varyViewHelper.showEmptyView();
        }
    }

    @Override
    protected void handleIntentExtras(@NonNull Bundle savedInstanceState) {

    }


    /**
     * Passing false does not unregister now; it only stops onDestroy from unregistering.
     */
    public void setIsRegistYDEvent(boolean isRegistYDEvent) {
        this.isRegistYDEvent = isRegistYDEvent;
        if (isRegistYDEvent) {
            ABEventBusManager.instance.registEvent(this);
        }
    }


    /**
     * Meant for compose: upstream work is subscribed on the io scheduler and its results are
     * delivered on the Android main thread.
     */
    public <T> ObservableTransformer<T, T> setThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
