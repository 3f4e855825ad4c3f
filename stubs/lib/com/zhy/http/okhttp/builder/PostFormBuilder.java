// Replacement for okhttputils (com.zhy.http.okhttp): a POST of form fields to the given address.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final FormBody.Builder form = new FormBody.Builder();

    public PostFormBuilder addParams(String key, String value) {
        form.add(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
