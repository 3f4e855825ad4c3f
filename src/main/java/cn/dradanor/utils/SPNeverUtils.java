package cn.dradanor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralravik.App;

/**
 * Flags that must outlive logging out and clearing the user's data, such as the privacy consent;
 * they live in a file of their own that nothing clears.
 */
public class SPNeverUtils {

    private static final String FILENAME = "sp_never";

    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
