/*
 * Wraps the private SharedPreferences file "download_sp" as a process-wide singleton with typed
 * getters, an existence check and writers. Each put call stores one value with apply, which writes
 * to disk asynchronously, and returns this so calls can be chained.
 */
package cn.ralravik.activity.account.update;

import android.content.Context;
import android.content.SharedPreferences;

public class SpDownLoadUtils {

    private static SpDownLoadUtils instance;
    private SharedPreferences sharedPreferences = null;

    private SpDownLoadUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("download_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls create a single instance; the application context is
     * kept so no Activity is retained.
     */
    public static synchronized SpDownLoadUtils getInstance(Context context) {
        if (null == instance) {
            instance = new SpDownLoadUtils(context.getApplicationContext());
        }
        return instance;
    }

    public Boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * The Float default is unboxed for the call, so it must not be null.
     */
    public Float getFloat(String key, Float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * The Long default is unboxed as well and must not be null.
     */
    public long getLong(String key, Long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean isExist(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * Each put opens its own editor, so chained puts are applied one after another rather than as
     * one batch.
     */
    public SpDownLoadUtils putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
        return this;
    }

    public SpDownLoadUtils putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
        return this;
    }

    public SpDownLoadUtils putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
        return this;
    }

    public SpDownLoadUtils putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
        return this;
    }

    public SpDownLoadUtils putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
        return this;
    }

    /**
     * Does nothing for a key that is not present.
     */
    public void remove(String key) {
        if (isExist(key)){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

}
