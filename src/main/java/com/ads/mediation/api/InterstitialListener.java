package com.ads.mediation.api;

/**
 * InterstitialListener receives the events of an interstitial ad, which is also shown.
 */
public interface InterstitialListener extends AdEventListener {

    /**
     * AdLoaderListener forwards this only to targets that are InterstitialListeners.
     */
    void onAdShown(AdInfo adInfo);
}
