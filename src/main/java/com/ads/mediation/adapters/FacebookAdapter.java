package com.ads.mediation.adapters;

import android.app.Activity;

import com.a.a.k;
import com.a.a.l;
import com.a.a.q;
import com.ads.mediation.AdConfig;
import com.ads.mediation.AdFormat;
import com.ads.mediation.AdSettings;
import com.ads.mediation.api.AdNetworkAdapter;
import com.ads.mediation.api.BannerListener;
import com.ads.mediation.api.BannerLoader;
import com.ads.mediation.api.InterstitialListener;
import com.ads.mediation.api.InterstitialLoader;
import com.ads.mediation.sdk.http.DeviceInfo;

/**
 * FacebookAdapter is the Facebook implement of AdNetworkAdapter.
 * 
 */
public class FacebookAdapter implements AdNetworkAdapter, BannerLoader, InterstitialLoader {
    /**
     * The TAG value.
     */
    static final String TAG = FacebookAdapter.class.getSimpleName();

    /**
     * The bannerView value. It is used to load the banner ads.
     */
    private l bannerView;

    /**
     * The interstitialAd instance. It is used to load the interstitial ads.
     */
    private q interstitialAd;

    /**
     * The name "facebook" identifies this adapter in tracking events through AdInfo.getName.
     */
    @Override
    public String getName() {
        return "facebook";
    }

    @Override
    public void loadBanner(final BannerListener listener, Activity activity, AdConfig adConfig, AdFormat adFormat, AdSettings settings) {
        DeviceInfo.log(TAG, " Request a Banner form Facebook Ad SDK...");
        // The banner uses the fixed size k.BANNER_320_50; adFormat and settings are ignored.
        bannerView = new l(activity, adConfig.getUnitId(), k.BANNER_320_50);
        bannerView.b();
        // The listeners are attached before the final call on bannerView so that no events are
        // missed.
        bannerView.setAdListener(new FacebookBannerListener(this, listener));
        bannerView.setImpressionListener(new FacebookImpressionListener(this));
        bannerView.a();
    }

    @Override
    public void loadInterstitial(InterstitialListener listener, Activity activity, AdConfig adConfig, AdSettings settings) {
        // A new interstitial object is made on every load, replacing any earlier one.
        interstitialAd = new q(activity, adConfig.getUnitId());
        // The listener is registered before the following call so that its events are received.
        interstitialAd.a(new FacebookInterstitialListener(this, listener));
        interstitialAd.a();
    }

    @Override
    public void showInterstitial() {
        // Show the ad when it's done loading.
        if (interstitialAd != null && interstitialAd.b()) {
            // onAdShown comes from the SDK callback in FacebookInterstitialListener, not from
            // here.
            interstitialAd.c();
        }
    }
}
