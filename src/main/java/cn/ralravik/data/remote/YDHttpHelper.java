/*
 * Builds the account service's Retrofit once per process and hands that same object to every
 * caller. Its OkHttp client runs TokenInterceptor on each request. Retrofit parses reply bodies
 * with Gson and can return RxJava2 types from service methods.
 */
package cn.ralravik.data.remote;

import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.TokenInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the account service of the older screens (login, registration, profile), at
 * HTTPConstant.BASE_URL: Gson replies, RxJava2 calls, the session token of TokenInterceptor.
 */
public class YDHttpHelper {

    /**
     * volatile, so a thread that reads a non-null instance also sees the mRetrofit it finished
     * building.
     */
    private static volatile YDHttpHelper instance;
    private final Retrofit mRetrofit;

    private YDHttpHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(HTTPConstant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static YDHttpHelper getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, keeps two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (YDHttpHelper.class) {
                if (instance == null) {
                    instance = new YDHttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Callers create their service interfaces from this shared Retrofit, so they all share one
     * client and the token interceptor.
     */
    public Retrofit getmRetrofit() {
        return mRetrofit;
    }
}
