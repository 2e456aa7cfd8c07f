package com.ads.mediation.api;

import android.app.Activity;

import com.ads.mediation.AdConfig;
import com.ads.mediation.AdSettings;

/**
 * InterstitialLoader loads an interstitial ad of the configured unit, reports its events to the
 * listener, and shows it.
 */
public interface InterstitialLoader {

    /**
     * AdLoader passes the shared AdLoaderListener here, so events go to whichever loader loaded
     * last.
     */
    void loadInterstitial(InterstitialListener listener, Activity activity, AdConfig adConfig, AdSettings settings);

    void showInterstitial();
}
