/*
 * Forwards the banner callbacks that loadBanner registers to the mediation BannerListener, with
 * the adapter as the ad source. Each callback logs and then reports exactly one event: failed,
 * loaded or clicked.
 */
package com.ads.mediation.adapters;

import com.a.a.a_2;
import com.a.a.h;
import com.ads.mediation.api.BannerListener;
import com.ads.mediation.sdk.http.DeviceInfo;

class FacebookBannerListener implements com.a.a.i {
    
    final FacebookAdapter adapter;

    private final BannerListener listener;
    
    FacebookBannerListener(FacebookAdapter adapter, BannerListener listener){
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void a(a_2 ad, h error) {
        DeviceInfo.log(FacebookAdapter.TAG, " Banner is failed ...");
        DeviceInfo.logError(FacebookAdapter.TAG, error.a());
        listener.onAdFailed(this.adapter);
    }

    @Override
    public void a(a_2 ad) {
        DeviceInfo.log(FacebookAdapter.TAG, " Banner is loaded ...");
        listener.onAdLoaded(this.adapter);
    }

    @Override
    public void b(a_2 ad) {
        DeviceInfo.log(FacebookAdapter.TAG, " Banner is clicked ...");
        listener.onAdClicked(this.adapter);
    }

}
