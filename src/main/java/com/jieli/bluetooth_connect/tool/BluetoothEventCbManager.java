/*
 * Relays every IBluetoothEventCallback event through callbackEvent, which comes from
 * BaseCbManager. The class implements the same interface it dispatches, so one instance can be
 * handed to any code that takes a single IBluetoothEventCallback. Each override wraps the incoming
 * call in a lambda that repeats it, with the same arguments in the same order, on the callback
 * that callbackEvent supplies. No override filters, converts or checks its arguments, so @NonNull
 * marks here are only promises the caller makes.
 */
package com.jieli.bluetooth_connect.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.interfaces.callback.IBluetoothEventCallback;

import java.util.List;
import java.util.UUID;

public class BluetoothEventCbManager extends BaseCbManager<IBluetoothEventCallback> implements IBluetoothEventCallback {
    @Override
    public void onAdapterStatus(boolean bEnabled, boolean isEdrSupported) {
        callbackEvent(cb -> cb.onAdapterStatus(bEnabled, isEdrSupported));
    }

    @Override
    public void onDiscoveryStatus(boolean bStart, boolean isReconnect) {
        // bStart and isReconnect keep their declared order; swapping them here would silently
        // mislabel scan state for every listener.
        callbackEvent(cb -> cb.onDiscoveryStatus(bStart, isReconnect));
    }

    @Override
    public void onShowDialog(@NonNull BluetoothDevice device, @NonNull BleScanMessage message) {
        callbackEvent(cb -> cb.onShowDialog(device, message));
    }

    @Override
    public void onDiscovery(@NonNull BluetoothDevice device, @NonNull BleScanMessage message) {
        callbackEvent(cb -> cb.onDiscovery(device, message));
    }

    @Override
    public void onBtDeviceConnectStatus(@NonNull BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onBtDeviceConnectStatus(device, status));
    }

    @Override
    public void onA2dpStatus(@NonNull BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onA2dpStatus(device, status));
    }

    @Override
    public void onHfpStatus(@NonNull BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onHfpStatus(device, status));
    }

    @Override
    public void onSppStatus(@NonNull BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onSppStatus(device, status));
    }

    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, boolean isEnable) {
        // Unlike most overrides, device carries no @NonNull here, and nothing checks it before it
        // reaches listeners.
        callbackEvent(cb -> cb.onBleNotificationStatus(device, serviceUUID, characteristicUUID, isEnable));
    }

    @Override
    public void onBleDataNotification(@NonNull BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        // The lambda captures the caller's array reference, so each callback sees the same byte[]
        // object; a caller that reuses the buffer shares it with listeners.
        callbackEvent(cb -> cb.onBleDataNotification(device, serviceUUID, characteristicUUID, value));
    }

    @Override
    public void onSppDataNotification(@NonNull BluetoothDevice device, UUID sppUUID, byte[] value) {
        // As with BLE notifications, value is not copied, so every callback receives the array
        // that was passed in.
        callbackEvent(cb -> cb.onSppDataNotification(device, sppUUID, value));
    }

    @Override
    public void onBleWriteStatus(@NonNull BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] value, int status) {
        // Data and status arrive in one call, so a listener can match the outcome to the bytes
        // written; the array is shared, not copied.
        callbackEvent(cb -> cb.onBleWriteStatus(device, serviceUUID, characteristicUUID, value, status));
    }

    @Override
    public void onBleDataBlockChanged(@NonNull BluetoothDevice device, int block, int status) {
        callbackEvent(cb -> cb.onBleDataBlockChanged(device, block, status));
    }

    @Override
    public void onBleServiceDiscovery(@NonNull BluetoothDevice device, int status, @NonNull List<BluetoothGattService> gattServices) {
        // gattServices is the caller's list object rather than a snapshot, so a listener that
        // changes it changes it for every holder of that list.
        callbackEvent(cb -> cb.onBleServiceDiscovery(device, status, gattServices));
    }

    @Override
    public void onBondStatus(@NonNull BluetoothDevice device, int bondStatus) {
        callbackEvent(cb -> cb.onBondStatus(device, bondStatus));
    }

    @Override
    public void onConnection(@NonNull BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onConnection(device, status));
    }

    @Override
    public void onBleConnection(@NonNull BluetoothDevice device, int status) {
        callbackEvent(cb -> cb.onBleConnection(device, status));
    }

    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        // gatt is unannotated and unchecked; interval, latency and timeout pass through as raw
        // ints with no unit conversion.
        callbackEvent(cb -> cb.onConnectionUpdated(gatt, interval, latency, timeout, status));
    }

    @Override
    public void onHistoryRecordChange(int opCode, @NonNull HistoryRecord record) {
        callbackEvent(cb -> cb.onHistoryRecordChange(opCode, record));
    }

    @Override
    public void onDeviceUuidsDiscovery(@NonNull BluetoothDevice device, ParcelUuid[] serviceUuids) {
        // serviceUuids lacks @NonNull and is forwarded as is, so listeners should allow for a null
        // array.
        callbackEvent(cb -> cb.onDeviceUuidsDiscovery(device, serviceUuids));
    }

    @Override
    public void onSwitchConnectedDevice(@NonNull BluetoothDevice device) {
        callbackEvent(cb -> cb.onSwitchConnectedDevice(device));
    }

    @Override
    public void onError(@NonNull ErrorInfo errorInfo) {
        // Errors follow the same dispatch path as ordinary events; nothing here logs them or stops
        // the dispatch.
        callbackEvent(cb -> cb.onError(errorInfo));
    }
}
