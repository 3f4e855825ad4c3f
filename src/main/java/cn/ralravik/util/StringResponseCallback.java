package cn.ralravik.util;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * An okhttputils callback that hands the reply body on as text; callers write onResponse and
 * onError.
 */
public abstract class StringResponseCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
