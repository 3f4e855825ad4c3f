/*
 * Wraps receiver registration. register builds the filter from createIntentFilter, passes it to
 * customizeFilter for subclass changes, then registers this instance. The receivers in this
 * package import the SDK's class of the same name, so they do not extend this one.
 */
package cn.ralravik.activity.device.notification.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

//BroadcastReceiver监听封装
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    @Deprecated
    protected IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    public void register(Context context) {
        IntentFilter ifilter = createIntentFilter();
        customizeFilter(ifilter);
        context.registerReceiver(this, ifilter);
    }
    /**
     * Empty hook, called after createIntentFilter and before registration.
     */
    protected void customizeFilter(IntentFilter iFilter) {

    }

    public void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver is not currently registered
        // with the context.
        context.unregisterReceiver(this);
    }

    @Override
    public abstract void onReceive(Context context, Intent intent);
}
