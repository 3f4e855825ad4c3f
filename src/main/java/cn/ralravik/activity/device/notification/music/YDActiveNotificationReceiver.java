/*
 * For every broadcast it receives, calls MyNotificationUtil.isServiceRunning with the context and
 * does nothing else.
 */
package cn.ralravik.activity.device.notification.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralravik.activity.device.notification.MyNotificationUtil;

public class YDActiveNotificationReceiver extends BroadcastReceiver {
    /**
     * Public no-argument constructor, which Android needs to create a receiver declared in the
     * manifest.
     */
    public YDActiveNotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //判断NotificationListenerService是否还活着
        MyNotificationUtil.isServiceRunning(context);
    }
}
