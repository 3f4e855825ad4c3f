package cn.ralravik.util.downloadutils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * 下载工具: downloads the app's new APK through the system DownloadManager into the app's external
 * Downloads folder, one file per version, remembers the running download's id, and opens the
 * installer on the finished file. Also deletes downloaded folders.
 */
public class DownLoadUtils {

    private static final String FILE_PROVIDER = "com.coolwatch.coolwear.ydFileProvider";
    private static DownLoadUtils instance;
    private int versionCode = -1;

    public static synchronized DownLoadUtils getInstance() {
        if (instance == null) {
            instance = new DownLoadUtils();
        }
        return instance;
    }

    private static String fileName(int versionCode) {
        return "update_" + versionCode + ".apk";
    }

    /** Starts the download of the APK of versionCode; the file replaces an older copy of it. */
    public void downLoad(Context context, int versionCode) {
        Context app = context.getApplicationContext();
        File old = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName(versionCode));
        if (old.exists()) {
            old.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(HTTPConstant.APK_DOWN_URL));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, fileName(versionCode));
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        this.versionCode = versionCode;
        SharedPreferenceUtils.getInstance().setCurrentDownloadFileId(id);
        L.e("DownLoadUtils", "apk download " + id + " for version " + versionCode);
    }

    /** True while the saved download of versionCode is pending, running or paused. */
    public boolean checkIsDownLoading(int versionCode) {
        if (this.versionCode != versionCode) {
            return false;
        }
        int status = getStatus(SharedPreferenceUtils.getInstance().getCurrentDownloadFileId());
        return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                || status == DownloadManager.STATUS_PAUSED;
    }

    private int getStatus(long id) {
        if (id == -1) {
            return -1;
        }
        DownloadManager manager = (DownloadManager) cn.ralravik.App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        }
        return -1;
    }

    /** Opens the system installer on the downloaded APK; does nothing while no file is there. */
    public void install(Context context) {
        File apk = versionCode != -1
                ? new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName(versionCode))
                : downloadedFile(context);
        if (!apk.exists()) {
            L.e("DownLoadUtils", "no apk to install: " + apk);
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** The file of the saved download id, as the DownloadManager reports it. */
    private static File downloadedFile(Context context) {
        long id = SharedPreferenceUtils.getInstance().getCurrentDownloadFileId();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                String local = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                String path = local == null ? null : Uri.parse(local).getPath();
                if (path != null) {
                    return new File(path);
                }
            }
        }
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName(-1));
    }

    /** Deletes the folder at path with everything in it; true when nothing of it is left. */
    public static boolean deleteDirectory(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
