package cn.dradanor.network.http;

import cn.ralravik.util.TokenInterceptor;
import cn.dradanor.network.Interceptors.ParameterUtil;
import cn.dradanor.network.config.HttpConfig;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the app's server at HttpConfig.HTTP_URL: Gson replies, RxJava2 calls, the
 * HttpConfig timeout, the common query parameters of ParameterUtil, the session token of
 * TokenInterceptor and the certificate check of HttpsTrustManager. The client keeps OkHttp's
 * default proxy selector, so the JVM's http.proxyHost and http.proxyPort take effect.
 */
public class RetrofitFactory {

    private static volatile RetrofitFactory instance;
    private final Retrofit retrofit;

    private RetrofitFactory() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder()
                            .url(ParameterUtil.setRequestPublicParameter(request.url()).build())
                            .build());
                })
                .addInterceptor(new TokenInterceptor());
        SSLSocketFactory sslSocketFactory = HttpsTrustManager.createSSLSocketFactory();
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, new HttpsTrustManager())
                    .hostnameVerifier(new HttpsTrustManager.TrustAllHostnameVerifier());
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.HTTP_URL)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitFactory getInstence() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * The service interface, e.g. V2HttpInterface, backed by this Retrofit.
     */
    public <T> T API(Class<T> service) {
        return retrofit.create(service);
    }
}
