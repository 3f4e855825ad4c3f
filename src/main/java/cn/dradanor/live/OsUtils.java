package cn.dradanor.live;

import android.content.Context;

import java.io.File;

/**
 * Where the app may keep its files on the phone's storage.
 */
public class OsUtils {

    /**
     * The folder found by the last getSDCardPath call.
     */
    public static String mSDCardPath;

    /**
     * The app's folder on external storage, or its internal files folder when no external storage
     * is mounted; also kept in mSDCardPath.
     */
    public static String getSDCardPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        mSDCardPath = dir.getAbsolutePath();
        return mSDCardPath;
    }
}
