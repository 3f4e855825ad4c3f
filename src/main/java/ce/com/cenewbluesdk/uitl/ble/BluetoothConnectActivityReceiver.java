/*
 * Handles pairing-request broadcasts. For a device whose address equals either address stored in
 * CEBlueSharedPreference, it stops the broadcast, logs the pairing key and passes the PIN "0000"
 * to ClsUtils.setPin.
 */
package ce.com.cenewbluesdk.uitl.ble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.Logger;

public class BluetoothConnectActivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            try {
                // Requests from devices matching neither stored address are left to the normal
                // pairing flow.
                if (!device.getAddress().equals(CEBlueSharedPreference.getBlueAddress())
                        && !device.getAddress().equals(CEBlueSharedPreference.getA2dpMac())) {
                    return;
                }
                // Aborting only has effect on an ordered broadcast, where it keeps receivers after
                // this one from getting the request.
                abortBroadcast();
                Logger.e("PIN:" + intent.getExtras().get(BluetoothDevice.EXTRA_PAIRING_KEY));
                // Any exception, including one from a missing device extra, is caught and printed.
                ClsUtils.setPin(device.getClass(), device, "0000");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
