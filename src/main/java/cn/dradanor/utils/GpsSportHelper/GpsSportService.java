package cn.dradanor.utils.GpsSportHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import cn.dradanor.vm.V2GpsSportVM;
import cn.dortafen.sport.R;
import cn.ralravik.App;

import com.talsaro.v2.gps.GPSMapInitUtils;

/**
 * Keeps a GPS workout alive while its screen is away: started and bound by the workout screen, it
 * runs in the foreground with a notification showing the workout's calories and distance, which
 * leads back to the workout when tapped.
 */
public class GpsSportService extends Service {
    private static final String EXTRA_START_MODE = "startMode";

    private final MyBinder binder = new MyBinder();
    /** What onStartCommand answers, as given to startService. */
    private int startMode = START_NOT_STICKY;
    private String notificationText = "";

    public class MyBinder extends Binder {
        public GpsSportService getService() {
            return GpsSportService.this;
        }
    }

    /**
     * Starts the service; startMode is what it answers the system when started
     * (Service.START_STICKY, START_NOT_STICKY, ...), that is whether the system brings it back
     * after killing it.
     */
    public static void startService(int startMode) {
        Context context = App.getInstance();
        Intent intent = new Intent(context, GpsSportService.class);
        intent.putExtra(EXTRA_START_MODE, startMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Ends the service of a finished workout.
     */
    public static void stopService(GpsSportService service) {
        if (service == null) return;
        service.stopForeground(true);
        service.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startInForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            startMode = intent.getIntExtra(EXTRA_START_MODE, START_NOT_STICKY);
        } else {
            startMode = START_STICKY;
        }
        startInForeground();
        return startMode;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The workout that conn bound to is over: the service leaves the foreground and takes its
     * notification away; the screen unbinds conn itself.
     */
    public void stopSportService(ServiceConnection conn) {
        stopForeground(true);
    }

    /**
     * Shows text (calories and distance so far) in the notification.
     */
    public void updateNotification(String text) {
        notificationText = text == null ? "" : text;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(V2GpsSportVM.NOTIFY_ID, buildNotification());
        }
    }

    /**
     * Errors are caught: where the system refuses a foreground service (such as a location one
     * without the location permission) the workout still runs while its screen is open.
     */
    private void startInForeground() {
        try {
            startForeground(V2GpsSportVM.NOTIFY_ID, buildNotification());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(V2GpsSportVM.STEP_CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(V2GpsSportVM.STEP_CHANNEL_ID,
                        getString(R.string.pro_tab_gps), NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                channel.enableVibration(false);
                manager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(this, V2GpsSportVM.STEP_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(getString(R.string.pro_tab_gps))
                .setContentText(notificationText)
                .setSmallIcon(R.drawable.icon_notification)
                .setOngoing(true);
        PendingIntent contentIntent = contentIntent();
        if (contentIntent != null) builder.setContentIntent(contentIntent);
        return builder.build();
    }

    /**
     * A tap goes to the app's notification receiver if the manifest declares one (see
     * V2GpsSportVM.getReceiver), else straight back to the workout screen.
     */
    private PendingIntent contentIntent() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        String receiver = V2GpsSportVM.getReceiver(this);
        if (receiver != null) {
            Intent intent = new Intent().setClassName(this, receiver);
            return PendingIntent.getBroadcast(this, V2GpsSportVM.BROADCAST_REQUEST_CODE, intent, flags);
        }
        Class<?> sportActivity = GPSMapInitUtils.getSportActivity();
        if (sportActivity == null) return null;
        Intent intent = new Intent(this, sportActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, V2GpsSportVM.BROADCAST_REQUEST_CODE, intent, flags);
    }
}
