/*
 * Relays discovery events through the inherited callbackEvent: scan start and stop, each device
 * found, product dialog requests and discovery errors. Implementing OnBtDiscoveryListener lets a
 * single instance stand in as the listener for whatever code drives scanning.
 */
package com.jieli.bluetooth_connect.tool;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.interfaces.listener.OnBtDiscoveryListener;

public class BtDiscoveryCbManager extends BaseCbManager<OnBtDiscoveryListener> implements OnBtDiscoveryListener {
    @Override
    public void onDiscoveryStatusChange(boolean isStartDiscovery, boolean isConnectLast) {
        callbackEvent(l -> l.onDiscoveryStatusChange(isStartDiscovery, isConnectLast));
    }

    @Override
    public void onDiscoveryDevice(@NonNull BluetoothDevice device, @Nullable BleScanMessage bleScanMessage) {
        // bleScanMessage is @Nullable in this call but @NonNull in onShowProductDialog, so
        // listeners must handle null here only.
        callbackEvent(l -> l.onDiscoveryDevice(device, bleScanMessage));
    }

    @Override
    public void onShowProductDialog(@NonNull BluetoothDevice device, @NonNull BleScanMessage bleScanMessage) {
        callbackEvent(l -> l.onShowProductDialog(device, bleScanMessage));
    }

    @Override
    public void onDiscoveryError(@NonNull ErrorInfo errorInfo) {
        // A discovery error is relayed like any other event, with no retry or state change made
        // here.
        callbackEvent(l -> l.onDiscoveryError(errorInfo));
    }
}
