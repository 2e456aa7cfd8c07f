/*
 * Adapts the ads library's interstitial AdListener to the mediation InterstitialListener, passing
 * the adapter as the ad source. Closed maps to dismissed, failure to failed and loaded to loaded.
 * Leaving the application is reported as a click.
 */
package com.ads.mediation.adapters;

import com.ads.mediation.api.InterstitialListener;
import com.ads.mediation.sdk.http.DeviceInfo;
import com.google.android.gms.ads.AdListener;

class AdmobInterstitialListener extends AdListener {

    final AdmobAdapter adapter;

    private final InterstitialListener listener;

    AdmobInterstitialListener(AdmobAdapter adapter, InterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        DeviceInfo.log(AdmobAdapter.TAG, "Interstitial Ad is closed ...");
        listener.onAdDismissed(this.adapter);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        DeviceInfo.logError(AdmobAdapter.TAG, " Interstitial Ad is failed ...");
        DeviceInfo.logError(AdmobAdapter.TAG, errorCode + "");
        listener.onAdFailed(this.adapter);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        DeviceInfo.log(AdmobAdapter.TAG, " Interstitial Ad is LeftApplication ...");
        // For interstitials, leaving the app is what counts as a click, not opening the ad.
        listener.onAdClicked(this.adapter);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        DeviceInfo.log(AdmobAdapter.TAG, " Interstitial Ad is loaded ...");
        listener.onAdLoaded(this.adapter);
    }

    @Override
    public void onAdOpened() {
        DeviceInfo.log(AdmobAdapter.TAG, " Interstitial Ad is Opened ...");
        super.onAdOpened();
    }

}
