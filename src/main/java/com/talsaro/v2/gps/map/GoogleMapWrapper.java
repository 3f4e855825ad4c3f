/*
 * Wraps a Google MapView behind IMapWrapper, taking coordinates as AMap LatLng and converting each
 * with g. The GoogleMap arrives only after onCreate asks for it with getMapAsync; until
 * onMapReady, map is null, so the setters for gestures, the location layer and the route store
 * their values in fields and onMapReady applies the latest of them. Camera moves and snapshots
 * asked for before then are dropped. Positions reach the map through the listener it hands to
 * activate, and with follow on the camera moves to each one.
 */
package com.talsaro.v2.gps.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.amap.api.maps.model.LatLng;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

/**
 * The Google map. Calls made before the map is ready are kept as the latest state and applied
 * when it is; the user's position comes from the app's location client as the map's location
 * source.
 */
class GoogleMapWrapper extends IMapWrapper implements OnMapReadyCallback, LocationSource, GoogleMap.OnMapLoadedCallback {
    private static final int TRACK_COLOR = 0xFF3859FF;

    private final MapView mapView;
    private GoogleMap map;
    private OnLocationChangedListener locationListener;
    private Polyline polyline;
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Arguments of the last drawTrack, kept so onMapReady can draw a route given before the map
     * existed.
     */
    private List<LatLng> track;
    private LatLng start;
    private LatLng end;
    private float widthPx;
    /**
     * Last gesture setting, true until set, applied again in onMapReady.
     */
    private boolean gestures = true;
    private boolean showMe;
    /** Google's location layer has no follow mode; showMyLocation moves the camera instead. */
    private boolean follow;

    GoogleMapWrapper(Context context) {
        mapView = new MapView(context);
    }

    /**
     * Copies latitude and longitude as they are into Google's LatLng type; no datum conversion is
     * made.
     */
    private static com.google.android.gms.maps.model.LatLng g(LatLng latLng) {
        return new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    @Override
    public View getView() {
        return mapView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        // The map is only delivered after this request, so a wrapper whose onCreate is not called
        // keeps map null and draws nothing.
        mapView.getMapAsync(this);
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
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Registering as location source here makes the map call activate when the location layer
        // is switched on.
        map.setLocationSource(this);
        map.setOnMapLoadedCallback(this);
        // Replays in turn the satellite flag, the gesture setting, the location layer and any
        // stored route onto the new map.
        applyMapType();
        setAllGesturesEnabled(gestures);
        applyMyLocation();
        if (track != null) drawTrack(track, start, end, widthPx);
    }

    @Override
    public void onMapLoaded() {
        notifyMapLoaded();
    }

    @Override
    protected void applyMapType() {
        // Before the map is ready the flag is only kept; onMapReady applies it.
        if (map != null) map.setMapType(satellite ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
    }

    private void camera(CameraUpdate update, boolean animate) {
        // Camera updates without a map are not kept for later, unlike the settings above.
        if (map == null) return;
        if (animate) map.animateCamera(update);
        else map.moveCamera(update);
    }

    @Override
    public void newLatLngZoom(LatLng latLng, float zoom, boolean animate) {
        if (latLng != null) camera(CameraUpdateFactory.newLatLngZoom(g(latLng), zoom), animate);
    }

    @Override
    public void zoom(List<PointData> points, boolean animate) {
        // Without a map there is no camera to fit, and nothing is stored for later.
        if (points == null || points.isEmpty() || map == null) return;
        if (points.size() == 1) {
            newLatLngZoom(points.get(0).getLatLan(), GPSMapInitUtils.getDefaultZoom(), animate);
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PointData p : points) builder.include(g(p.getLatLan()));
        camera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80), animate);
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
        // The value is saved first so onMapReady can apply it if the map is not there yet.
        if (map != null) map.getUiSettings().setAllGesturesEnabled(enabled);
    }

    @Override
    public void setMyLocationConfig(boolean show, boolean follow) {
        // Both flags are kept; only showMe goes to the map, while follow is read in
        // showMyLocation.
        showMe = show;
        this.follow = follow;
        applyMyLocation();
    }

    private void applyMyLocation() {
        if (map == null) return;
        try {
            // setMyLocationEnabled throws SecurityException when location permission is not
            // granted; it is caught so the map still works without the dot.
            map.setMyLocationEnabled(showMe);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showMyLocation(Location location) {
        if (locationListener != null) locationListener.onLocationChanged(location);
        // With follow on, each position animates the camera to it at the current zoom.
        if (follow && map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    @Override
    public void snapshot(final SnapshotCallback callback) {
        // Before the map is ready the callback is never called.
        if (map == null) return;
        map.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    @Override
    public void drawTrack(List<LatLng> track, LatLng start, LatLng end, float widthPx) {
        // Stored before the null check so onMapReady can draw a route given while the map was
        // loading.
        this.track = track;
        this.start = start;
        this.end = end;
        this.widthPx = widthPx;
        if (map == null) return;
        if (polyline != null) polyline.remove();
        for (Marker marker : markers) marker.remove();
        markers.clear();
        PolylineOptions options = new PolylineOptions().width(widthPx).color(TRACK_COLOR);
        // Each AMap point is converted, in order, into the polyline's Google points.
        for (LatLng p : track) options.add(g(p));
        polyline = map.addPolyline(options);
        if (start != null) {
            markers.add(map.addMarker(new MarkerOptions().position(g(start)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        }
        if (end != null) {
            markers.add(map.addMarker(new MarkerOptions().position(g(end)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // Replays the last position already received so the location layer shows it at once.
        if (myLocation != null) listener.onLocationChanged(myLocation);
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }
}
