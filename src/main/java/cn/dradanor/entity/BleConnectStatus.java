package cn.dradanor.entity;

/**
 * What the home and device tabs show about the watch link: whether a watch is bound, its name,
 * the connection state (1 connected), the battery, the customer id and whether Bluetooth is on.
 */
public class BleConnectStatus {
    public boolean hasDevice;
    public String title;
    public int status;
    public int battNum;
    public int customerID;
    public boolean isBleSwitchOpen;
}
