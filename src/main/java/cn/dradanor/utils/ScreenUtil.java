/*
 * Reads screen width and height in pixels from the display metrics of the passed context's
 * resources, so both share one source.
 */
package cn.dradanor.utils;

import android.content.Context;

/**
 * Size of the phone's screen in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
