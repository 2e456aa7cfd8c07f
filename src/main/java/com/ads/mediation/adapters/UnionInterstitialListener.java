package com.ads.mediation.adapters;

import com.ads.mediation.api.InterstitialListener;
import com.selnenia.adsdk.a_2;

/**
 * Subclasses a_2 and keeps the adapter and listener; no callbacks are overridden here.
 */
class UnionInterstitialListener extends a_2 {

    final UnionAdapter adapter;

    private final InterstitialListener listener;

    UnionInterstitialListener(UnionAdapter adapter, InterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

}
