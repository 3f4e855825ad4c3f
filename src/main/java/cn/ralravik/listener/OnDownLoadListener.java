/*
 * Download result callback: a File on success, or the Throwable plus a boolean on error.
 */
package cn.ralravik.listener;

import java.io.File;

public interface OnDownLoadListener {
    void onSuccess(File file);

    void onError(Throwable e, boolean isOnCallback);
}
