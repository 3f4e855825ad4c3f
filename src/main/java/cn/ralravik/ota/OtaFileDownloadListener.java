/*
 * Four download-stage callbacks: start, integer progress, failure text and finish.
 */
package cn.ralravik.ota;

public interface OtaFileDownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFail(String errorInfo);

    void onFinishDownload();
}
