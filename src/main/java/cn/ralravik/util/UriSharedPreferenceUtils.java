package cn.ralravik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.ralravik.App;

/**
 * The app's settings that both processes read: the main process (screens) and ":talsaro" (the
 * Bluetooth service) share them, so every call opens the file in multi-process mode, which
 * reloads it when the other process has written, and every write is committed at once. Values are
 * kept as text, as the callers hand them in; the int getters parse them. The watch's own values
 * (customer id, screen size and colour depth, battery) are written into the same file by the
 * SDK's CEBlueSharedPreference under the same keys.
 */
public class UriSharedPreferenceUtils {

    /** Shared with ce.com.cenewbluesdk.uitl.CEBlueSharedPreference. */
    public static final String FILE_NAME = "CEBlueSharedPreference";

    @SuppressWarnings("deprecation")
    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_MULTI_PROCESS);
    }

    private static String get(String key, String def) {
        return sp().getString(key, def);
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    /** The stored text as an int, or def when it is missing or not a number. */
    private static int getInt(String key, int def) {
        String value = get(key, null);
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 当前登录的用户ID, as text; empty when nobody has logged in on this phone. */
    public static String getKEY_USERID() {
        return get("KEY_USERID", "");
    }

    public static void setKEY_USERID(String userId) {
        put("KEY_USERID", userId);
    }

    /** 绑定设备的蓝牙地址 */
    public static String getKEY_DEVINFO() {
        return get("KEY_DEVINFO", "");
    }

    public static void setKEY_DEVINFO(String address) {
        put("KEY_DEVINFO", address);
    }

    public static void setKEY_DEVNAME(String name) {
        put("KEY_DEVNAME", name);
    }

    /** 设备电量, as the SDK stores it. */
    public static String getKEY_DEVICEBATTERY() {
        return get("deviceBattery", "");
    }

    /** 手表客户ID, written by the SDK from the watch's device info; empty before the first link. */
    public static String getCustomerId() {
        return get("customerId", "");
    }

    /** 手表屏幕宽, 0 until the watch has reported its hardware info. */
    public static int getScreenWidth() {
        return getInt("screenWidth", 0);
    }

    public static int getScreenHigh() {
        return getInt("screenHigh", 0);
    }

    /** 0 means two bytes per pixel on the watch, otherwise three. */
    public static int getScreenRGB() {
        return getInt("screenRGB", 0);
    }

    /** 1 while an activity of the app is in front, else 0. */
    public static int getAppFrontState() {
        return getInt("AppFrontState", 0);
    }

    public static void setAppFrontState(String state) {
        put("AppFrontState", state);
    }

    /** 1 once a watch is paired, 0 while none is bound. */
    public static int getAppPairFinish() {
        return getInt("AppPairFinish", 0);
    }

    public static void setAppPairFinish(String state) {
        put("AppPairFinish", state);
    }

    /** 来电推送开关: 1 pushes incoming calls to the watch (the default), 0 does not. */
    public static int getAppDevicePushPhone() {
        return getInt("AppDevicePushPhone", 1);
    }

    public static void setAppDevicePushPhone(String value) {
        put("AppDevicePushPhone", value);
    }

    /** The JSON text of the apps whose notifications go to the watch; empty when none is chosen. */
    public static String getAppDevicePushMessage() {
        return get("AppDevicePushMessage", "");
    }

    public static void setAppDevicePushMessage(String json) {
        put("AppDevicePushMessage", json);
    }

    /** 1 once the user has saved the push settings. */
    public static int getIsSetPush() {
        return getInt("IsSetPush", 0);
    }

    public static void setIsSetPush(int value) {
        put("IsSetPush", value + "");
    }

    /** The user's profile as JSON, as the band is told it. */
    public static void setAppDeviceUserInfo(String json) {
        put("AppDeviceUserInfo", json);
    }

    /** 日期显示格式: "0" month before day, "1" day before month. */
    public static void setAppDateDisplay(String value) {
        put("AppDateDisplay", value);
    }

    /** Read by TimeUtil to lay out dates; 0 when never set. */
    static int getAppDateDisplay() {
        return getInt("AppDateDisplay", 0);
    }

    /** 时间显示格式: "0" 12-hour, "1" 24-hour. */
    public static void setAppTimeDisplay(String value) {
        put("AppTimeDisplay", value);
    }

    public static void setTargetSleep(String value) {
        put("TargetSleep", value);
    }

    public static void setTargetStep(String value) {
        put("TargetStep", value);
    }

    public static void setTargetDistance(String value) {
        put("TargetDistance", value);
    }

    public static void setTargetDuration(String value) {
        put("TargetDuration", value);
    }

    public static void setTargetCalorie(String value) {
        put("TargetCalorie", value);
    }

    /** The link state the service last saw, "0" when the watch dropped. */
    public static void setkey_connect_states(String value) {
        put("key_connect_states", value);
    }
}
