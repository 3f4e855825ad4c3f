package ce.com.cenewbluesdk.uitl.ble;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;
import ce.com.cenewbluesdk.uitl.Logger;

import java.lang.reflect.Method;

/**
 * Brings up the watch's classic Bluetooth (calls and audio) once the watch has told its address
 * (RCVD_DATA_TYPE_BTEDR_ADDR, stored as the A2DP address): bonds with it, and when bonded
 * connects the A2DP profile to it.
 */
public class BleConnectTool {

    @SuppressWarnings("MissingPermission")
    public void initBluetooth(Context context) {
        String mac = CEBlueSharedPreference.getA2dpMac();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || TextUtils.isEmpty(mac) || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return;
        }
        final BluetoothDevice device = adapter.getRemoteDevice(mac);
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            Logger.d("BleConnectTool", "bond " + mac);
            device.createBond();
            return;
        }
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                try {
                    Method connect = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
                    connect.invoke(proxy, device);
                } catch (Exception e) {
                    Logger.e("BleConnectTool", "a2dp connect " + e);
                } finally {
                    BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.A2DP);
    }
}
