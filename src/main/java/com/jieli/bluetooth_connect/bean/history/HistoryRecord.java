package com.jieli.bluetooth_connect.bean.history;

/**
 * A device that was connected before, kept so it can be reconnected: its address and name.
 */
public class HistoryRecord {
    private final String address;
    private final String name;

    public HistoryRecord(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
