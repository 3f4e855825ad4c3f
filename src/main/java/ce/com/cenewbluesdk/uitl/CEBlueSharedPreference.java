package ce.com.cenewbluesdk.uitl;

import android.content.Context;
import android.content.SharedPreferences;

import ce.com.cenewbluesdk.proxy.BleFactory;

/**
 * What the SDK keeps about the bound watch. The link runs in its own process and the app reads
 * some values from its main process, so the file is opened in multi-process mode and read anew
 * on each call.
 */
public class CEBlueSharedPreference {
    private static final String NAME = "CEBlueSharedPreference";

    @SuppressWarnings("deprecation")
    private static SharedPreferences pref() {
        return BleFactory.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    private static void put(String key, String value) {
        pref().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        return pref().getString(key, "");
    }

    public static String getCustomerId() {
        return get("customerId");
    }

    public static void setCustomerId(String customerId) {
        put("customerId", customerId);
    }

    /** The time format the app's user chose ("0" 12-hour, "1" 24-hour), empty before a choice. */
    public static String getAppTimeDisplay() {
        return get("AppTimeDisplay");
    }

    /** The date format the app's user chose ("0" month first, "1" day first), empty before a choice. */
    public static String getAppDateDisplay() {
        return get("AppDateDisplay");
    }

    /** Address of the watch's classic (call and audio) Bluetooth, empty when unknown. */
    public static String getA2dpMac() {
        return get("a2dpMac");
    }

    public static void setA2dpMac(String mac) {
        put("a2dpMac", mac);
    }

    /** Address of the bound watch, the one a reconnect goes to. */
    public static String getBlueAddress() {
        return get("blueAddress");
    }

    public static void setBlueAddress(String address) {
        put("blueAddress", address);
    }

    public static void setKEY_DEVICEBATTERY(String battery) {
        put("deviceBattery", battery);
    }

    public static void setScreenWidth(String width) {
        put("screenWidth", width);
    }

    public static void setScreenHigh(String high) {
        put("screenHigh", high);
    }

    public static void setScreenRGB(String rgb) {
        put("screenRGB", rgb);
    }
}
