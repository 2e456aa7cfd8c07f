package com.ads.mediation.loader;

import android.app.Activity;

import com.ads.mediation.AdConfig;
import com.ads.mediation.AdSettings;
import com.ads.mediation.LoaderException;
import com.ads.mediation.adapters.AdmobAdapter;
import com.ads.mediation.adapters.FacebookAdapter;
import com.ads.mediation.adapters.UnionAdapter;
import com.ads.mediation.api.AdEventListener;
import com.ads.mediation.api.AdNetworkAdapter;
import com.ads.mediation.api.InterstitialLoader;

/**
 * AdLoader is one step of the waterfall: it loads an interstitial from the network of its
 * configuration.
 */
public class AdLoader {

    private final Activity activity;

    private AdConfig config;

    private AdNetworkAdapter adapter;

    /** Gets the events of this loader's ad through AdLoaderListener; null once stopped. */
    AdEventListener listener;

    private AdSettings settings;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Picks the adapter whose name is the configuration's ad type.
     *
     * @throws LoaderException
     *             if no adapter has that name.
     */
    public void setAdConfig(AdConfig config) throws LoaderException {
        // Each call builds new adapters, and the first whose name equals the ad type wins.
        // String.equals makes the match case-sensitive, so "AdMob" does not match "admob".
        AdNetworkAdapter[] adapters = { new AdmobAdapter(), new FacebookAdapter(), new UnionAdapter() };
        for (AdNetworkAdapter candidate : adapters) {
            if (candidate.getName().equals(config.getAdType())) {
                this.config = config;
                this.adapter = candidate;
                return;
            }
        }
        // When no adapter matches, config and adapter keep their earlier values, or stay null.
        throw new LoaderException("Unknown ad type: " + config.getAdType());
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setSettings(AdSettings settings) {
        this.settings = settings;
    }

    /**
     * Asks the adapter for an interstitial; its events reach the listener through the shared
     * AdLoaderListener, which this loader becomes the current one of.
     */
    public void load() {
        // load() needs a successful setAdConfig first, or the call on a null adapter throws
        // NullPointerException. Every adapter must also be an InterstitialLoader, or the cast
        // throws.
        AdLoaderListener shared = AdLoaderListener.getInstance();
        // This runs before loadInterstitial, so events fired during that call already reach this
        // loader. It also takes the routing away from any earlier loader.
        shared.setLoader(this);
        ((InterstitialLoader) adapter).loadInterstitial(shared, activity, config, settings);
    }

    /**
     * Ends this loader: the later events of its ad no longer reach the listener.
     */
    public void stop() {
        // The shared listener still points at this loader, so later events are dropped rather than
        // passed to an earlier loader.
        listener = null;
    }
}
