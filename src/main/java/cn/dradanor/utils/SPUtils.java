package cn.dradanor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralravik.App;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * Key-value settings of the V2 screens in the app's own preferences file. Objects are kept by
 * SharedPreferenceUtils' serialized store, so both layers read the same cached objects.
 */
public class SPUtils {

    private static final String FILENAME = "sp_utils";

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * The value must be Serializable; read it back with readObject and cast it to its type.
     */
    public static void saveObject(String key, Object value) {
        SharedPreferenceUtils.saveObject(key, value);
    }

    public static Object readObject(String key) {
        return SharedPreferenceUtils.readObject(key);
    }
}
