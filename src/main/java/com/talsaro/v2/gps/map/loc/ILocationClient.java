/*
 * Declares the common location-client contract with its listener callback and provider kinds. It
 * also provides a base class that holds the listener and the one-shot flag read by each
 * implementation, and a distance helper.
 */
package com.talsaro.v2.gps.map.loc;

import android.app.Notification;
import android.location.Location;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public interface ILocationClient {
    //  获取上次已知位置
    Location obtainLastKnowLocation();

    //请求一次定位
    void requestOnceLocation();

    void start();

    void stop();

    void enableBackgroundLocation(boolean need, int notifyId, Notification notification);

    void setOnMyLocationChangeListener(MyLocationChangeListener l);

    double distance(Location l1, Location l2);

    abstract class ALocationClient implements ILocationClient {
        LatLng firstPoint;
        LatLng secondPoint;
        /**
         * Set by requestOnceLocation in the subclasses and cleared when they deliver the fix that
         * also stops updates.
         */
        protected boolean requestOnce = false;
        protected MyLocationChangeListener myLocationChangeListener;

        /**
         * The listener may be null; notifyLocationChanged then does nothing.
         */
        public ALocationClient(MyLocationChangeListener l) {
            setOnMyLocationChangeListener(l);
        }

        @Override
        public void setOnMyLocationChangeListener(MyLocationChangeListener l) {
            myLocationChangeListener = l;
        }

        @Override
        public double distance(Location l1, Location l2) {
            // Stores both points in the fields, then returns the straight-line distance computed
            // by AMapUtils.
            firstPoint = new LatLng(l1.getLatitude(), l1.getLongitude());
            secondPoint = new LatLng(l2.getLatitude(), l2.getLongitude());
            return AMapUtils.calculateLineDistance(firstPoint, secondPoint);
        }

        protected void notifyLocationChanged(Location location) {
            // With no listener set, each location is dropped without notice.
            if (myLocationChangeListener == null) return;
            myLocationChangeListener.onMyLocationChange(location);

        }
    }

    interface MyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    enum ProviderType {
        SYSTEM,
        BAIDU,
        GOOGLE
    }
}
