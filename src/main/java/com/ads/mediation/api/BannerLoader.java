package com.ads.mediation.api;

import android.app.Activity;

import com.ads.mediation.AdConfig;
import com.ads.mediation.AdFormat;
import com.ads.mediation.AdSettings;

/**
 * BannerLoader loads a banner ad of the configured unit and reports its events to the listener.
 */
public interface BannerLoader {

    /**
     * adFormat can only be BANNER, the sole AdFormat constant.
     */
    void loadBanner(BannerListener listener, Activity activity, AdConfig adConfig, AdFormat adFormat, AdSettings settings);
}
