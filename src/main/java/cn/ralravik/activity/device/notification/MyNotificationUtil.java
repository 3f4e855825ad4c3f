/*
 * Checks whether this app holds notification access and whether its NtfCollector listener service
 * is running in this process, and can restart that listener by toggling its component.
 * isServiceRunning ties these together: it scans running services, and if the collector is missing
 * it logs the access state and calls toggleNotificationListenerService so the system rebinds it.
 * openNotificationListenSettings sends the user to the system screen where that access is granted.
 */
package cn.ralravik.activity.device.notification;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import ce.com.cenewbluesdk.uitl.Logger;

import cn.ralravik.NtfCollector;

import java.util.List;
import java.util.Set;

/**
 * 通知消息提醒监听
 */
public class MyNotificationUtil {
    /**
     * 判断是否开启了通知栏监听权限
     */
    public static boolean isNotificationListenerEnabled(Context mContext) {
        // Access counts as granted when this app's package name is in the set of packages with
        // enabled notification listeners.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(mContext);
        if (packageNames.contains(mContext.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否开启了通知栏监听权限
     */
    public static boolean isNotificationListenerServiceEnabled(Context mContext) {
        // Performs the same check as isNotificationListenerEnabled.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(mContext);
        if (packageNames.contains(mContext.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 判断服务是否还在运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context mContext) {
        boolean isServiceRunning = false;
        try {
            ComponentName service = new ComponentName(mContext, NtfCollector.class);
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every running service. On newer Android versions this
            // deprecated call reports only the caller's own services, which is what this check
            // looks for.
            List<ActivityManager.RunningServiceInfo> runningServices = am.getRunningServices(Integer.MAX_VALUE);
            if (runningServices == null) {
                Logger.e("------ YDActiveNotificationReceiver 通知服务是否正在运行: ------>runningServices为空");
                return false;
            }
            for (ActivityManager.RunningServiceInfo si : runningServices) {
                if (si.service.equals(service)) {
                    // The component must match and also run in this process; an instance in
                    // another process does not count.
                    if (si.pid == android.os.Process.myPid()) {
                        isServiceRunning = true;
                    }
                }
            }
            if (isServiceRunning) {
                Logger.e("------ YDActiveNotificationReceiver 通知服务是否正在运行: ------>true");
                return true;
            } else {
                Logger.e("------ YDActiveNotificationReceiver 通知服务是否正在运行:: ------>false");
                if (isNotificationListenerEnabled(mContext) == false) {
                    Logger.e("------ YDActiveNotificationReceiver isNotificationListenerEnabled为false");
                }
                // A negative answer has a side effect: the listener component is toggled to force
                // a rebind, yet this call still returns false.
                toggleNotificationListenerService(mContext);
                return false;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打开通知栏监听设置页面
     */
    public static void openNotificationListenSettings(Activity mActivity) {
        try {
            Intent intent;
            // The constant exists from API 22; older versions use the same action as a literal
            // string. Failures such as a missing settings screen are swallowed.
            if (Build.VERSION.SDK_INT >= 22) {
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            } else {
                intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            }
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 先禁用再启用通知监听服务组件，使其重新绑定
     */
    public static void toggleNotificationListenerService(Context context) {
        Logger.e("YDActiveNotificationReceiver 通知服务重启中...");
        ComponentName thisComponent = new ComponentName(context, NtfCollector.class);
        PackageManager pm = context.getPackageManager();
        // Disabling and then re-enabling makes the system drop and rebind the listener. This order
        // leaves the component enabled, and DONT_KILL_APP keeps this process alive through both
        // changes.
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

}
