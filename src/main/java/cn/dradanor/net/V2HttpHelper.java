/*
 * Lazily builds one shared Retrofit instance for the service API and hands out V2HttpInterface
 * proxies. The first getInstance call runs the constructor. It sets up an OkHttp client with a
 * logging interceptor, a Gson converter for bodies and an RxJava2 adapter so that calls return
 * Observables. Later calls reuse the same Retrofit instance.
 */
package cn.dradanor.net;

import com.zhy.http.okhttp.log.LoggerInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class V2HttpHelper {

    /**
     * Marked volatile so that the double-checked lock in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile V2HttpHelper INSTANCE;
    private Retrofit mRetrofit;

    private V2HttpHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Logs each request and response under the tag MyOkhttp.
        builder.addInterceptor(new LoggerInterceptor("MyOkhttp"));
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .baseUrl("http://api.wearservice.example/")
                .build();
    }

    public static V2HttpHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from building two clients.
        if (INSTANCE == null) {
            synchronized (V2HttpHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new V2HttpHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Retrofit.create returns a new proxy on every call, but all proxies share the one client and
     * its converters.
     */
    public static V2HttpInterface getV2HttpInterface() {
        return getInstance().getmRetrofit().create(V2HttpInterface.class);
    }

    public Retrofit getmRetrofit() {
        return mRetrofit;
    }
}
