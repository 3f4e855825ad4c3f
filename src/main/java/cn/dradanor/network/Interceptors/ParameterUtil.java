/*
 * Copies the given URL into a builder and appends the stored userId and a fixed os=Android query
 * parameter, returning the builder for the caller to finish.
 */
package cn.dradanor.network.Interceptors;

import cn.ralravik.util.UriSharedPreferenceUtils;

import okhttp3.HttpUrl;

/**
 * className:ParameterUtil
 * classDescription:公共请求参数
 */

public class ParameterUtil {

    public static HttpUrl.Builder setRequestPublicParameter(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder().scheme(url.scheme())
                .host(url.host());
        // Parameters are appended, not replaced, so a URL that already has userId or os ends up
        // with two values for that key.
        builder.addQueryParameter("userId", UriSharedPreferenceUtils.getKEY_USERID());
        builder.addQueryParameter("os", "Android");
        return builder;
    }
}
