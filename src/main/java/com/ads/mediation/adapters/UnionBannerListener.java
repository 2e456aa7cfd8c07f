package com.ads.mediation.adapters;

import com.ads.mediation.api.BannerListener;
import com.ads.mediation.sdk.http.DeviceInfo;
import com.selnenia.adsdk.a_2;

/**
 * Passes the union SDK's banner callbacks (a loaded, a(error) failed, b clicked) to the mediation
 * listener, naming the adapter as the ad source.
 */
class UnionBannerListener extends a_2 {

    final UnionAdapter adapter;

    private final BannerListener listener;

    UnionBannerListener(UnionAdapter adapter, BannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void a() {
        DeviceInfo.log(UnionAdapter.TAG, " Banner is loaded ...");
        listener.onAdLoaded(this.adapter);
    }

    @Override
    public void a(String error) {
        DeviceInfo.logError(UnionAdapter.TAG, " Banner is failed: " + error);
        listener.onAdFailed(this.adapter);
    }

    @Override
    public void b() {
        DeviceInfo.log(UnionAdapter.TAG, " Banner is clicked ...");
        listener.onAdClicked(this.adapter);
    }
}
