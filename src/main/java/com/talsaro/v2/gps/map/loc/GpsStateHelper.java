/*
 * Counts satellites in two independent ways. An instance registers as a legacy GpsStatus listener
 * and, on each satellite-status event, recounts the satellites reported and those used in the fix.
 * The static path registers a GnssStatus callback on API 24 and later, and returns the count that
 * callback last stored in a static field shared by every caller.
 */
package com.talsaro.v2.gps.map.loc;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class GpsStateHelper implements GpsStatus.Listener {
    private int mUsedCount = 0;
    /**
     * Written only by satelliteStatusCallback and read by computeUsedGpsCount, so all callers see
     * the same value.
     */
    private static int satelliteCount = 0;
    private int mTotalCount = 0;
    private final LocationManager mMg;

    @RequiresApi(api = Build.VERSION_CODES.N)
    static GnssStatus.Callback satelliteStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            try {
                satelliteCount = status.getSatelliteCount();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registers the callback on every call and returns whatever count was stored earlier, which is
     * 0 before any status event. The stored value is the total satellite count, not a used-in-fix
     * count. Both Exception and Error are caught and printed, so a failed registration still
     * returns the stored value.
     */
    public static int computeUsedGpsCount(LocationManager manager) {
        try {
            if (manager != null && Build.VERSION.SDK_INT >= 24) {
                manager.registerGnssStatusCallback(satelliteStatusCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return satelliteCount;
    }

    public GpsStateHelper(Context context) {
        mMg = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Example: three satellites reported, two marked usedInFix, gives mTotalCount 3 and mUsedCount
     * 2.
     */
    private void computeGpsCount() {
        int tu = 0, nu = 0;

        GpsStatus gpsStatus = mMg.getGpsStatus(null);
        for (GpsSatellite gsl : gpsStatus.getSatellites()) {
            nu++;
            boolean used = gsl.usedInFix();
            if (used) {
                tu++;
            }
        }

        this.mUsedCount = tu;
        this.mTotalCount = nu;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getUsedCount() {
        return mUsedCount;
    }

    /*
     * 卫星状态发生变化
     */
    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                // Other events, such as started, stopped or first fix, leave the counts unchanged.
                computeGpsCount();
                break;
        }
    }

    /**
     * The counters are reset after registering, so the getters return 0 until the first
     * satellite-status event.
     */
    public void start() {
        mMg.addGpsStatusListener(this);
        mUsedCount = 0;
        mTotalCount = 0;
    }

    public void stop() {
        mMg.removeGpsStatusListener(this);
    }

}
