/*
 * Runs HTTP GET and POST requests, each on a new background thread, and delivers the outcome on
 * the main thread. A caller takes the single instance from getInstance and passes a URL, a
 * parameter map and a callback. The worker URL-encodes the map into a query string (GET) or a
 * request body (POST) and opens an HttpURLConnection with 15-second timeouts. On status 200 it
 * reads the body through convertStreamToString. It then posts a message whose obj is a two-element
 * array holding the callback and the response, which the Handler unpacks and dispatches.
 */
package ce.com.cenewbluesdk.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequest {

    /**
     * Lazy holder: INSTANCE is built when Holder is first initialized, which happens on the first
     * getInstance call, and class initialization runs once, so every call returns the same object.
     */
    private static class Holder {
        private static final HttpRequest INSTANCE = new HttpRequest();
    }

    StringBuilder queryBuilder = new StringBuilder();
    String response;
    /**
     * Message.what codes that the Handler compares against; the two values must stay distinct so
     * success and error can be told apart.
     */
    int msgSuccess = 0;
    int msgError = 1;
    RequestCallBack callBack;

    public static HttpRequest getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Bound to the main looper, so onSuccess and onError always run on the UI thread. Each message
     * carries its own request's callback and response, so requests running at once stay apart.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj must be an Object[] with the callback at index 0 and the response at index
            // 1; any other shape throws here on the main thread. The response can be null when the
            // request failed with an exception.
            RequestCallBack callBack = (RequestCallBack) ((Object[]) msg.obj)[0];
            String response = (String) ((Object[]) msg.obj)[1];
            if (msg.what == msgSuccess) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            } else if (msg.what == msgError) {
                if (callBack != null) {
                    callBack.onError(response);
                }
            }
        }
    };

    /**
     * params must be non-null, and a null value makes URLEncoder.encode throw, which ends in
     * onError with a null response. Keys are emitted in the map's keySet order.
     */
    public <T> void requestGet(final String path, final Map<String, String> params, RequestCallBack<T> callBack) {
        this.callBack = callBack;

        new Thread(new Runnable() {

            @Override
            public void run() {
                StringBuilder queryBuilder = new StringBuilder();
                String response = null;
                try {
                    if (queryBuilder == null) {
                        queryBuilder = new StringBuilder();
                    }
                    // The builder is empty for the first key, so that key gets "?" and later keys
                    // get "&". For example, {a=1, b="x y"} gives "?a=1&b=x+y". An empty map adds
                    // nothing and the URL is the path alone.
                    queryBuilder.setLength(0);
                    for (String key : params.keySet()) {
                        if (!TextUtils.isEmpty(queryBuilder)) {
                            queryBuilder.append("&");
                        } else {
                            queryBuilder.append("?");
                        }
                        // 重点在 encode 上
                        queryBuilder.append(URLEncoder.encode(key, "UTF-8"));
                        queryBuilder.append("=");
                        queryBuilder.append(URLEncoder.encode(params.get(key), "UTF-8"));
                    }
                    // The loop always starts the query with "?", so path is expected to carry no
                    // query part of its own.
                    URL url = new URL(path + queryBuilder.toString().trim());
                    // 通过 url 打开一个 http 连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 设置连接超时时间
                    conn.setConnectTimeout(15* 1000);
                    // 设置读取超时时间
                    conn.setReadTimeout(15 * 1000);
                    // 设置请求为 GET 请求
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    // 连接
                    conn.connect();

                    // Only exactly 200 counts as success; any other code, other 2xx included,
                    // takes the error branch with fixed text.
                    if (conn.getResponseCode() == 200) {
                        System.out.println(conn.getResponseCode());
                        InputStream in = conn.getInputStream();
                        int len = in.read();
                        System.out.println(len);
                        // 上面已读走首字节，结果不以 { 开头时补上 {
                        response = convertStreamToString(in);
                        // The isEmpty check keeps substring(0, 1) from throwing on an empty body.
                        if (!TextUtils.isEmpty(response) && !response.substring(0, 1).equals("{")){
                            response = "{"+response;
                        }
                        handler.obtainMessage(msgSuccess, new Object[]{callBack, response}).sendToTarget();
                    } else {
                        response = "请求出错了";
                        handler.obtainMessage(msgError, new Object[]{callBack, response}).sendToTarget();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception ends here, including bad URLs, timeouts and encoding failures.
                    // response is still null unless it was assigned before the failure.
                    handler.obtainMessage(msgError, new Object[]{callBack, response}).sendToTarget();
                }
            }
        }).start();

    }

    /**
     * Parameters become a form-style body, "a=1&b=2", with no leading "?". As in requestGet, a
     * null value or null map is reported through onError.
     */
    public void requestPost(final String path, final Map<String, String> params, RequestCallBack callBack) {
        this.callBack = callBack;
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder queryBuilder = new StringBuilder();
                String response = null;
                try {
                    //1.封装URL
                    URL url = new URL(path);
                    //2.获取HtppURLConnection對象
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    //3.設置參數

                    conn.setConnectTimeout(15 * 1000);
                    conn.setReadTimeout(15 * 1000);
                    conn.setRequestMethod("POST");

                    conn.setRequestProperty("Connection", "Keep-Alive");

                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                    //获取拼接的字符串
                    //post 要把数据设置成请求体
                    if (queryBuilder == null) {
                        queryBuilder = new StringBuilder();
                    }
                    queryBuilder.setLength(0);
                    for (String key : params.keySet()) {
                        if (!TextUtils.isEmpty(queryBuilder)) {
                            queryBuilder.append("&");
                        }
                        queryBuilder.append(URLEncoder.encode(key, "UTF-8"));
                        queryBuilder.append("=");
                        queryBuilder.append(URLEncoder.encode(params.get(key), "UTF-8"));
                    }

                    //以流的形式发送数据
                    conn.setRequestProperty("Content-Length", queryBuilder.toString().length() + "");

                    // 以下两行代码必须添加
                    conn.setDoInput(true);
                    // getOutputStream throws a ProtocolException unless doOutput is true, and that
                    // flag must be set before connect.
                    conn.setDoOutput(true);
                    // 连接
                    conn.connect();
                    // 获取网络输出流
                    OutputStream out = conn.getOutputStream();
                    // With an empty map nothing is written, and the declared Content-Length is
                    // "0".
                    if (!TextUtils.isEmpty(queryBuilder.toString())) {
                        out.write(queryBuilder.toString().getBytes());
                    }

                    // Asking for the response code completes sending the body before the status
                    // line is read.
                    if (conn.getResponseCode() == 200) {
                        System.out.println(conn.getResponseCode());
                        PushbackInputStream in = new PushbackInputStream(conn.getInputStream());
                        int len = in.read();
                        System.out.println(len);
                        // The byte read above goes back to the stream, so the response keeps it.
                        if (len != -1) in.unread(len);
                        response = convertStreamToString(in);
                        handler.obtainMessage(msgSuccess, new Object[]{callBack, response}).sendToTarget();
                    } else {
                        response = "请求出错了";
                        handler.obtainMessage(msgError, new Object[]{callBack, response}).sendToTarget();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(msgError, new Object[]{callBack, response}).sendToTarget();
                }

            }
        }).start();

    }

    /**
     * 将inputstream转成String
     */
    private String convertStreamToString(InputStream is) {
        // Decodes with the platform default charset and reads line by line, so any line ending
        // becomes "\n" and a trailing "\n" is always added. For example, "ab\r\ncd" becomes
        // "ab\ncd\n". On an IOException it returns whatever was read before the failure.
        BufferedReader reader = null;
        StringBuffer sb = new StringBuffer();
        String line = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the wrapped connection stream passed in.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
