package com.talsaro.v2.gps.map.gpsutils;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Screen measures of the GPS screens.
 */
public class Util {

    /**
     * The status bar height as the top of the window's visible frame; 0 until the window is laid
     * out, so callers fall back to another source then.
     */
    public static int getStatusHeight(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
