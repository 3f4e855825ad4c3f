package com.jieli.bluetooth_connect.interfaces.listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

/**
 * Classic Bluetooth (BR/EDR) events: profile connections, the device's service uuids and the
 * profile proxies coming and going.
 */
public interface OnBrEdrListener {
    void onA2dpStatus(BluetoothDevice device, int status);

    void onBrEdrConnection(BluetoothDevice device, int status);

    void onDeviceUuids(BluetoothDevice device, ParcelUuid[] uuids);

    /**
     * proxy tells whether the profile proxy was connected (true) or lost (false).
     */
    void onEdrService(boolean proxy, int profile, BluetoothProfile btProfile);

    void onHfpStatus(BluetoothDevice device, int status);
}
