/*
 * Works out when the app as a whole moves to the foreground or background by counting activities
 * that have started but not yet stopped. When the count goes from 0 to 1 it enables data transfer
 * and flags a GPS prompt if GPS is off. When it goes from 1 to 0 it disables transfer. Both
 * transitions write the state to two preference stores.
 */
package cn.ralravik;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.utils.SystemGpsUtils;

public class AppActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    //运行activity个数
    private int mVisibleActivityCount = 0;

    // 每当activity被创建时调用
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    // 每当activity被启动时调用。同一个activity，可能被调用多次。
    @Override
    public void onActivityStarted(Activity activity) {
        if (mVisibleActivityCount == 0) {
            //app进入前台
            enableGsData(true);
            // Only sets a flag for a later dialog; no dialog is shown here.
            if (!SystemGpsUtils.isGpsOpen(App.getInstance())) {
                SharedPreferenceUtils.getInstance().setShowOpenGpsSwitchDialog(true);
            }

        }
        mVisibleActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    // 每当activitie被停止时调用。同一个activity，可能被调用多次。
    @Override
    public void onActivityStopped(Activity activity) {
        mVisibleActivityCount--;
        if (mVisibleActivityCount == 0) {
            //app进入后台
            enableGsData(false);
        }
    }

    // 每当activity被销毁时调用
    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    private void enableGsData(boolean enable) {
        Lg.e("qob", "发送前后台标志到 ble进程 enableGsData " + enable);
        // The device-side setting is sent only while connected, but the preference values below
        // are written either way.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.setEnableGsDataTrans(enable);
        }
        if (enable) {
            UriSharedPreferenceUtils.setAppFrontState("1");
        } else {
            UriSharedPreferenceUtils.setAppFrontState("0");
        }

        //记录app是否在前台
        SharedPreferenceUtils.getInstance().setAppIsForeground(enable);
    }
}
