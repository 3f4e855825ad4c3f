package cn.dradanor.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradanor.Constant;
import cn.dradanor.view.activity.V2MainActivity;

/**
 * Receives the close button of the link service's notification and brings the main screen to the
 * front with the FLAG extra Constant.NOTIFICATION, where the user confirms hiding the
 * notification.
 */
public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent main = new Intent(context, V2MainActivity.class);
        main.putExtra(Constant.BUNDLEKEY.FLAG, Constant.NOTIFICATION);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(main);
    }
}
