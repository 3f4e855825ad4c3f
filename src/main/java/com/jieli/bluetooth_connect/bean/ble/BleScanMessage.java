package com.jieli.bluetooth_connect.bean.ble;

/**
 * What one scan result carried besides the device: its raw advertising data and signal strength.
 */
public class BleScanMessage {
    private final byte[] rawData;
    private final int rssi;

    public BleScanMessage(byte[] rawData, int rssi) {
        this.rawData = rawData;
        this.rssi = rssi;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public int getRssi() {
        return rssi;
    }
}
