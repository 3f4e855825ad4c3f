package ce.com.cenewbluesdk.uitl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * A receiver that registers itself for the actions its subclass names. The SDK's home of the
 * base the app also holds in cn.ralravik.activity.device.notification.music, with all of that
 * copy's members; the app's receivers extend this one.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    protected IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    protected void customizeFilter(IntentFilter iFilter) {
    }

    /**
     * The actions come from the system and from other apps (players, the phone), so from API 33,
     * where a receiver must say so, it is registered as exported.
     */
    public void register(Context context) {
        IntentFilter filter = createIntentFilter();
        customizeFilter(filter);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public abstract void onReceive(Context context, Intent intent);
}
