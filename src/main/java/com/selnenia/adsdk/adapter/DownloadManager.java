package com.selnenia.adsdk.adapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the known app updates, by package name.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final Map appInfoMap = new HashMap();

    /**
     * Synchronized so two threads calling at first use cannot each create an instance.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Package name -> AppUpdateInfo. */
    public Map getAppInfoMap() {
        // Returns the live map, not a copy, so every caller sees changes made by the others.
        return appInfoMap;
    }
}
