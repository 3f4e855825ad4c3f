package cn.dradanor.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.proxy.BleFactory;

/**
 * Tells the watch the phone's time whenever the user changes the time, the date or the time
 * zone; it runs in the link service's process, next to the watch proxy.
 */
public class TimeChangedBroadcast extends BroadcastReceiver {

    private final Context context;

    public TimeChangedBroadcast(Context context) {
        this.context = context;
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BleFactory.getInstance().getK6Proxy().isConnectOK()) {
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendTime(K6_CESyncTime.getCurrentTime());
        }
    }
}
