package com.talsaro.v2.gps.map;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.List;

/**
 * One map the GPS screens draw on, whichever renderer shows it (see MapFactory): its view and
 * lifecycle, its camera, the user's position and the recorded route. Coordinates are given as
 * AMap LatLng whatever the renderer.
 */
public abstract class IMapWrapper {

    public interface MapLoadedCallback {
        void onMapLoadedCallback();
    }

    public interface SnapshotCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private boolean loaded;
    private MapLoadedCallback mapLoadedCallback;
    protected Location myLocation;
    protected boolean satellite;

    /**
     * The view MapFragment shows.
     */
    public abstract View getView();

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Called once when the map is ready to draw; set after that, it is called at once.
     */
    public void setOnMapLoadedCallback(MapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoadedCallback();
        }
    }

    /**
     * The renderer reports here that it can draw.
     */
    protected void notifyMapLoaded() {
        if (loaded) return;
        loaded = true;
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoadedCallback();
        }
    }

    /**
     * Whether a position of the user has been shown, so the camera need not look for one.
     */
    public boolean hasMyLocation() {
        return myLocation != null;
    }

    /**
     * Switches between the plain map and the satellite view.
     */
    public void changeMapType() {
        satellite = !satellite;
        applyMapType();
    }

    protected abstract void applyMapType();

    /**
     * Centres the camera on latLng at the given zoom level (as AMap and Google count it).
     */
    public abstract void newLatLngZoom(LatLng latLng, float zoom, boolean animate);

    /**
     * Fits the camera to all points; one point is centred at the default zoom, none leaves the
     * camera.
     */
    public abstract void zoom(List<PointData> points, boolean animate);

    public abstract void setAllGesturesEnabled(boolean enabled);

    /**
     * show draws the user's position; follow keeps the camera on it as it moves.
     */
    public abstract void setMyLocationConfig(boolean show, boolean follow);

    public void setMyLocationData(Location location) {
        if (location == null) return;
        myLocation = location;
        showMyLocation(location);
    }

    protected abstract void showMyLocation(Location location);

    /**
     * Delivers a picture of the map as it is drawn now.
     */
    public abstract void snapshot(SnapshotCallback callback);

    /**
     * Replaces the route drawn before: a line through track, a start mark and an end mark (each
     * may be null), the line widthPx wide.
     */
    public abstract void drawTrack(List<LatLng> track, LatLng start, LatLng end, float widthPx);
}
