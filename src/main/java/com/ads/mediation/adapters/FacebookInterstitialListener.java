/*
 * Forwards the interstitial callbacks that loadInterstitial registers to the mediation
 * InterstitialListener, with the adapter as the ad source. The five callbacks map in turn to
 * failed, loaded, clicked, shown and dismissed. Unlike the Admob path, the shown event comes from
 * this listener, because this adapter's showInterstitial reports nothing itself.
 */
package com.ads.mediation.adapters;

import com.a.a.a_2;
import com.a.a.h;
import com.a.a.v;
import com.ads.mediation.api.InterstitialListener;
import com.ads.mediation.sdk.http.DeviceInfo;

class FacebookInterstitialListener implements v {
    
    final FacebookAdapter adapter;

    private final InterstitialListener listener;
    
    FacebookInterstitialListener(FacebookAdapter adapter, InterstitialListener listener){
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void a(a_2 ad, h error) {
        DeviceInfo.log(FacebookAdapter.TAG, " Interstitial Ad is failed ...");
        DeviceInfo.logError(FacebookAdapter.TAG, error.a());
        listener.onAdFailed(this.adapter);
    }

    @Override
    public void a(a_2 ad) {
        DeviceInfo.log(FacebookAdapter.TAG, " Interstitial Ad is loaded ...");
        listener.onAdLoaded(this.adapter);
    }

    @Override
    public void b(a_2 ad) {
        DeviceInfo.log(FacebookAdapter.TAG, " Interstitial Ad is clicked ...");
        listener.onAdClicked(this.adapter);
    }

    @Override
    public void c(a_2 ad) {
        // This is the only place this adapter reports a shown interstitial.
        DeviceInfo.log(FacebookAdapter.TAG, " Interstitial Ad is displaied ...");
        listener.onAdShown(this.adapter);
    }

    @Override
    public void d(a_2 ad) {
        DeviceInfo.log(FacebookAdapter.TAG, " Interstitial Ad is dismissed ...");
        listener.onAdDismissed(this.adapter);
    }

}
