package cn.dradanor.utils.monitor_restore_processes_helper;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.ralravik.App;

import java.util.List;

/**
 * Keeps a background service alive: every interval, and whenever a screen asks with doWorkOnce, it
 * checks that the service runs and starts it again when the system has stopped it.
 */
public class MRManager {

    private static final String TAG = "MRManager";
    private static final MRManager INSTANCE = new MRManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<? extends Service> serviceClass;
    private long interval;

    private final Runnable watchTask = new Runnable() {
        @Override
        public void run() {
            doWorkOnce();
            handler.postDelayed(this, interval);
        }
    };

    public static MRManager getInstance() {
        return INSTANCE;
    }

    private MRManager() {
    }

    /**
     * Starts watching serviceClass, checking every interval milliseconds; a second call replaces
     * the first.
     */
    public void init(Class<? extends Service> serviceClass, long interval) {
        this.serviceClass = serviceClass;
        this.interval = interval;
        handler.removeCallbacks(watchTask);
        handler.postDelayed(watchTask, interval);
    }

    /**
     * Checks the watched service now and restarts it when it is not running; does nothing before
     * init.
     */
    public void doWorkOnce() {
        if (serviceClass == null) {
            return;
        }
        Context context = App.getInstance();
        if (isServiceRunning(context, serviceClass)) {
            return;
        }
        Log.i(TAG, "restarting " + serviceClass.getName());
        try {
            Intent intent = new Intent(context, serviceClass);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            // The system refuses background starts in some states; the next check tries again.
            Log.w(TAG, "restart refused", e);
        }
    }

    private static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
