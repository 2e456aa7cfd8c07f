package com.ads.mediation.adapters;

import com.ads.mediation.api.BannerListener;
import com.selnenia.adsdk.a_2;

/**
 * Subclasses a_2 and keeps the adapter and listener; no callbacks are overridden here.
 */
class UnionBannerListener extends a_2 {

    final UnionAdapter adapter;

    private final BannerListener listener;

    UnionBannerListener(UnionAdapter adapter, BannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }
}
