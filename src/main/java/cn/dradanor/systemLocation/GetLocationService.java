package cn.dradanor.systemLocation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.dradanor.live.SystemLocationService;

/**
 * Started service that locates the phone for the weather while it runs: on each start it locates
 * the phone once, fetches the weather there and sends it to the watch.
 */
public class GetLocationService extends Service {

    private SystemLocationService systemLocationService;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (systemLocationService == null) {
            systemLocationService = new SystemLocationService(this);
        }
        systemLocationService.initLocation();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (systemLocationService != null) {
            systemLocationService.onDestroy();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
