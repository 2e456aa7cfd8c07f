package com.ads.mediation;

/**
 * MediationListener is told when the waterfall has loaded an interstitial; InterstitialListenerImpl
 * finds onAdLoaded by name.
 */
public interface MediationListener {

    /**
     * Takes no arguments, unlike AdEventListener.onAdLoaded, so no network is reported.
     */
    void onAdLoaded();
}
