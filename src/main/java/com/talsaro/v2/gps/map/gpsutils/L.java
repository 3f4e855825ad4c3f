package com.talsaro.v2.gps.map.gpsutils;

import android.location.Location;
import android.util.Log;

/**
 * Logging of the GPS code under fixed tags: lifecycle callbacks, raw fixes and speed checks.
 */
public class L {
    private static final String TAG_LIFE = "gps_life";
    private static final String TAG_GPS = "gps_loc";
    private static final String TAG_SPEED = "gps_speed";

    /**
     * Logs the class and method that called it, so an empty callback still leaves a trace.
     */
    public static void life() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 1) {
            Log.d(TAG_LIFE, trace[1].getClassName() + "." + trace[1].getMethodName());
        }
    }

    public static void wGps(String msg) {
        Log.d(TAG_GPS, msg);
    }

    public static void wGps(Location location) {
        if (location == null) {
            Log.d(TAG_GPS, "location null");
            return;
        }
        Log.d(TAG_GPS, location.getProvider() + " lat=" + location.getLatitude() + " lng=" + location.getLongitude()
                + " acc=" + location.getAccuracy() + " speed=" + location.getSpeed());
    }

    public static void wSpeed(String msg) {
        Log.d(TAG_SPEED, msg);
    }
}
