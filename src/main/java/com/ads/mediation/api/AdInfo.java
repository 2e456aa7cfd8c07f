package com.ads.mediation.api;

/**
 * AdInfo names the network an ad event comes from.
 */
public interface AdInfo {

    /**
     * The network name, e.g. "admob"; it is matched against the ad type of a configuration and
     * sent with the tracking events.
     */
    String getName();
}
