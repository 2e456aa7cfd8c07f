package com.selnenia.adsdk.adapter;

/**
 * A known update of an app: where its file is saved and its version code.
 */
public class AppUpdateInfo {

    /**
     * Fields are public and mutable, and DownloadManager's map holds these by package name.
     */
    public String filePath;
    public int versionCode;

    public AppUpdateInfo(String filePath, int versionCode) {
        this.filePath = filePath;
        this.versionCode = versionCode;
    }
}
