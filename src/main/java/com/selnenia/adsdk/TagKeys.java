package com.selnenia.adsdk;

/**
 * Keys for View tags; a tag key must be an id resource of the app.
 */
public class TagKeys {

    /** The row state shown on a list row's views: 0 downloading, 1 install, 2 open, 3 download. */
    public static final int DOWNLOAD_STATE = R.id.com_selnenia_adsdk_download_state;
}
