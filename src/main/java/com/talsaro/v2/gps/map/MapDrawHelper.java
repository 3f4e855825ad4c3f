package com.talsaro.v2.gps.map;

import android.content.res.Resources;

import com.amap.api.maps.model.LatLng;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a workout's recorded points as its route on a map: the line through them, marked at its
 * first and last point.
 */
public class MapDrawHelper {
    private final IMapWrapper mapWrapper;

    public MapDrawHelper(IMapWrapper mapWrapper) {
        this.mapWrapper = mapWrapper;
    }

    /**
     * Redraws the whole route; lineWidthDp is the line's width in dp. No points clear the route.
     */
    public void draw(List<PointData> points, int lineWidthDp) {
        if (mapWrapper == null) return;
        float widthPx = lineWidthDp * Resources.getSystem().getDisplayMetrics().density;
        if (points == null || points.isEmpty()) {
            mapWrapper.drawTrack(new ArrayList<LatLng>(), null, null, widthPx);
            return;
        }
        List<LatLng> track = PointData.pointData2LatLngList(points);
        mapWrapper.drawTrack(track, track.get(0), track.size() > 1 ? track.get(track.size() - 1) : null, widthPx);
    }
}
