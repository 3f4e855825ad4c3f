package cn.dradanor.utils;

import android.content.Context;

/**
 * Height of the system status bar, for padding a screen drawn under it.
 */
public class StatusBarUtils {

    /**
     * The platform's status_bar_height dimension in pixels, or 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
