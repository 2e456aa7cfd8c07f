/*
 * Adapts the ads library's banner AdListener to the mediation BannerListener, passing the adapter
 * as the ad source. A close becomes dismissed, a load failure becomes failed after its error code
 * is logged, and loaded stays loaded. An opened ad is reported as a click.
 */
package com.ads.mediation.adapters;

import com.ads.mediation.api.BannerListener;
import com.ads.mediation.sdk.http.DeviceInfo;
import com.google.android.gms.ads.AdListener;

class AdmobBannerListener extends AdListener {

    final AdmobAdapter adapter;

    private final BannerListener listener;

    AdmobBannerListener(AdmobAdapter adapter, BannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        DeviceInfo.logError(AdmobAdapter.TAG, " Banner is closed ...");
        listener.onAdDismissed(this.adapter);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        DeviceInfo.logError(AdmobAdapter.TAG, " Banner is failed ...");
        // The numeric error code is only logged; the mediation listener gets no reason for the
        // failure.
        DeviceInfo.logError(AdmobAdapter.TAG, errorCode + "");
        listener.onAdFailed(this.adapter);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        DeviceInfo.log(AdmobAdapter.TAG, " Banner is loaded ...");
        listener.onAdLoaded(this.adapter);
    }

    @Override
    public void onAdOpened() {
        DeviceInfo.logError(AdmobAdapter.TAG, " Banner is clicked(opened) ...");
        super.onAdOpened();
        listener.onAdClicked(this.adapter);

    }

}
