/*
 * Wraps an AMap TextureMapView behind IMapWrapper. The constructor takes the AMap from the view at
 * once and registers this object as the map's location source and load listener, so AMap later
 * calls activate to receive positions and onMapLoaded to mark the wrapper loaded. Positions pushed
 * through the base setMyLocationData reach the map via showMyLocation only while a listener from
 * activate is held. Each drawTrack removes the polyline and markers of the previous call before
 * adding new ones.
 */
package com.talsaro.v2.gps.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

/**
 * The Gaode (AMap 3D) map. The user's position comes from the app's own location client and is
 * handed to the map as its location source.
 */
class AMapWrapper extends IMapWrapper implements LocationSource, AMap.OnMapLoadedListener {
    /** The native renderer packed in the AMap 3D 8.0.0 jar. */
    static final String NATIVE_LIBRARY = "AMapSDK_MAP_v8_0_0";
    private static final int TRACK_COLOR = 0xFF3859FF;

    private final TextureMapView mapView;
    private final AMap aMap;
    private OnLocationChangedListener locationListener;
    private Polyline polyline;
    private final List<Marker> markers = new ArrayList<>();

    AMapWrapper(Context context) {
        mapView = new TextureMapView(context);
        // getMap returns the AMap straight away, so unlike the Google wrapper no call has to wait
        // for the map to be ready.
        aMap = mapView.getMap();
        // As location source, this object is asked for positions through activate once
        // setMyLocationConfig enables the location layer.
        aMap.setLocationSource(this);
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    public View getView() {
        return mapView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // The base ignores repeated load reports, so the callback fires once.
        notifyMapLoaded();
    }

    @Override
    protected void applyMapType() {
        aMap.setMapType(satellite ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
    }

    private void camera(CameraUpdate update, boolean animate) {
        // animateCamera eases to the new view; moveCamera jumps to it.
        if (animate) aMap.animateCamera(update);
        else aMap.moveCamera(update);
    }

    @Override
    public void newLatLngZoom(LatLng latLng, float zoom, boolean animate) {
        if (latLng != null) camera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), animate);
    }

    @Override
    public void zoom(List<PointData> points, boolean animate) {
        if (points == null || points.isEmpty()) return;
        // A single point has bounds without extent, so it is centred at the default zoom instead
        // of fitted.
        if (points.size() == 1) {
            newLatLngZoom(points.get(0).getLatLan(), GPSMapInitUtils.getDefaultZoom(), animate);
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PointData p : points) builder.include(p.getLatLan());
        // 80 is the padding in pixels left between the points' bounds and the view's edges.
        camera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80), animate);
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        aMap.getUiSettings().setAllGesturesEnabled(enabled);
    }

    @Override
    public void setMyLocationConfig(boolean show, boolean follow) {
        // With follow the location style tracks each new position; without it the position is only
        // shown.
        aMap.setMyLocationStyle(new MyLocationStyle().showMyLocation(show)
                .myLocationType(follow ? MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER : MyLocationStyle.LOCATION_TYPE_SHOW));
        aMap.setMyLocationEnabled(show);
    }

    @Override
    protected void showMyLocation(Location location) {
        // Until activate, and after deactivate, there is no listener; the base still keeps the
        // position in myLocation, which activate hands over.
        if (locationListener != null) locationListener.onLocationChanged(location);
    }

    @Override
    public void snapshot(final SnapshotCallback callback) {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // Only the one-argument screenshot callback passes the bitmap on to the caller.
                callback.onSnapshotReady(bitmap);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
            }
        });
    }

    @Override
    public void drawTrack(List<LatLng> track, LatLng start, LatLng end, float widthPx) {
        // Removing the previous line and marks first makes each call a full replacement, so
        // repeated redraws do not stack routes.
        if (polyline != null) polyline.remove();
        for (Marker marker : markers) marker.remove();
        markers.clear();
        // An empty track, as MapDrawHelper passes to clear the route, adds a line with no points.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(track).width(widthPx).color(TRACK_COLOR));
        if (start != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        }
        if (end != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // Replays the last position already received so the dot appears without waiting for the
        // next fix.
        if (myLocation != null) listener.onLocationChanged(myLocation);
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }
}
