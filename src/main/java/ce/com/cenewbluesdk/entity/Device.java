package ce.com.cenewbluesdk.entity;

import ce.com.cenewbluesdk.scan.K6ManufacturerInfo;

import java.io.Serializable;

/**
 * A watch found by a scan or typed in from a QR code. Two devices are the same watch when their
 * addresses match, so a scan list keeps each watch once.
 */
public class Device implements Serializable {
    private String name;
    private String address;
    private String pid;
    private int rssi;
    private K6ManufacturerInfo info;

    public Device() {
    }

    public Device(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public Device(String name, String address, int rssi, K6ManufacturerInfo info) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getRssi() {
        return rssi;
    }

    public K6ManufacturerInfo getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Device && String.valueOf(address).equals(String.valueOf(((Device) o).address));
    }

    @Override
    public int hashCode() {
        return String.valueOf(address).hashCode();
    }
}
