/*
 * Passes classic BR/EDR events on to OnBrEdrListener instances through the inherited
 * callbackEvent: A2DP and HFP status, connection changes, device UUIDs and profile service
 * changes. Because it implements OnBrEdrListener itself, one instance can be registered wherever a
 * single listener is expected.
 */
package com.jieli.bluetooth_connect.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jieli.bluetooth_connect.interfaces.listener.OnBrEdrListener;

public class BrEdrEventCbManager extends BaseCbManager<OnBrEdrListener> implements OnBrEdrListener {
    @Override
    public void onA2dpStatus(@NonNull BluetoothDevice device, int status) {
        callbackEvent(l -> l.onA2dpStatus(device, status));
    }

    @Override
    public void onBrEdrConnection(@NonNull BluetoothDevice device, int status) {
        callbackEvent(l -> l.onBrEdrConnection(device, status));
    }

    @Override
    public void onDeviceUuids(@NonNull BluetoothDevice device, @NonNull ParcelUuid[] uuids) {
        // Listeners receive the caller's uuids array itself; nothing here copies it.
        callbackEvent(l -> l.onDeviceUuids(device, uuids));
    }

    @Override
    public void onEdrService(boolean proxy, int profile, @Nullable BluetoothProfile btProfile) {
        // btProfile is @Nullable and is passed on unchecked, so listeners get null whenever the
        // caller supplies it.
        callbackEvent(l -> l.onEdrService(proxy, profile, btProfile));
    }

    @Override
    public void onHfpStatus(@NonNull BluetoothDevice device, int status) {
        callbackEvent(l -> l.onHfpStatus(device, status));
    }
}
