package ce.com.cenewbluesdk.uitl;

import android.util.Log;

/**
 * Debug log of the SDK and the app; prints only while {@link #DEBUG} is set, so a release build
 * can silence it with one assignment.
 */
public class Lg {
    private static final String TAG = "Lg";

    public static boolean DEBUG = true;

    public static void d(String msg) {
        if (DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    /**
     * Simple name of the object's class, used as a log tag.
     */
    public static String getClassName(Object o) {
        return o == null ? TAG : o.getClass().getSimpleName();
    }
}
