package com.talsaro.v2.gps.map;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.loc.GaodeLocationClient;
import com.talsaro.v2.gps.map.loc.GoogleLocationClient;
import com.talsaro.v2.gps.map.loc.ILocationClient;
import com.talsaro.v2.gps.map.loc.SystemLocationClient;

import cn.ralravik.App;

/**
 * Builds the location client and the map for the map type the app is set to (App.MAP_GAODE or
 * App.MAP_GOOGLE). Google's parts need Play services; AMap's map needs its native renderer.
 * Without them the phone's own location and the plain route view stand in.
 */
public class MapFactory {

    public static ILocationClient createLocationClient(Context context, ILocationClient.MyLocationChangeListener listener) {
        int mapType = GPSMapInitUtils.getMapType();
        if (mapType == App.MAP_GAODE) {
            return new GaodeLocationClient(context, listener);
        }
        if (hasPlayServices(context)) {
            return new GoogleLocationClient(context, listener);
        }
        return new SystemLocationClient(context, listener);
    }

    public static IMapWrapper createMapWrapper(Context context) {
        int mapType = GPSMapInitUtils.getMapType();
        try {
            if (mapType == App.MAP_GAODE) {
                System.loadLibrary(AMapWrapper.NATIVE_LIBRARY);
                return new AMapWrapper(context);
            }
            if (hasPlayServices(context)) {
                return new GoogleMapWrapper(context);
            }
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        return new PlainMapWrapper(context);
    }

    /**
     * False also where the check itself fails, as it does without the Play services manifest
     * entries.
     */
    private static boolean hasPlayServices(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception | Error e) {
            return false;
        }
    }
}
