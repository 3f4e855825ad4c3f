/*
 * Starts a Wi-Fi-only system DownloadManager download of an update package and reports its
 * progress to a caller's Handler. startDownload enqueues the request, passes the returned id to
 * UpdaterUtils.saveDownloadId, then calls updateViews, which polls that download's row on a Timer
 * and posts the downloaded fraction until the download completes, fails or disappears.
 * getDownloadStatus and getDownloadUri let other code query a download by its id later. One
 * instance, created on the first getInstance call, holds the DownloadManager and the application
 * context.
 */
package cn.ralravik.activity.account.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.ralravik.util.L;

import java.util.Timer;
import java.util.TimerTask;

public class FileDownloadManager {

    /**
     * Created lazily by getInstance; the Context given on the first call is the one kept, and
     * later arguments are ignored.
     */
    private static FileDownloadManager instance;

    private Context context;
    private DownloadManager downloadManager;

    private FileDownloadManager(Context context) {
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Storing the application context means the static instance does not keep the caller,
        // which may be an Activity.
        this.context = context.getApplicationContext();
    }

    static FileDownloadManager getInstance(Context context) {
        if (null == instance)
            instance = new FileDownloadManager(context);
        return instance;
    }

    /**
     * 获取下载进度
     */
    private void updateViews(final long downloadId, final Handler handler) {
        // Polls every 1 ms, starting at once, on the Timer's own background thread; the Handler
        // moves each update onto its looper's thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                // A missing row, for example after the download is removed, ends polling.
                if (cursor == null || !cursor.moveToFirst()) {
                    if (cursor != null) cursor.close();
                    timer.cancel();
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                // A column absent from the cursor counts as 0 bytes.
                long currentSize = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR) == -1 ? 0 : cursor.getInt(
                        cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long totalSize = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES) == -1 ? 0 : cursor
                        .getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                L.e("zwk", "当前进度: " + currentSize + "/" + totalSize);

                // Example: 512 of 2048 bytes gives 0.25, which is posted as a Float in obj with
                // what set to 0.
                float progress = ((float) currentSize) / ((float) totalSize);
                // The timer stops when the ratio is exactly 1.0, the download fails or its row is
                // gone.
                if (status == DownloadManager.STATUS_FAILED) {
                    timer.cancel();
                } else if (progress != 1.0) {
                    Message message = Message.obtain();
                    message.obj = progress;
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    timer.cancel();
                }

                // The early-return path above closes the cursor itself, so every run releases it.
                cursor.close();
            }
        }, 0, 1);
    }

    DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Returns one of the DownloadManager STATUS_ constants for the id, or -1 when no row matches;
     * the finally block closes the cursor in both cases.
     */
    int getDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (null != cursor) cursor.close();
        }
        return -1;
    }

    Uri getDownloadUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    /**
     * The file is written as update.apk in the app's external Downloads folder, downloads only
     * over Wi-Fi, and keeps a notification visible after completion.
     */
    void startDownload(String url, String title, String desc, Handler handler) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");

        request.setTitle(title);
        request.setDescription(desc);

        long downloadId = downloadManager.enqueue(request);
        L.e("zwk", "" + downloadId);
        // The id is stored so the download can be looked up after this call returns.
        UpdaterUtils.saveDownloadId(context, downloadId);
        updateViews(downloadId, handler);
    }
}
