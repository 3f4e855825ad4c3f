/*
 * Fetches weather for a longitude and latitude through the app's Retrofit API and hands the parsed
 * WeatherBean to a HefengCallback on the main thread. request throttles itself with exitTime,
 * which all calls on one instance share. It then sends a log entry and the weather query as two
 * separate streams, each subscribed on the IO scheduler. A server code error and a transport
 * failure both end in reqFail; a success ends in callback.
 */
package cn.dradanor.utils.weatherhelper;

import android.annotation.SuppressLint;

import cn.ralravik.App;
import cn.ralravik.entity.LogBean;
import cn.ralravik.util.SystemUtil;
import cn.dradanor.entity.WeatherBean;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;

import com.alibaba.fastjson.JSON;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HefengWeatherRequest {

    /**
     * Time in ms of the last request actually sent; it starts at 0, so the first call always
     * passes the throttle.
     */
    private long exitTime = 0;
    private String language;

    public void postLog() {
        String body = JSON.toJSONString(new LogBean("print log"));
        // Fire-and-forget: both outcomes are ignored, so a failed log post has no effect on the
        // weather request.
        RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .postLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver(App.getInstance(), false) {
                    @Override
                    protected void onSuccess(Object o) {
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                    }
                });
    }

    /**
     * A call within 10 s of the last request sent is dropped silently and its callback is not
     * invoked.
     */
    @SuppressLint("CheckResult")
    public void request(String lon, String lat, HefengCallback simpleCallback) {

        //人为地控制请求的次数
        if (System.currentTimeMillis() - exitTime < 1000 * 10) {
            //10秒
            return;
        }

        //log.
        postLog();
        // The stamp is set before any response arrives, so a request that fails still blocks new
        // calls until 10 s after it was sent.
        exitTime = System.currentTimeMillis();
        language = SystemUtil.getLanCode(SystemUtil.getSystemLanguage());
        RetrofitFactory.getInstence().API(V2HttpInterface.class)
                .getWeather("1.2.13.1"
                        , "com.coolwatch.coolwear"
                        , ""
                        , lon
                        , lat
                        , language, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeneralObserver<WeatherBean>(null, false) {

                    @Override
                    protected void onSuccess(WeatherBean weatherBean) {
                        if (simpleCallback != null) {
                            simpleCallback.callback(weatherBean);
                        }
                    }

                    @Override
                    protected void onCodeError(BaseEntity<WeatherBean> baseEntity) {
                        // Keeps the base observer's handling of a non-success code before
                        // reporting the failure.
                        super.onCodeError(baseEntity);
                        if (simpleCallback != null) {
                            simpleCallback.reqFail();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (simpleCallback != null) {
                            simpleCallback.reqFail();
                        }
                    }
                });
    }

    public void setHefengCallback(HefengCallback callback) {
    }

    public interface HefengCallback {
        void callback(WeatherBean weatherBean);
        void reqFail();
    }

}
