package cn.dradanor.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import cn.dradanor.entity.WeatherBean;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.weatherhelper.HefengWeatherRequest;

import java.util.ArrayList;

/**
 * The weather of the link service: finds the phone's position with the system location service,
 * fetches the forecast for it and sends it to the watch. The watch's function report decides the
 * weather code set (newType) and whether current weather is sent too; while it supports current
 * weather the forecast is refreshed every hour.
 */
public class SystemLocationService {

    private static final String TAG = "SystemLocationService";
    private static final long POLLING_INTERVAL = 60 * 60 * 1000L;
    /**
     * Days of forecast the watch shows.
     */
    private static final int FORECAST_DAYS = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HefengWeatherRequest weatherRequest = new HefengWeatherRequest();
    private LocationManager locationManager;
    private WeatherBean weatherBean = new WeatherBean();
    private boolean newType;
    private boolean hasWeatherNow;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            requestWeather(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable pollingTask = new Runnable() {
        @Override
        public void run() {
            initLocation();
            handler.postDelayed(this, POLLING_INTERVAL);
        }
    };

    public SystemLocationService(Context context) {
        this.context = context;
    }

    /**
     * The last forecast fetched, with the app's weather codes; empty until one arrives.
     */
    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    /**
     * True when the watch takes the app's weather codes, false for its original five codes.
     */
    public void setWeatherType(boolean newType) {
        this.newType = newType;
    }

    public void setHasWeatherNow(boolean hasWeatherNow) {
        this.hasWeatherNow = hasWeatherNow;
    }

    /**
     * Locates the phone once and fetches the weather there: at once from the last known position
     * when there is one, and again at the next fix. Without a location permission nothing happens.
     */
    public void initLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            return;
        }
        try {
            String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                requestWeather(last);
            }
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "no location", e);
        }
    }

    /**
     * Refreshes location and weather now and then every hour. The link service polls only for a
     * watch that shows current weather, so from here on the current weather is sent too.
     */
    public void rollPolingWeather() {
        hasWeatherNow = true;
        handler.removeCallbacks(pollingTask);
        handler.post(pollingTask);
    }

    public void stopRollPolling() {
        handler.removeCallbacks(pollingTask);
    }

    /**
     * Sends the next three days, and the current weather when the watch takes it, if the watch is
     * connected and a forecast of three days is known.
     */
    public void sendBlueTooth() {
        CEDevK6Proxy proxy = BleFactory.getInstance().getK6Proxy();
        if (!proxy.isConnectOK() || weatherBean.getDayList() == null || weatherBean.getDayList().size() < FORECAST_DAYS) {
            return;
        }
        ArrayList<K6_SendWeatherStruct.K6WeatherInfoItem> items = new ArrayList<>();
        for (int i = 0; i < FORECAST_DAYS; i++) {
            WeatherBean.DayWeather day = weatherBean.getDayList().get(i);
            items.add(new K6_SendWeatherStruct.K6WeatherInfoItem(deviceCode(day.getDayCondCode()), day.getMin(), day.getMax(), 0));
        }
        proxy.getSendHelper().sendWeatherInfo(new K6_SendWeatherStruct((int) (System.currentTimeMillis() / 1000), items));
        WeatherBean.NowWeather now = weatherBean.getNowWeather();
        if (hasWeatherNow && now != null) {
            proxy.getSendHelper().sendRealTimeWeather(new K6_SendRealTimeWeather(deviceCode(now.getCond_code()),
                    now.getTmp(), now.getWind_spd(), now.getHum()));
        }
    }

    /**
     * Stops polling and location updates.
     */
    public void onDestroy() {
        stopRollPolling();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private int deviceCode(int appCode) {
        return newType ? appCode : AppUtils.appWeatherCodeToOriginalDeviceWeatherCode(appCode);
    }

    private void requestWeather(Location location) {
        weatherRequest.request(location.getLongitude() + "", location.getLatitude() + "", new HefengWeatherRequest.HefengCallback() {
            @Override
            public void callback(WeatherBean result) {
                if (result == null || result.getDayList() == null) {
                    return;
                }
                // The server's condition codes become the app's codes once, on arrival.
                for (WeatherBean.DayWeather day : result.getDayList()) {
                    day.setDayCondCode(AppUtils.getWeatherCode(day.getDayCondCode()));
                }
                if (result.getNowWeather() != null) {
                    result.getNowWeather().setCond_code(AppUtils.getWeatherCode(result.getNowWeather().getCond_code()));
                }
                weatherBean = result;
                sendBlueTooth();
            }

            @Override
            public void reqFail() {
                Log.w(TAG, "weather request failed");
            }
        });
    }
}
