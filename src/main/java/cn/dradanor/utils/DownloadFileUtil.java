package cn.dradanor.utils;

import cn.ralravik.listener.OnDownLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (watch face preview or bin, firmware image) to a path through OkHttp. The
 * download runs on OkHttp's own threads; the listener is called there once it ends.
 */
public class DownloadFileUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Saves url to path, creating its folder. onError's flag is true when the request could not be
     * made or the server not reached, false for a refused reply or a failed write.
     */
    public static void execute(String url, String path, OnDownLoadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            listener.onError(e, true);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e, true);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code() + " " + url);
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (IOException e) {
                    listener.onError(e, false);
                    return;
                }
                listener.onSuccess(file);
            }
        });
    }
}
