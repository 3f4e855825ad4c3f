package cn.ralravik.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's session token and id as the "token" and "userId" headers to every
 * request of the shared OkHttp client, unless the request already carries a token or nobody is
 * logged in.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharedPreferenceUtils.getInstance().getToken();
        if (TextUtils.isEmpty(token) || request.header("token") != null) {
            return chain.proceed(request);
        }
        Request withToken = request.newBuilder()
                .header("token", token)
                .header("userId", SharedPreferenceUtils.getInstance().getUserId() + "")
                .build();
        return chain.proceed(withToken);
    }
}
