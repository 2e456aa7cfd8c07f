/*
 * Turns interstitial events from the network adapters into tracking events for the owning
 * AdManager, using its activity and settings. Each event is tagged with the ad's name, or an empty
 * id when adInfo is null. A failure moves the manager's waterfall on to the next queued loader. A
 * success notifies the manager's mediation listener, or stops the current loader when there is
 * none, and then releases the manager so no further loaders run. Dismissal is only logged.
 */
package com.ads.mediation;

import com.ads.mediation.api.AdInfo;
import com.ads.mediation.api.InterstitialListener;
import com.ads.mediation.tracking.AdTracker;
import com.ads.mediation.sdk.http.DeviceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class InterstitialListenerImpl implements InterstitialListener {

    final AdManager manager;

    InterstitialListenerImpl(AdManager container) {
        this.manager = container;
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        // Adapters pass themselves as the AdInfo, so the id is the network name:
        // AdmobAdapter.getName gives "admob", for example.
        String id = adInfo == null ? "" : adInfo.getName();
        AdTracker.track(manager.activity, "act_interstitialclick",
                manager.settings, id);

    }

    @Override
    public void onAdDismissed(AdInfo adInfo) {
        DeviceInfo.log(manager.activity, "Interstitial Ad is Dismissed.");
    }

    @Override
    public void onAdFailed(AdInfo adInfo) {
        String id = adInfo == null ? "" : adInfo.getName();
        AdTracker.track(this.manager.activity, "act_interstitialfail",
                manager.settings, id);
        // loadNext polls and starts the next queued loader in fetch order; when the queue is empty
        // it only logs.
        manager.loadNext();
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        String id = adInfo == null ? "" : adInfo.getName();
        DeviceInfo.log(manager.activity, "Interstitial Ad is Loaded.");
        AdTracker.track(this.manager.activity, "act_interstitialsuccess",
                manager.settings, id);
        if (manager.mediationListener != null) {
            DeviceInfo.log(manager.activity,
                    "MediationAdListener::onAdLoaded.");
            final String methodName = "onAdLoaded";
            try {
                // Looks up the no-argument onAdLoaded declared on MediationListener and calls it
                // reflectively. Lookup or invocation errors are only printed, and the method still
                // goes on to release.
                Method method = MediationListener.class.getDeclaredMethod(
                        methodName);
                method.setAccessible(true);
                try {
                    method.invoke(manager.mediationListener);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } else {
            // With no mediation listener, the loader that just succeeded is stopped through
            // AdManager's currentLoader, which loadNext set before this load began.
            manager.stopCurrent(manager.activity);
        }
        // Runs after every success, whichever branch was taken. It cancels the AdLoaderListener
        // singleton and clears the queue, so no later network is tried.
        manager.release();
    }

    @Override
    public void onAdShown(AdInfo adInfo) {
        DeviceInfo.log(manager.activity, "Interstitial Ad is Loaded.");
        String id = adInfo == null ? "" : adInfo.getName();
        AdTracker.track(this.manager.activity, "act_interstitialshow",
                manager.settings, id);
    }

}
