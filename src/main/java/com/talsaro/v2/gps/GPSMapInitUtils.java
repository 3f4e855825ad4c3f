package com.talsaro.v2.gps;

import android.content.Context;

import com.talsaro.v2.gps.map.gpsutils.GaodeUtils;

import cn.ralravik.App;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * Settings the GPS sport parts share: the map type in use, the screen of a running workout (its
 * notification leads back there) and the camera's default zoom.
 */
public class GPSMapInitUtils {
    private static final float DEFAULT_ZOOM = 17f;
    private static int mapType = -1;
    private static Class<?> sportActivity;

    /**
     * Called by the screens that show maps before their layout is inflated. For the Gaode map the
     * AMap SDK is told the privacy policy was agreed to, without which it does not locate.
     */
    public static void init(int type, Context context, Class<?> sportActivityClass) {
        mapType = type;
        sportActivity = sportActivityClass;
        if (type == App.MAP_GAODE) {
            GaodeUtils.gaodeUpdatePrivacy(context);
        }
    }

    /**
     * The type given to init, or the app's setting before init ran.
     */
    public static int getMapType() {
        return mapType >= 0 ? mapType : App.getInstance().getMapType();
    }

    /**
     * The screen of a running workout, as given to init; null before.
     */
    public static Class<?> getSportActivity() {
        return sportActivity;
    }

    public static float getDefaultZoom() {
        return DEFAULT_ZOOM;
    }

    /**
     * The logged-in user's id as text; a workout's id is this followed by its start time.
     */
    public static String getUserId() {
        return "" + SharedPreferenceUtils.getInstance().getUserId();
    }
}
