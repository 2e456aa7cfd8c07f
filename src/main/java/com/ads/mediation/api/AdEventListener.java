package com.ads.mediation.api;

/**
 * AdEventListener receives the events of an ad, each with the AdInfo of the network it came from.
 */
public interface AdEventListener {

    void onAdClicked(AdInfo adInfo);

    void onAdDismissed(AdInfo adInfo);

    /**
     * A failure carries only the network; no reason or error code is passed.
     */
    void onAdFailed(AdInfo adInfo);

    void onAdLoaded(AdInfo adInfo);
}
