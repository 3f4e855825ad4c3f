package com.talsaro.v2.gps.map.gpsutils;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Conversions and limits for the map and the recorded track.
 */
public class MapUtil {
    /** A track is thinned once it reaches this many points. */
    public static final int MAX_POINTS = 10000;

    public static LatLng Loc2Point(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Keeps a long workout's track under MAX_POINTS by dropping every second point, in place; the
     * first and the newest point always stay, so the route keeps its ends.
     */
    public static void limitPointsLessThan10000(ArrayList list) {
        if (list == null || list.size() < MAX_POINTS) return;
        Object last = list.get(list.size() - 1);
        ArrayList<Object> kept = new ArrayList<>(list.size() / 2 + 1);
        for (int i = 0; i < list.size(); i += 2) {
            kept.add(list.get(i));
        }
        if (kept.get(kept.size() - 1) != last) {
            kept.add(last);
        }
        list.clear();
        list.addAll(kept);
    }
}
