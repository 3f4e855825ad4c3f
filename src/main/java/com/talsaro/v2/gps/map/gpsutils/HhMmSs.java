package com.talsaro.v2.gps.map.gpsutils;

import java.util.Locale;

/**
 * A workout's elapsed time in whole seconds, shown as hh:mm:ss.
 */
public class HhMmSs {
    private final int s;

    public HhMmSs(int s) {
        this.s = s;
    }

    /**
     * The whole elapsed time in seconds.
     */
    public int getS() {
        return s;
    }

    /**
     * For example 3725 seconds gives "01:02:05".
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
