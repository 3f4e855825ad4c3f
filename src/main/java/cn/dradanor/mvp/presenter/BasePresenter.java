/*
 * Base for presenters: it holds the view weakly, requests runtime permissions through
 * XXPermissions, starts activities and sends broadcasts from the view's activity, and receives
 * Bluetooth data messages. Once the presenter is added as a lifecycle observer, ON_CREATE
 * registers it with the App's blue listeners and ON_DESTROY removes it, and subclasses override
 * OnDataReceived to react to those messages. The constructor attaches the view and then calls
 * initPermissions, so a subclass override runs before that subclass's own constructor body.
 */
package cn.dradanor.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.dradanor.intefaces.OnRequestPermissionsListener;
import cn.dradanor.mvp.view.interfaceview.IBaseView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.lang.ref.WeakReference;
import java.util.List;

public class BasePresenter<T extends IBaseView> implements LifecycleObserver, K6BlueHandler.ReceiveBlueDataListener {

    /**
     * Weak, so a destroyed view can be collected; detachView sets it to null, and the methods that
     * read viewRef.get() assume viewRef is still set.
     */
    protected WeakReference<T> viewRef;

    protected String[] permissions;
    /**
     * Receives the outcome of requestPermissions(String[]); it must be assigned before the
     * request, since results are dropped while it is null.
     */
    protected OnRequestPermissionsListener permissionListener;
    protected String[] requestPermissions;
    protected OnRequestPermissionsListener listener;

    /**
     * Called from the constructor right after attachView, so an override runs before the
     * subclass's own field initializers and must rely only on base fields and the view.
     */
    protected void initPermissions() {

    }


    public BasePresenter(T baseView) {
        attachView(baseView);
        initPermissions();
    }

    /**
     * Permission
     */
    protected void requestPermissions(String[] permissions) {
        // permissionGranted fires only when every requested permission was granted; a partial
        // grant, where all is false, reports nothing through hasPermission.
        if (viewRef.get() == null) {
            return;
        }
        XXPermissions.with(viewRef.get().getSelfActivity())
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (permissionListener != null && all) {
                            permissionListener.permissionGranted();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (permissionListener != null) {
                            permissionListener.permissionDenied();
                        }
                    }
                });
    }

    /**
     * Same flow as requestPermissions but with a listener passed per call, so different requests
     * can route their results to different handlers.
     */
    protected void requestPermissionsWithCallback(String[] permissions, OnRequestPermissionsListener onRequestPermissionsListener) {
        if (viewRef.get() == null) {
            return;
        }
        XXPermissions.with(viewRef.get().getSelfActivity())
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (onRequestPermissionsListener != null && all) {
                            onRequestPermissionsListener.permissionGranted();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (onRequestPermissionsListener != null) {
                            onRequestPermissionsListener.permissionDenied();
                        }
                    }
                });
    }

    /**
     * MVPBase
     */
    public void attachView(T baseView) {
        viewRef = new WeakReference<>(baseView);
    }

    /**
     * Clearing and then nulling drops the view; the navigation and permission helpers must not be
     * called after this.
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    // 在生命周期的任何阶段 onCreate->onDestroy
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner) {
        Log.i("Lifecycle", "Presenter-onAny");
    }

    // 创建activity或者表示页面创建完成，注册蓝牙数据监听
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate(LifecycleOwner owner) {
        Log.i("Lifecycle", "Presenter-onAny");
        // Registration here and removal on destroy bound the period in which OnDataReceived is
        // called; both need the presenter added as an observer of the view's lifecycle.
        App.getInstance().addBlueListen(this);
    }

    // 在销毁时使用，解注册蓝牙数据监听
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestory(LifecycleOwner owner) {
        Log.i("Lifecycle", "onDestory");
        App.getInstance().removeBlueListen(this);
    }

    // 暂停或者表示页面不再前台显示
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause(LifecycleOwner owner) {
        Log.i("Lifecycle", "Presenter-onPause");
    }

    // 继续或表示页面在前台显示
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume(LifecycleOwner owner) {
        Log.i("Lifecycle", "Presenter-onResume");
    }

    // 表示页面可见没有进入前台
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart(LifecycleOwner owner) {
        Log.i("Lifecycle", "Presenter-onStart");
    }

    // 表示页面不再显示
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop(LifecycleOwner owner) {
        Log.i("Lifecycle", "Presenter-onStop");
    }

    /**
     * Navigation and broadcasts
     */
    public final void readyBroadcast(Bundle bundle, String action) {
        // The intent names no target class; bundle and action are each optional and are added only
        // when present.
        if (viewRef.get() == null) {
            return;
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        viewRef.get().getSelfActivity().sendBroadcast(intent);
    }

    public final void readyGo(Class<?> cls) {
        if (viewRef.get() == null) {
            return;
        }
        Intent intent = new Intent(viewRef.get().getSelfActivity(), cls);
        viewRef.get().getSelfActivity().startActivity(intent);
    }

    /**
     * The started activity's result returns to the view activity's onActivityResult under reqcode.
     */
    public final void readyGoForResult(Class<?> cls, int reqcode) {
        if (viewRef.get() == null) {
            return;
        }
        Intent intent = new Intent(viewRef.get().getSelfActivity(), cls);
        viewRef.get().getSelfActivity().startActivityForResult(intent, reqcode);
    }

    public final void readyGo(Class<?> cls, Bundle bundle) {
        if (viewRef.get() == null) {
            return;
        }
        Intent intent = new Intent(viewRef.get().getSelfActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        viewRef.get().getSelfActivity().startActivity(intent);
    }

    public final void readyGoForResult(Class<?> cls, int reqcode, Bundle bundle) {
        if (viewRef.get() == null) {
            return;
        }
        Intent intent = new Intent(viewRef.get().getSelfActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        viewRef.get().getSelfActivity().startActivityForResult(intent, reqcode);
    }

    /**
     * ReceiveBlueDataListener
     */
    @Override
    public void OnDataReceived(Message msg) {

    }

}
