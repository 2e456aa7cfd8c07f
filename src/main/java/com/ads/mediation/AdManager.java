package com.ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.ads.mediation.api.AdEventListener;
import com.ads.mediation.loader.AdLoader;
import com.ads.mediation.loader.AdLoaderListener;
import com.ads.mediation.request.AdRequestException;
import com.ads.mediation.request.AdRequester;
import com.ads.mediation.request.AdRequesterFactory;
import com.ads.mediation.request.FetchCallback;
import com.ads.mediation.sdk.http.DeviceInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * AdManager enables developers to load different kinds of ads.
 *
 */
public class AdManager {

    /** The TAG value. */
    private static final String TAG = AdManager.class.getSimpleName();

    /** The activity instance.*/
    Activity activity;

    /** The settings value. */
    AdSettings settings;

    /** The loadQueue value. */
    Queue loadQueue;

    /** The mediationListener value. */
    MediationListener mediationListener;

    /** The requester value. */
    AdRequester requester;

    /** The adConfigs value. */
    ArrayList adConfigs;

    /** The listener value */
    AdEventListener listener = new InterstitialListenerImpl(this);

    /** The loaderListener is called when the ad configurations are fetched. */
    private FetchCallback loaderListener = new LoaderListenerImpl(this);

    /** The loader currently in use. */
    private AdLoader currentLoader;

    /** The context value. */
    private Context context;

    /**
     * The application context is kept for device queries, so that they do not depend on the
     * activity's lifetime.
     */
    public AdManager(Activity activity) {
        loadQueue = new LinkedList();
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    /**
     * Tries the queued loaders one at a time in order; each failure callback calls this again to
     * move on.
     */
    final void loadNext() {
        if (!loadQueue.isEmpty()) {
            // The loader is removed from the queue, so it is never tried twice.
            currentLoader = (AdLoader) loadQueue.poll();
            currentLoader.load();
        } else {
            DeviceInfo.log(TAG, "No Loader in List");
        }
    }

    /**
     * Cancels the shared loader listener and drops any untried loaders, so the waterfall stops
     * here.
     */
    public void release() {
        AdLoaderListener.getInstance().cancel();
        loadQueue.clear();
    }

    /**
     * The context argument is not used. This requires that loadNext has already started a loader.
     */
    public void stopCurrent(Context context) {
        currentLoader.stop();
    }

    /**
     * Request ads.
     */
    public synchronized void loadAds(AdSettings settings) {
        this.settings = settings;

        // The request id hashes device id + package name + timestamp, so each call gets a new id.
        // For example, "abc" + "com.app" + "1700" is hashed as "abccom.app1700".
        StringBuilder sb = new StringBuilder(String.valueOf(DeviceInfo.getDeviceId(context)));
        sb.append(DeviceInfo.getPackageName(context));
        sb.append(String.valueOf(DeviceInfo.getTimestamp()));

        DeviceInfo.log(TAG, "=== the debug request id ==" + sb.toString());

        this.settings.setRequestId(DeviceInfo.hash(sb.toString()));
        try {
            requester = AdRequesterFactory.create(activity,
                    this.settings, loaderListener);
            requester.request(this.settings);
        } catch (AdRequestException ex) {
            // Request failures are only printed; no callback fires, so the queue stays as it was.
            ex.printStackTrace();
        }
    }

}
