/*
 * Declares one listener interface with a method for each kind of event. Each method passes the
 * BluetoothDevice concerned along with that event's own details, such as status codes, service and
 * characteristic UUIDs, or raw byte payloads. An implementer has to provide every method, so a
 * class that needs only some events still writes empty bodies for the rest.
 */
package com.jieli.bluetooth_connect.interfaces.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;

import java.util.List;
import java.util.UUID;

/**
 * Every Bluetooth event of the connection layer in one callback: adapter, scan, classic profiles,
 * SPP, BLE GATT data and the history of connected devices.
 */
public interface IBluetoothEventCallback {
    void onAdapterStatus(boolean bEnabled, boolean isEdrSupported);

    void onDiscoveryStatus(boolean bStart, boolean isReconnect);

    void onShowDialog(BluetoothDevice device, BleScanMessage message);

    /**
     * message carries the advertising bytes and RSSI of the scan result for this device.
     */
    void onDiscovery(BluetoothDevice device, BleScanMessage message);

    void onBtDeviceConnectStatus(BluetoothDevice device, int status);

    void onA2dpStatus(BluetoothDevice device, int status);

    void onHfpStatus(BluetoothDevice device, int status);

    void onSppStatus(BluetoothDevice device, int status);

    void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean isEnable);

    /**
     * value is the raw bytes from the characteristic named by the two UUIDs; parsing them is up to
     * the implementer.
     */
    void onBleDataNotification(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value);

    /**
     * Same as the BLE notification, but for data received over the SPP channel identified by
     * sppUUID.
     */
    void onSppDataNotification(BluetoothDevice device, UUID sppUUID, byte[] value);

    void onBleWriteStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value, int status);

    void onBleDataBlockChanged(BluetoothDevice device, int block, int status);

    void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServices);

    void onBondStatus(BluetoothDevice device, int bondStatus);

    void onConnection(BluetoothDevice device, int status);

    void onBleConnection(BluetoothDevice device, int status);

    /**
     * Reports the connection interval, latency and timeout of the GATT link together with the
     * update's status.
     */
    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    void onHistoryRecordChange(int opCode, HistoryRecord record);

    void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] serviceUuids);

    void onSwitchConnectedDevice(BluetoothDevice device);

    /**
     * Errors arrive as an ErrorInfo that pairs a code with its message, not as a thrown exception.
     */
    void onError(ErrorInfo errorInfo);
}
