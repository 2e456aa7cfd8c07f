package com.ads.mediation.loader;

import com.ads.mediation.api.AdEventListener;
import com.ads.mediation.api.AdInfo;
import com.ads.mediation.api.InterstitialListener;

/**
 * The one listener the loaders hand to the adapters. It passes each event on to the listener of
 * the current loader until cancel(); the next load() makes a loader current again.
 */
public class AdLoaderListener implements InterstitialListener {

    /**
     * Created eagerly; every loader and adapter shares this one instance.
     */
    private static final AdLoaderListener instance = new AdLoaderListener();

    /** The loader that loaded last; null after cancel(). */
    private AdLoader loader;

    private AdLoaderListener() {
    }

    public static AdLoaderListener getInstance() {
        return instance;
    }

    /**
     * Package-private, so only AdLoader.load makes a loader current; each load replaces the
     * previous one.
     */
    void setLoader(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Drops the current loader, so the late events of a released waterfall go nowhere.
     */
    public void cancel() {
        loader = null;
    }

    /** The listener of the current loader, or null when there is none or it was stopped. */
    private AdEventListener target() {
        // Read afresh on every event, so stop() or cancel() takes effect from the next event on
        // without touching the adapter.
        return loader == null ? null : loader.listener;
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        AdEventListener target = target();
        // With no current loader, or a stopped one, the event is dropped silently.
        if (target != null) {
            target.onAdClicked(adInfo);
        }
    }

    @Override
    public void onAdDismissed(AdInfo adInfo) {
        AdEventListener target = target();
        if (target != null) {
            target.onAdDismissed(adInfo);
        }
    }

    @Override
    public void onAdFailed(AdInfo adInfo) {
        AdEventListener target = target();
        if (target != null) {
            target.onAdFailed(adInfo);
        }
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        AdEventListener target = target();
        if (target != null) {
            target.onAdLoaded(adInfo);
        }
    }

    /**
     * Only an InterstitialListener has a shown event; another listener does not get it.
     */
    @Override
    public void onAdShown(AdInfo adInfo) {
        AdEventListener target = target();
        // instanceof is false for null, so this also covers the case with no target.
        if (target instanceof InterstitialListener) {
            ((InterstitialListener) target).onAdShown(adInfo);
        }
    }
}
