/*
 * Holds one OTA update entry as received from the update-info request, with public fields mirrored
 * by getters and setters. OtaPresenter reads updateFlag to decide whether the entry counts as an
 * update, version to name the saved file and report the new version, and either resourcePath or
 * downloadUrl as the file to fetch, depending on its mode. The download-status fields and
 * constants are carried along but not interpreted here.
 */
package cn.ralravik.ota;

public class OtaModel {

    public String limitAppVersion;
    /**
     * Fetched by OtaPresenter when it is not in UI-update mode.
     */
    public String downloadUrl;

    /**
     * In OtaPresenter's non-UI mode the first entry is accepted only when this is greater than
     * zero.
     */
    public int updateFlag;

    public int size;
    public int versionCode;
    /**
     * Becomes part of the saved file name and the "netVer" value sent with the OTA start.
     */
    public String version;
    public String updateDesc;
    public boolean needUpdate;
    /**
     * Fetched by OtaPresenter instead of downloadUrl when it is in UI-update mode.
     */
    public String resourcePath;
    public String resourceVersion;


    public boolean apkIsReady;
    /**
     * Meant to hold one of the STATUS_ constants below; the setter accepts any int.
     */
    public int apkDownloadStatus;
    /**
     * Values 0, 1 and 2 are failed, finished and in progress.
     */
    public static final int STATUS_DOWNLOAD_FAILED = 0;
    public static final int STATUS_DOWNLOAD_OK = 1;
    public static final int STATUS_DOWNLOAD_ING = 2;

    public int getApkDownloadStatus() {
        return apkDownloadStatus;
    }

    public void setApkDownloadStatus(int apkDownloadStatus) {
        this.apkDownloadStatus = apkDownloadStatus;
    }



    public boolean isApkIsReady() {
        return apkIsReady;
    }

    public void setApkIsReady(boolean apkIsReady) {
        this.apkIsReady = apkIsReady;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getResourceVersion() {
        return resourceVersion;
    }

    public void setResourceVersion(String resourceVersion) {
        this.resourceVersion = resourceVersion;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getLimitAppVersion() {
        return limitAppVersion;
    }

    public void setLimitAppVersion(String limitAppVersion) {
        this.limitAppVersion = limitAppVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }


    /**
     * Prints only the three fields that decide whether and when an update applies.
     */
    @Override
    public String toString() {
        return "updateFlag " + updateFlag + " limitAppVersion " + limitAppVersion + " version " + version;
    }
}
