package ce.com.cenewbluesdk.uitl.ble;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Pairing calls of BluetoothDevice reached by reflection, the way a pairing request is answered
 * without the system dialog.
 */
public class ClsUtils {

    /**
     * Answers a pairing request with the given PIN through the device's setPin(byte[]).
     */
    public static boolean setPin(Class<? extends BluetoothDevice> btClass, BluetoothDevice device, String pin) throws Exception {
        Method setPin = btClass.getMethod("setPin", byte[].class);
        return (Boolean) setPin.invoke(device, (Object) pin.getBytes());
    }
}
