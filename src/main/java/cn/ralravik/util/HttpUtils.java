/*
 * Sends account and profile requests to the server. getGsonFromUrl takes a ready-made URL with a
 * query string and resends its parameters as a POST form through postGsonFromUrl; it falls back to
 * GET when there is not exactly one query part. The setting and upload methods build multipart
 * forms from a USerInfo.Info and attach token and userId headers, taken either from stored
 * preferences or from the Info itself. Each of them enqueues the call on a fresh OkHttpClient, so
 * the callback arrives asynchronously.
 */
package cn.ralravik.util;

import cn.ralravik.entity.USerInfo;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    public static void getGsonFromUrl(String url, StringCallback callback) {
        try {
            // Exactly one '?' gives two parts. No '?', more than one '?', or a URL ending in '?'
            // (split drops the trailing empty part) all take the GET branch with the URL
            // unchanged.
            String[] params = url.split("\\?");
            if (params.length == 2) {
                String[] par = params[1].split("&");
                JSONObject jo = new JSONObject();
                for (String strPar : par) {
                    // The limit of 2 keeps any further '=' inside the value, and a key with no '='
                    // is sent with an empty value. For x=1&y=a=b&z the form is x=1, y=a=b and z
                    // empty. A repeated key keeps its last value because JSONObject.put replaces
                    // it. Values are not URL-decoded.
                    String[] parMap = strPar.split("=", 2);
                    try {
                        jo.put(parMap[0], parMap.length > 1 ? parMap[1] : "");
                    } catch (JSONException e) {
                    }
                }
                postGsonFromUrl(params[0], jo, callback);
            } else {
                // The catch below covers only failures raised while building or starting the
                // request; network results go to callback.
                OkHttpUtils.get().url(url).build().execute(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postGsonFromUrl(String url, JSONObject paraJSon, Callback callback) {
        L.e("rd95", "postGsonFromUrl: url = " + url);
        // Every key in paraJSon becomes one form field, read back with getString. A key whose read
        // fails is printed and skipped, and the remaining keys are still sent.
        Iterator<String> it = paraJSon.keys();
        PostFormBuilder pfb = OkHttpUtils.post();

        while (it.hasNext()) {
            try {
                String ca = it.next();
                pfb.addParams(ca, paraJSon.getString(ca));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        pfb.url(url).build().execute(callback);
    }

    /**
     * 设置用户的运动目标信息
     *
     * @param info
     * @param callback
     */
    public static void settingGoalInfo(USerInfo.Info info, okhttp3.Callback callback) {
        L.e("将要发送到服务器的数据如下:" + info.toString());
        Map<String, String> map = new HashMap<>();
        // The "" + prefix turns each getter's value into text, so a null becomes the text null.
        map.put("goalSleep", "" + info.getGoalSleep());
        map.put("goalStep", "" + info.getGoalStep());
        map.put("goalDistance", "" + info.getGoalDistance());
        map.put("goalDuration", "" + info.getGoalDuration());
        map.put("goalCalorie", "" + info.getGoalCalorie());
        String url = HTTPConstant.USEINFO;
        L.e("请求地址:" + url);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("goalSleep", map.get("goalSleep"))
                .addFormDataPart("goalStep", map.get("goalStep"))
                .addFormDataPart("goalDistance", map.get("goalDistance"))
                .addFormDataPart("goalDuration", map.get("goalDuration"))
                .addFormDataPart("goalCalorie", map.get("goalCalorie"))
                .build();

        // Here the credentials come only from stored preferences, not from info.
        String token = SharedPreferenceUtils.getInstance().getToken();
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        L.e("用于验证的userId:" + userId);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("token", token)
                .addHeader("userId", userId)
                .build();
        // A new client is built for each call, with both timeouts set to 1000 seconds. enqueue
        // returns at once, and the callback runs on an OkHttp background thread.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS).
                        readTimeout(1000, TimeUnit.SECONDS).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * 设置用户详细信息
     *
     * @param info
     * @param file
     * @param callback
     */
    public static void settingUserInfo(USerInfo.Info info, File file, okhttp3.Callback callback, boolean isSaveInLocal) {

        // Without an existing file the method returns before anything is sent, and the callback is
        // never called.
        if (file == null || !file.exists()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("sex", "" + info.getSex());
        map.put("birthYear", "" + info.getBirthYear());
        map.put("weight", "" + info.getWeight());
        map.put("height", "" + info.getHeight());
        // nickName is added without the "" + prefix, so it goes into the form exactly as returned.
        map.put("nickName", info.getNickName());
        String url = HTTPConstant.USEINFO;
        L.e("请求地址:" + url);
        MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

        // 将文件转成requestBody
        RequestBody body = RequestBody.create(MEDIA_TYPE, file);
        // The file is streamed as the headIcon part under its own file name, typed as
        // application/octet-stream.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("headIcon", file.getName(), body)
                .addFormDataPart("sex", map.get("sex"))
                .addFormDataPart("birthYear", map.get("birthYear"))
                .addFormDataPart("weight", map.get("weight"))
                .addFormDataPart("height", map.get("height"))
                .addFormDataPart("nickName", map.get("nickName"))
                .build();
        L.e("-----将要发送到服务器的数据-----");
        L.e("sex:" + info.getSex());
        L.e("birthYear:" + info.getBirthYear());
        L.e("weight:" + info.getWeight());
        L.e("height:" + info.getHeight());
        L.e("nickName:" + info.getNickName());
        L.e("-----END-----");
        String token;
        String userId;
        // isSaveInLocal picks the credential source: stored preferences when true, the fields of
        // info when false. userId is turned into text either way.
        if (isSaveInLocal) {
            token = SharedPreferenceUtils.getInstance().getToken();
            userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        } else {
            token = info.getToken();
            userId = "" + info.getUserId();
        }

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("token", token)
                .addHeader("userId", userId)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS).
                        readTimeout(1000, TimeUnit.SECONDS).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 设置用户详细信息
     *
     * @param info
     * @param callback
     */
    public static void settingUserInfo2(USerInfo.Info info, okhttp3.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", "" + info.getSex());
        map.put("birthYear", "" + info.getBirthYear());
        map.put("weight", "" + info.getWeight());
        map.put("height", "" + info.getHeight());
        map.put("nickName", info.getNickName());
        String url = HTTPConstant.USEINFO;
        L.e("请求地址:" + url);


        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sex", map.get("sex"))
                .addFormDataPart("birthYear", map.get("birthYear"))
                .addFormDataPart("weight", map.get("weight"))
                .addFormDataPart("height", map.get("height"))
                .addFormDataPart("nickName", map.get("nickName"))
                .build();
        L.e("-----将要发送到服务器的数据-----");
        L.e("sex:" + info.getSex());
        L.e("birthYear:" + info.getBirthYear());
        L.e("weight:" + info.getWeight());
        L.e("height:" + info.getHeight());
        L.e("nickName:" + info.getNickName());
        L.e("-----END-----");
        String token;
        String userId;
        // Makes the same credential choice as settingUserInfo, but decides it with Utils.isLoged()
        // instead of a caller flag; no file part is sent.
        if (Utils.isLoged()) {
            token = SharedPreferenceUtils.getInstance().getToken();
            userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        } else {
            token = info.getToken();
            userId = "" + info.getUserId();
        }
        L.e("用于验证的userId:" + userId);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("token", token)
                .addHeader("userId", userId)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS).
                        readTimeout(1000, TimeUnit.SECONDS).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 上传文件到服务器
     */
    public static void uploadFile2(USerInfo.Info info, File file, okhttp3.Callback callback) {
        L.e("将要发送到服务器的数据如下:" + info.toString());
        // Unlike settingUserInfo, this method needs file to be non-null. A missing file returns
        // without calling back.
        if (!file.exists()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", "" + info.getPhone());
        map.put("sex", "" + info.getSex());
        map.put("birthYear", "" + info.getBirthYear());
        map.put("weight", "" + info.getWeight());
        map.put("height", "" + info.getHeight());
        map.put("nickName", info.getNickName());
        map.put("userId", "" + info.getUserId());
        map.put("goalStep", "" + info.getGoalStep());
        // The token is used only as a header, while userId goes out both as a form field and as a
        // header.
        map.put("token", "" + info.getToken());
        String url = HTTPConstant.USEINFO;
        L.e("请求地址:" + url);
        MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
        // 将文件转成requestBody
        RequestBody body = RequestBody.create(MEDIA_TYPE, file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("headIcon", file.getName(), body)
                .addFormDataPart("phone", map.get("phone"))
                .addFormDataPart("sex", map.get("sex"))
                .addFormDataPart("birthYear", map.get("birthYear"))
                .addFormDataPart("weight", map.get("weight"))
                .addFormDataPart("height", map.get("height"))
                .addFormDataPart("nickName", map.get("nickName"))
                .addFormDataPart("userId", map.get("userId"))
                .addFormDataPart("goalStep", map.get("goalStep"))
                .build();
        String token = SharedPreferenceUtils.getInstance().getToken();
        String userId = "" + SharedPreferenceUtils.getInstance().getUserId();
        // The headers take token and userId from info, through map.
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("token", map.get("token"))
                .addHeader("userId", map.get("userId"))
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS).
                        readTimeout(1000, TimeUnit.SECONDS).build();
        okHttpClient.newCall(request).enqueue(callback);
    }
}
