package cn.dradanor.utils.notification_helper;

import android.content.BroadcastReceiver;

/**
 * Base of the receiver that a sport notification's tap is sent to. The app declares its
 * subclass in the manifest, and V2GpsSportVM.getReceiver finds it there by this superclass.
 */
public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
