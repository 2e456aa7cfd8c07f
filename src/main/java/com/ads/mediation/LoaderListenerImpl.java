/*
 * Builds and starts the loader waterfall once the requester reports that ad configs are fetched.
 * Configs come from the requester for the manager's settings, and each becomes an AdLoader wired
 * to the manager's interstitial listener and settings. The loaders are queued in fetch order, a
 * request event is tracked, and the first loader is started. A null config list leaves the queue
 * empty and starts nothing.
 */
package com.ads.mediation;

import com.ads.mediation.loader.AdLoader;
import com.ads.mediation.request.FetchCallback;
import com.ads.mediation.tracking.AdTracker;

import java.util.Iterator;

class LoaderListenerImpl implements FetchCallback {
    final AdManager manager;

    LoaderListenerImpl(AdManager container) {
        this.manager = container;
    }

    @Override
    public void onFetchComplete() {
        manager.adConfigs = manager.requester.fetchConfigs(manager.settings);
        // Clearing first drops loaders left from an earlier fetch, so a repeated loadAds does not
        // mix two waterfalls.
        manager.loadQueue.clear();
        if (manager.adConfigs != null) {
            Iterator<AdConfig> ite = manager.adConfigs.iterator();
            while (ite.hasNext()) {
                AdConfig config = ite.next();
                AdLoader loader = new AdLoader(manager.activity);
                try {
                    // A config that makes the loader throw LoaderException is skipped; the
                    // remaining configs are still queued.
                    loader.setAdConfig(config);
                    loader.setListener(manager.listener);
                    loader.setSettings(manager.settings);
                    manager.loadQueue.offer(loader);
                } catch (LoaderException e) {
                    e.printStackTrace();
                }
            }
            AdTracker.track(manager.activity,
                    "act_interstitialloaderrequest", manager.settings, "");

            // With an empty config list, the request is still tracked and loadNext only logs that
            // no loader is queued.
            manager.loadNext();
        }
    }
}
