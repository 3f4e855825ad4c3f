/*
 * Sends a JSON request string to a server and returns every outcome to the caller as an
 * android.os.Message on the Handler given to the constructor. postRequest checks network state and
 * calls PostJson. PostJson parses the string as JSON, posts it through HttpUtils and, in the
 * callback, tags the reply by whether the raw string mentions "data". Failures become a small
 * local JSON object with code "100", so the receiver can parse success and error the same way. The
 * OkHttpClient built in initHelper is used only by httpPost.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.ralravik.debug.DebugUtil;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.ralravik.util.StringResponseCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper
{
    /**
     * Built in initHelper with 10-second connect and read timeouts; the constructor runs
     * initHelper, so httpPost always finds it set.
     */
    OkHttpClient client;
    // 从服务器获取数据后发送消息
    Handler handler;
    HandlerThread handlerThread;

    /**
     * PostJson and httpPost post all results to externHandler; a null handler makes their
     * callbacks throw NullPointerException.
     */
    protected HttpHelper(Handler externHandler)
    {
        this.handler = externHandler;
        initHelper();
    }

    /**
     *  以POST方式发送请求，并返回服务器的响应内容
     * @param urlString 请求地址
     * @param params 请求参数，URL编码后作为请求体发送
     * @return 响应内容，出错时返回本地错误的JSON
     */
    private String HttpPostJson(String urlString, String params)
    {
        StringBuilder result = new StringBuilder();
        HttpURLConnection urlConnection = null;
        try
        {
            L.e("rd95", "HttpPostJson: 开始url="+urlString);
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            // Both timeouts are 3000 ms; a timeout throws and so ends in the local error JSON.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(3000);
            OutputStream out = urlConnection.getOutputStream();
            // The body is the URL-encoded form of the whole params string, e.g. {"a":1} is sent as
            // %7B%22a%22%3A1%7D.
            out.write(URLEncoder.encode(params,"UTF-8").getBytes());
            out.flush();
            InputStream in = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String tempLine;
            // readLine strips line terminators, so a multi-line body is joined without separators:
            // "a\nb" becomes "ab".
            while((tempLine = reader.readLine()) != null)
            {
                result.append(tempLine);
            }
            L.e("rd95", "HttpPostJson: response="+result.toString());
        } catch (Exception e)
        {
            L.e("rd95", "HttpPostJson: Exception" + e.getLocalizedMessage());
            JSONObject object = new JSONObject();
            try
            {
                // Any failure, including a status of 400 or more that makes getInputStream throw,
                // returns {"code":"100","error":"local exception"}; the finally block still
                // disconnects first.
                object.put("code", "100");
                object.put("error", "local exception");
            } catch (JSONException e2)
            {
            }
            return object.toString();
        }
        finally
        {
            if(urlConnection != null)
            {
                urlConnection.disconnect();
            }
        }
        return result.toString();
    }

    /**
     * Returns an empty string at once; the reply arrives later as a Message on handler. If params
     * is not valid JSON, the JSONException is swallowed, no request is made and no message is
     * posted.
     */
    private String PostJson(String urlString, final String params)
    {
        String result = "";
        try
        {
            JSONObject data = new JSONObject(params);
            HttpUtils.postGsonFromUrl(urlString, data, new StringResponseCallback() {
                // Sends the same local error JSON as HttpPostJson, but msg.what keeps its default
                // 0, so the receiver can tell it from the two success tags.
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    JSONObject result = new JSONObject();
                    try
                    {
                        result.put("code", "100");
                        result.put("error", "local exception");
                    } catch (JSONException e2)
                    {
                    }
                    Message msg = new Message();
                    msg.obj = result.toString();
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(String response, int id)
                {
                    Message msg = new Message();
                    // 带有data字段的是上传请求，否则是下载请求
                    if (params.contains("data")) {
                        msg.what = -243562165;
                    } else {
                        msg.what = 1108584530;
                    }
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            });

        } catch (JSONException e)
        {
        }
        return result;
    }

    /**
     * Builds a form body instead of JSON: only the data field when the string mentions "data",
     * otherwise userId, sportDay and num. A missing key makes obj.get throw JSONException, which
     * is swallowed, so nothing is enqueued and no message is posted. The returned string stays
     * empty.
     */
    @Deprecated
    private String httpPost(String url, final String data)
    {
        String result = "";
        try
        {
            JSONObject obj = new JSONObject(data);
            FormBody body = null;
            if(data.contains("data"))
            {
                body = new FormBody.Builder()
                        .add("data",obj.get("data").toString())
                        .build();
            }else
            {
                body = new FormBody.Builder()
                        .add("userId",obj.get("userId").toString())
                        .add("sportDay",obj.get("sportDay").toString())
                        .add("num",obj.get("num").toString())
                        .build();
            }
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    JSONObject result = new JSONObject();
                    try
                    {
                        result.put("code", "100");
                        result.put("error", "local exception");
                    } catch (JSONException e2)
                    {
                    }
                    Message msg = new Message();
                    msg.obj = result.toString();
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    Message msg = new Message();
                    // 带有data字段的是上传请求，否则是下载请求
                    if (data.contains("data")) {
                        msg.what = -243562165;
                    } else {
                        msg.what = 1108584530;
                    }
                    msg.obj = response.body().string();
                    handler.sendMessage(msg);
                }
            });
        } catch (JSONException e)
        {
        }
        return result;
    }



    /**
     * The Handler created here is a local variable that shadows the handler field, so the field
     * keeps the external handler. Its handleMessage reads the "url" and "data" extras from the
     * message Bundle.
     */
    private void initHelper()
    {
        client = new OkHttpClient.Builder()
                .connectTimeout(10,TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .build();
        // 在手机上必须开一个新的线程进行网络操作
        handlerThread = new HandlerThread("http-post");
        handlerThread.start();
        // 开启一个新线程来处理网络任务
        Handler handler = new Handler(handlerThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                L.e("rd95", "initHelper handleMessage: msg="+msg.toString());
                PostJson(msg.getData().getString("url"), msg.getData().getString("data"));
            }
        };
        handlerThread.quit();
    }

    /**
     * When DebugUtil.getNetWorkState() is false, this logs and returns, and the external handler
     * receives nothing for the request, not even the error JSON.
     */
    protected void postRequest(String url, String params) {
        if (!DebugUtil.getNetWorkState()) {
            L.e("rd95", "postRequest: DebugUtil.getNetWorkState()=" + DebugUtil.getNetWorkState());
            return;
        }
        this.PostJson(url, params);
    }
}
