package com.ads.mediation.adapters;

import android.app.Activity;
import android.content.Context;

import com.ads.mediation.AdConfig;
import com.ads.mediation.AdFormat;
import com.ads.mediation.AdSettings;
import com.ads.mediation.api.AdNetworkAdapter;
import com.ads.mediation.api.BannerListener;
import com.ads.mediation.api.BannerLoader;
import com.ads.mediation.api.InterstitialListener;
import com.ads.mediation.api.InterstitialLoader;
import com.ads.mediation.sdk.http.DeviceInfo;
import com.selnenia.adsdk.b_2;
import com.selnenia.adsdk.c_2;
import com.selnenia.adsdk.i.a_2;
import com.selnenia.adsdk.i.n;
import com.selnenia.adsdk.o;
import com.selnenia.adsdk.q;

/**
 * UnionAdapter is the union implement of AdNetworkAdapter.
 * 
 */
public class UnionAdapter implements AdNetworkAdapter, BannerLoader, InterstitialLoader {
    /**
     * The TAG value.
     */
    static final String TAG = UnionAdapter.class.getSimpleName();

    /**
     * The bannerView value. It is used to load the banner ads.
     */
    private a_2 bannerView;

    /**
     * Reset to false at the start of every banner load.
     */
    private boolean bannerInProgress = false;

    /**
     * The interstitialAd instance. It is used to load the interstitial ads.
     */
    private n interstitial;

    @Override
    public String getName() {
        return "union";
    }

    @Override
    public void loadBanner(BannerListener listener,
            Activity activity, AdConfig adConfig, AdFormat adFormat, AdSettings settings) {
        // Any exception from the SDK setup or the load is printed and reported to the listener as a
        // failure, so the waterfall moves on.
        try {
            // request a Banner form Union Ad SDK.
            DeviceInfo.log(TAG, " Request a Banner form Union Ad SDK...");
            // This c_2 setup sequence is repeated in loadInterstitial in the same order; keep the
            // two in step if it changes.
            c_2.a().a((Context) activity);
            c_2.a().c();
            c_2.a().d();
            c_2.a().a(false);
            c_2.a().a(activity);
            bannerInProgress = false;
            // The size is taken from the activity; its width and height are logged before the view
            // is made.
            o adSize = o.a(o.a, activity);
            q.f("NewSize width:" + adSize.a());
            q.f("NewSize height:" + adSize.b());
            // The application context is passed instead of the activity.
            bannerView = a_2.a(activity.getApplicationContext(), adConfig.getUnitId(),
                    adSize);
            bannerView.setAdListener(new UnionBannerListener(this, listener));
            bannerView.d();
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onAdFailed(this);
        }
    }

    @Override
    public void loadInterstitial(InterstitialListener listener,
            Activity activity, AdConfig adConfig, AdSettings settings) {
        // The unit id goes to b_2 before the shared c_2 setup runs.
        new b_2().a(adConfig.getUnitId());
        // Unlike loadBanner, this passes the application context.
        c_2.a().a(activity.getApplicationContext());
        c_2.a().c();
        c_2.a().d();
        c_2.a().a(false);
        c_2.a().a(activity);
        // The listener is passed at creation, so callbacks can start before this field is
        // assigned.
        interstitial =
                c_2.a().a(adConfig.getUnitId(),
                        new UnionInterstitialListener(this, listener));
    }

    @Override
    public void showInterstitial() {
        // Shows whenever an object exists; there is no loaded-state check here.
        if (interstitial != null) {
            interstitial.show();
        }
    }
}
