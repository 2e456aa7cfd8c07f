package com.ads.mediation.request;

/**
 * FetchCallback is called on the main thread once a request for the ad configurations has ended.
 */
public interface FetchCallback {

    /**
     * Also called after a failed fetch, when fetchConfigs returns null.
     */
    void onFetchComplete();
}
