/*
 * Gets locations from the fused location provider through a GoogleApiClient. start connects,
 * onConnected requests high-accuracy updates every 5 seconds into locationCallback, and stop
 * disconnects and removes that callback. Each result is passed to a geocoder to decide whether the
 * country code is "cn". When it is, the location goes through GpsCorrect.transform before the
 * listener is notified, and a geocoding failure still notifies with the uncorrected location. The
 * last known location comes from the platform LocationManager, not from the fused provider.
 */
package com.talsaro.v2.gps.map.loc;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.talsaro.v2.gps.map.gpsutils.GpsCorrect;
import com.talsaro.v2.gps.map.gpsutils.L;
import com.talsaro.v2.gps.map.gpsutils.RXJavaUtils;
import com.talsaro.v2.gps.map.listenters.OnRxJavaBackProcessorListenter;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleLocationClient extends ILocationClient.ALocationClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GpsStatus.Listener {
    private final GoogleApiClient mGoogleApiClient;
    /**
     * Interval and fastest interval are both 5000 ms, so results arrive no faster than the normal
     * rate.
     */
    private final LocationRequest LOCATION_REQUEST = LocationRequest.create().setInterval(5000).setFastestInterval(5000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    private Context mContext;
    private Geocoder geocoder;
    private LocationManager mLocMangager;
    private Location newLocation = new Location(LocationManager.GPS_PROVIDER);
    private List<Address> addressList = new ArrayList<>();
    /**
     * Rewritten by each geocoding result and read right after to choose whether coordinates are
     * transformed.
     */
    private boolean inChina;

    public GoogleLocationClient(Context context, MyLocationChangeListener l) {
        super(l);
        mContext = context;
        mLocMangager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mGoogleApiClient = new GoogleApiClient.Builder(context, this, this)
                .addApi(LocationServices.API)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.nutrition.read"))
                .build();
    }

    public void setGoogleMap(GoogleMap googleMap) {
    }

    @Override
    @SuppressLint("MissingPermission")
    public Location obtainLastKnowLocation() {
        // Walks providers in the order getAllProviders gives and returns the first non-null cached
        // fix. It returns null if none has one, if the manager is missing, or on any exception,
        // such as a missing location permission.
        if (mLocMangager == null) return null;
        Location location = null;
        try {
            List<String> providers = mLocMangager.getAllProviders();
            if (providers != null) {
                for (String provider : providers) {
                    location = mLocMangager.getLastKnownLocation(provider);
                    if (location != null) {
                        break;
                    }
                }
            }
            return location;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(Bundle bundle) {
        // Updates are delivered on the looper of the thread that receives onConnected.
        FusedLocationProviderClient googleLocation = LocationServices.getFusedLocationProviderClient(mContext);
        googleLocation.requestLocationUpdates(LOCATION_REQUEST,
                locationCallback, Looper.myLooper());
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        L.life();
    }

    @Override
    public void onConnectionSuspended(int i) {
        L.life();
        // A suspended connection is reconnected at once, and onConnected then registers the
        // updates again.
        mGoogleApiClient.connect();
    }

    @Override
    public void requestOnceLocation() {
        requestOnce = true;
        start();
    }

    @Override
    public void start() {
        // Connecting is asynchronous; updates begin only once onConnected runs.
        mGoogleApiClient.connect();

    }

    @Override
    public void stop() {
        // Disconnects first, then unregisters locationCallback from a freshly obtained provider
        // client. It is the same instance passed in onConnected, so the removal matches that
        // registration.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        if (locationCallback == null) return;
        if (mContext == null) return;
        if (LocationServices.getFusedLocationProviderClient(mContext) == null) return;
        LocationServices.getFusedLocationProviderClient(mContext)
                .removeLocationUpdates(locationCallback);
    }

    @Override
    public void enableBackgroundLocation(boolean need, int notifyId, Notification notification) {
    }

    @Override
    public void onGpsStatusChanged(int event) {

    }

    /**
     * Handles each fused result by building a new Geocoder and handing the country lookup to
     * RXJavaUtils.backProcessor. subscribe does the lookup, and onNext or onError then finish
     * delivery.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location lastLocation = locationResult.getLastLocation();
            geocoder = new Geocoder(mContext, Locale.getDefault());
            if (addressList == null) addressList = new ArrayList<>();
            RXJavaUtils.backProcessor(mContext, new OnRxJavaBackProcessorListenter<List<Address>>() {
                @Override
                public void subscribe(ObservableEmitter<List<Address>> e) {
                    try {
                        // The geocoder is called only while addressList is empty, so after the
                        // first non-empty answer every later location reuses that first address. A
                        // null answer is swapped for an empty list, so the next result tries
                        // again.
                        if (addressList.size() == 0) {
                            addressList = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
                        }
                        if (addressList == null) addressList = new ArrayList<>();
                        e.onNext(addressList);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        // Any geocoding exception, for example with no network, goes to onError
                        // instead of onNext.
                        e.onError(new Throwable("定位出错了"));
                    }

                }

                @Override
                public void onNext(List<Address> addresses) {
                    // inChina is true only when the first address has a non-empty country code
                    // equal to "cn", ignoring case. An empty list or a missing code gives false.
                    if (addressList != null && addressList.size() > 0) {
                        if (addressList.get(0) != null && !TextUtils.isEmpty(addressList.get(0).getCountryCode()) && addressList.get(0).getCountryCode().equalsIgnoreCase("cn")) {
                            inChina = true;
                        } else {
                            inChina = false;
                        }
                    } else {
                        inChina = false;
                    }
                    // Nothing is delivered if the fused result carried no location.
                    if (null == lastLocation) return;
                    newLocation = lastLocation;
                    // In one-shot mode, updates are stopped before this fix is corrected and
                    // delivered.
                    if (requestOnce) {
                        requestOnce = false;
                        stop();
                    }
                    if (inChina) {
                        Log.i("location", "坐标需要偏移");
                        // newLocation is the same object as lastLocation, and the listener
                        // receives that object after this call; no return value is used.
                        GpsCorrect.transform(newLocation);
                    } else {
                        Log.i("location", "坐标不需要偏移");
                    }

                    notifyLocationChanged(newLocation);
                }

                @Override
                public void onError(Throwable ee) {
                    // The failure path skips the country check and delivers the raw fix, still
                    // honouring one-shot mode.
                    if (null == lastLocation) return;
                    newLocation = lastLocation;
                    if (requestOnce) {
                        requestOnce = false;
                        stop();
                    }
                    notifyLocationChanged(newLocation);
                }
            });

        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
        }
    };


}
