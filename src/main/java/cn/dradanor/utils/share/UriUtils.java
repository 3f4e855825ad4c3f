package cn.dradanor.utils.share;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uri of a local file that another app may open: the app's FileProvider from Android 7 on, where
 * file:// links may not leave the app.
 */
public class UriUtils {

    /**
     * Authority of the FileProvider in the manifest.
     */
    private static final String AUTHORITY = "com.coolwatch.coolwear.ydFileProvider";

    public static Uri getUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
