package com.ads.mediation.adapters;

import com.ads.mediation.api.InterstitialListener;
import com.ads.mediation.sdk.http.DeviceInfo;
import com.selnenia.adsdk.a_2;

/**
 * Passes the union SDK's interstitial callbacks (a loaded, a(error) failed, b clicked, c shown,
 * d dismissed) to the mediation listener, naming the adapter as the ad source.
 */
class UnionInterstitialListener extends a_2 {

    final UnionAdapter adapter;

    private final InterstitialListener listener;

    UnionInterstitialListener(UnionAdapter adapter, InterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void a() {
        DeviceInfo.log(UnionAdapter.TAG, " Interstitial Ad is loaded ...");
        listener.onAdLoaded(this.adapter);
    }

    @Override
    public void a(String error) {
        DeviceInfo.logError(UnionAdapter.TAG, " Interstitial Ad is failed: " + error);
        listener.onAdFailed(this.adapter);
    }

    @Override
    public void b() {
        DeviceInfo.log(UnionAdapter.TAG, " Interstitial Ad is clicked ...");
        listener.onAdClicked(this.adapter);
    }

    @Override
    public void c() {
        DeviceInfo.log(UnionAdapter.TAG, " Interstitial Ad is shown ...");
        listener.onAdShown(this.adapter);
    }

    @Override
    public void d() {
        DeviceInfo.log(UnionAdapter.TAG, " Interstitial Ad is dismissed ...");
        listener.onAdDismissed(this.adapter);
    }

}
