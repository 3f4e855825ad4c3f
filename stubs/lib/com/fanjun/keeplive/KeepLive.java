// Replacement for KeepLive (com.fanjun.keeplive): shows the ongoing notification of work that is to keep running and starts that work.
package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

/**
 * startWork posts the notification as ongoing, passes its taps to the notification's listener and
 * tells the service that it is working. The work runs in the app's own process; nothing here
 * restarts it after the system stops the app.
 */
public final class KeepLive {
    private static final String CHANNEL_ID = "keep_live";
    private static final String ACTION_CLICK = "com.fanjun.keeplive.NOTIFICATION_CLICK";
    private static final int NOTIFICATION_ID = 13691;

    /** How hard the work is kept alive: ENERGY spares the battery. */
    public enum RunMode { ENERGY }

    private KeepLive() {
    }

    public static void startWork(Application application, RunMode runMode, ForegroundNotification notification,
                                 KeepLiveService service) {
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, notification.getTitle(),
                NotificationManager.IMPORTANCE_LOW));
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (notification.getClickListener() != null) {
                    notification.getClickListener().foregroundNotificationClick(context, intent);
                }
            }
        }, new IntentFilter(ACTION_CLICK), Context.RECEIVER_NOT_EXPORTED);
        PendingIntent tap = PendingIntent.getBroadcast(application, 0,
                new Intent(ACTION_CLICK).setPackage(application.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new Notification.Builder(application, CHANNEL_ID)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getDescription())
                .setSmallIcon(notification.getIconRes())
                .setContentIntent(tap)
                .setOngoing(true)
                .build());
        service.onWorking();
    }
}
