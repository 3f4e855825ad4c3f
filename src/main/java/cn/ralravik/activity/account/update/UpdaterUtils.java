package cn.ralravik.activity.account.update;

import android.content.Context;

/**
 * 应用更新: remembers the system download of the app update, so a later run can find it again.
 */
public class UpdaterUtils {

    static final String KEY_DOWNLOAD_ID = "downloadId";

    static void saveDownloadId(Context context, long downloadId) {
        SpDownLoadUtils.getInstance(context).putLong(KEY_DOWNLOAD_ID, downloadId);
    }
}
