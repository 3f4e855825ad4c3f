package com.talsaro.v2.gps.map.gpsutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting of the GPS code.
 */
public class TimeUtil {

    /**
     * Milliseconds as local date and time, "yyyy-MM-dd HH:mm:ss".
     */
    public static String long2String(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
