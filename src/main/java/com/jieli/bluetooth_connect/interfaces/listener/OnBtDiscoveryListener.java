package com.jieli.bluetooth_connect.interfaces.listener;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * Scan events: the scan starting or ending, each device found, a device that asks for its product
 * dialog, and scan errors.
 */
public interface OnBtDiscoveryListener {
    void onDiscoveryStatusChange(boolean isStartDiscovery, boolean isConnectLast);

    void onDiscoveryDevice(BluetoothDevice device, BleScanMessage bleScanMessage);

    void onShowProductDialog(BluetoothDevice device, BleScanMessage bleScanMessage);

    void onDiscoveryError(ErrorInfo errorInfo);
}
