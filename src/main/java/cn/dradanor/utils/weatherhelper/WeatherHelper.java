/*
 * Keeps the latest weather for the current location and pushes it both to a UI listener and to a
 * connected K6 watch over Bluetooth. A location update from the location client, or a last-known
 * or one-shot request, starts a weather request. The result has its codes converted and its
 * current temperature clamped to today's range, and it is stored in weatherBean. It is then sent
 * to the watch and published on the main thread. A Bluetooth message with a given what and arg1 of
 * 1 resends the stored data, and because the constructor registers with the app's Bluetooth
 * listeners, clear must be called to unregister.
 */
package cn.dradanor.utils.weatherhelper;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.utils.AppUtils;

import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.loc.ILocationClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeatherHelper implements ILocationClient.MyLocationChangeListener, K6BlueHandler.ReceiveBlueDataListener {
    private Handler handler;
    private ILocationClient mLocationClient;
    OnWeathrerInfoLoaded weatherInfoListener;

    public WeatherHelper setOnWeathrerInfoLoaded(final OnWeathrerInfoLoaded weathrerInfoLoaded) {
        this.weatherInfoListener = weathrerInfoLoaded;
        return this;
    }

    /**
     * Retry budget shared by all failed requests over the helper's life. time is only decremented,
     * and `time-- > 0` passes for 5, 4, 3, 2 and 1, so at most 5 retries ever happen.
     */
    private int time = 5;
    HefengWeatherRequest hefengRequest;

    public WeatherHelper(Context context) {
        hefengRequest = new HefengWeatherRequest();
        handler = new Handler(Looper.getMainLooper());
        mLocationClient = MapFactory.createLocationClient(context, this);
        App.getInstance().addBlueListen(this);
    }

    private boolean blueConnectOk() {
        return (K6BlueTools.isConnectOk());
    }

    /**
     * A non-numeric temperature is shown as 0 rather than dropping the update; the icon comes from
     * condCode, which has already been converted by this point.
     */
    private void publish(WeatherBean weatherBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (weatherInfoListener != null) {
                    int tem = 0;
                    try {
                        tem = Integer.parseInt(weatherBean.getTmp());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    weatherInfoListener.weatherInfoCallBack(new ShowWeather(AppUtils.getWeatherImgSrc("" + weatherBean.getCondCode()),
                            UnitUtil.getTempratra(tem), UnitUtil.getTempratraUnit()));
                }
            }
        });
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Only arg1 == 1 triggers a resend; any other message is ignored.
        if (msg.what == -362897480) {
            if (msg.arg1 == 1) {
                sendBlueTooth();
            }
        }
    }

    public void clear() {
        App.getInstance().removeBlueListen(this);
    }

    @Override
    public void onMyLocationChange(final Location location1) {
        if (location1 == null) return;
        hefengRequest.request(location1.getLongitude() + "", location1.getLatitude() + "", new HefengWeatherRequest.HefengCallback() {
            @Override
            public void callback(WeatherBean weatherBean0) {
                // A null body counts as a failure and is retried the same way as reqFail.
                if (weatherBean0 == null) {
                    //功能失败重试.
                    reTry(location1);
                    return;
                }

                if (weatherBean0 != null) {
                    weatherBean = weatherBean0;
                }

                // Converts codes in place. The raw current code is first copied to weatherCode;
                // then condCode, each day's code and the current-weather code are mapped through
                // AppUtils.getWeatherCode.
                for (WeatherBean.DayWeather weather : weatherBean.getDayList()) {
                    weather.setDayCondCode(AppUtils.getWeatherCode(weather.getDayCondCode()));
                }

                weatherBean.setWeatherCode(weatherBean.getCondCode());
                weatherBean.setCondCode(AppUtils.getWeatherCode(weatherBean.getCondCode()));
                if (weatherBean.getNowWeather() != null) {
                    weatherBean.getNowWeather().setCond_code(AppUtils.getWeatherCode(weatherBean.getNowWeather().getCond_code()));
                }

                try {
                    // Clamps the current temperature into today's min..max; for example, tmp 31 on
                    // a 20..28 day becomes 28. A non-numeric tmp or an empty day list skips the
                    // clamping without stopping the update.
                    if (Integer.parseInt(weatherBean.getTmp()) < weatherBean.getDayList().get(0).getMin()) {
                        weatherBean.setTmp(weatherBean.getDayList().get(0).getMin() + "");
                    }

                    if (Integer.parseInt(weatherBean.getTmp()) > weatherBean.getDayList().get(0).getMax()) {
                        weatherBean.setTmp(weatherBean.getDayList().get(0).getMax() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                sendBlueTooth(); //同步天气数据.
                publish(weatherBean);
            }

            //功能失败重试.
            @Override
            public void reqFail() {
                // Calls the request again at once and uses one unit of time. If this failure comes
                // within 10 s of the last send, HefengWeatherRequest drops the call without
                // invoking any callback.
                reTry(location1);
            }
        });

    }

    public void reTry(Location location) {
        if (time-- > 0) {
            onMyLocationChange(location);
        }
    }

    /**
     * A null last-known location is ignored by onMyLocationChange.
     */
    public void requestLastKnowLocation() {
        if (mLocationClient != null) {
            onMyLocationChange(mLocationClient.obtainLastKnowLocation());
        }
    }

    public void requestOnceLocation() {
        if (mLocationClient != null) {
            mLocationClient.requestOnceLocation();
        }
    }

    public interface OnWeathrerInfoLoaded {
        void weatherInfoCallBack(ShowWeather showWeather);
    }

    private WeatherBean weatherBean;
    private K6_SendRealTimeWeather realTimeWeather;

    public List<WeatherBean.DayWeather> sendBlueTooth() {
        // Nothing is sent, and null is returned, unless a connection exists, a weather result is
        // stored and the forecast holds at least 3 days.
        if (blueConnectOk() == false || this.weatherBean == null) return null;
        //需要3条,小于3条 则return
        if (weatherBean == null || weatherBean.getDayList() == null || weatherBean.getDayList().size() < 3)
            return null;
        K6_DATA_TYPE_FUNCTION_CONTROL functionControl = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject("SAVE_DATA_TYPE_FUNCTION_CONTROL");
        ArrayList<K6_SendWeatherStruct.K6WeatherInfoItem> stringList = new ArrayList<>();
        for (int time = 0; time < 3; time++) {
            WeatherBean.DayWeather dayWeather = weatherBean.getDayList().get(time);
            // Sends the first 3 days with 0 as the last field. When the saved function-control
            // record reports isNewType, the app's code is sent as it is; otherwise, or when no
            // record is saved, it is mapped back through
            // appWeatherCodeToOriginalDeviceWeatherCode.
            stringList.add(new K6_SendWeatherStruct.K6WeatherInfoItem(functionControl != null && functionControl.isNewType() ? dayWeather.getDayCondCode() : AppUtils.appWeatherCodeToOriginalDeviceWeatherCode(dayWeather.getDayCondCode()), dayWeather.getMin(), dayWeather.getMax(), 0));
        }

        //天气预报.
        K6_SendWeatherStruct sendWeatherStruct = new K6_SendWeatherStruct((int) (System.currentTimeMillis() / 1000), stringList);
        K6BlueTools.sendWeatherInfo(sendWeatherStruct);

        if (functionControl != null) {
            try {
                // Current conditions are sent only when the saved flags report support for them
                // and the result includes them; an exception here does not undo the forecast
                // already sent.
                if (functionControl.isHasWeatherNow() && weatherBean.getNowWeather() != null) {
                    //当前天气.
                    realTimeWeather = new K6_SendRealTimeWeather(functionControl != null && functionControl.isNewType() ? weatherBean.getNowWeather().getCond_code() : AppUtils.appWeatherCodeToOriginalDeviceWeatherCode(weatherBean.getNowWeather().getCond_code()), weatherBean.getNowWeather().getTmp(), weatherBean.getNowWeather().getWind_spd(), weatherBean.getNowWeather().getHum());
                    K6BlueTools.sendRealTimeWeather(realTimeWeather);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return this.weatherBean.getDayList();
    }

    public static class ShowWeather implements Serializable {
        public int imgRes;
        public String tem;
        public String unit;

        public ShowWeather(int imgRes, String tem, String unit) {
            this.imgRes = imgRes;
            this.tem = tem;
            this.unit = unit;
        }
    }
}
