/*
 * Uses the platform LocationManager directly. start registers this object for GPS and network
 * updates every 5000 ms with no minimum distance, each non-null fix is forwarded to the listener,
 * and stop removes both registrations at once. obtainLastKnowLocation always returns null here.
 */
package com.talsaro.v2.gps.map.loc;

import android.app.Notification;
import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.talsaro.v2.gps.map.gpsutils.L;

public class SystemLocationClient extends ILocationClient.ALocationClient implements LocationListener, GpsStatus.Listener {
    private final LocationManager mMg;

    public SystemLocationClient(Context context, MyLocationChangeListener l) {
        super(l);
        mMg = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Location obtainLastKnowLocation() {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // In one-shot mode, the first non-null fix from either provider clears the flag and
        // removes all updates before it is delivered.
        if (null == location) return;
        if (requestOnce) {
            requestOnce = false;
            stop();
        }
        notifyLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        L.life();

    }

    @Override
    public void onProviderEnabled(String provider) {
        L.life();
    }

    @Override
    public void onProviderDisabled(String provider) {
        L.life();
    }


    @Override
    public void requestOnceLocation() {
        requestOnce = true;
        start();
    }

    @Override
    public void start() {
        // Both providers feed the same listener, so their fixes arrive interleaved; a minimum
        // distance of 0 leaves time as the only limit on the rate.
        mMg.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
        mMg.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, this);
    }

    @Override
    public void stop() {
        // Because both registrations share this listener, one removeUpdates call ends updates from
        // both providers.
        mMg.removeUpdates(this);
    }

    @Override
    public void enableBackgroundLocation(boolean need, int notifyId, Notification notification) {

    }

    @Override
    public void onGpsStatusChanged(int event) {
    }
}
