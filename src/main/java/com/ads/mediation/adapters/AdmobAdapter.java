/*
 * Loads banner and interstitial ads for one config through the Google Mobile Ads SDK. Its
 * callbacks are relayed through the Admob listener classes, with this adapter as the ad source.
 * Each load replaces the held ad view or interstitial, so showInterstitial acts only on the latest
 * interstitial load and reports to that load's listener.
 */
package com.ads.mediation.adapters;

import android.app.Activity;

import com.ads.mediation.AdConfig;
import com.ads.mediation.AdFormat;
import com.ads.mediation.AdSettings;
import com.ads.mediation.api.AdNetworkAdapter;
import com.ads.mediation.api.BannerListener;
import com.ads.mediation.api.BannerLoader;
import com.ads.mediation.api.InterstitialListener;
import com.ads.mediation.api.InterstitialLoader;
import com.ads.mediation.sdk.http.DeviceInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdmobAdapter is the admob implement of AdNetworkAdapter.
 * 
 */
public class AdmobAdapter implements AdNetworkAdapter, BannerLoader, InterstitialLoader {
    /**
     * The TAG value.
     */
    static final String TAG = AdmobAdapter.class.getSimpleName();

    /**
     * The adView value. It is used to load the banner ads.
     */
    private AdView adView;

    /**
     * The interstitialAd instance. It is used to load the interstitial ads.
     */
    private InterstitialAd interstitialAd;

    /**
     * Kept from the last loadInterstitial so that showInterstitial can report the show, because
     * AdmobInterstitialListener forwards no shown event.
     */
    private InterstitialListener interstitialListener;

    @Override
    public String getName() {
        // Returned as the AdInfo name, so it becomes the id in tracking events.
        return "admob";
    }

    @Override
    public void loadBanner(BannerListener listener, Activity activity, AdConfig adConfig, AdFormat adFormat, AdSettings settings) {
        adView = new AdView(activity.getApplicationContext());

        AdRequest.Builder builder = new AdRequest.Builder();
        // Test devices are added only when the settings carry a non-empty test device id, and the
        // emulator is registered along with it.
        if (!settings.getTestDeviceId().equals("")) {
            DeviceInfo.log(TAG, "Test Device ID:" + settings.getTestDeviceId());
            builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
            builder.addTestDevice(settings.getTestDeviceId());
        }
        AdRequest request = builder.build();

        DeviceInfo.log("adConfig id:" + adConfig.getUnitId());

        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adConfig.getUnitId());

        adView.setAdListener(new AdmobBannerListener(this, listener));
        adView.loadAd(request);
    }

    @Override
    public void loadInterstitial(InterstitialListener listener, Activity activity, AdConfig adConfig, AdSettings settings) {
        interstitialAd = new InterstitialAd(activity.getApplicationContext());

        AdRequest.Builder builder = new AdRequest.Builder();
        // Same test-device rule as the banner path: nothing is added when the id is empty.
        if (!settings.getTestDeviceId().equals("")) {
            DeviceInfo.log(TAG, "Test Device ID:" + settings.getTestDeviceId());
            builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
            builder.addTestDevice(settings.getTestDeviceId());
        }
        AdRequest request = builder.build();

        interstitialAd.setAdUnitId(adConfig.getUnitId());
        interstitialListener = listener;
        interstitialAd.setAdListener(new AdmobInterstitialListener(this, listener));

        interstitialAd.loadAd(request);
    }

    @Override
    public void showInterstitial() {
        // Does nothing until the interstitial has finished loading. The shown event is sent before
        // show(), so it is reported even though the listener class never forwards it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            if (interstitialListener != null) {
                interstitialListener.onAdShown(this);
            }
            interstitialAd.show();
        }
    }
}
