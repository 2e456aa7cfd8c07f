package com.ads.mediation.tracking;

import android.app.Activity;
import android.content.Context;

import com.ads.mediation.AdSettings;
import com.ads.mediation.sdk.http.DeviceInfo;
import com.ads.mediation.sdk.http.HttpUtil;
import com.ads.mediation.tracking.config.AdTrackingConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * AdTracker sends the ad events to the tracking server.
 */
public class AdTracker {

    private static final String TAG = AdTracker.class.getSimpleName();

    /** The address of the tracking server; it takes GET /track. */
    public static String serverUrl = "http://track.example/api";

    /** The application context, so that a request in flight does not keep an activity. */
    private static Context context;

    /**
     * Must be called before track, or the worker hands a null context to doGet.
     */
    public static void init(Context context) {
        AdTracker.context = context.getApplicationContext();
    }

    /**
     * When tracking is enabled, sends the event with the app id, the request id, the network name
     * and the channel off the main thread; a failure is only logged. The activity is not used.
     */
    public static void track(Activity activity, String event, AdSettings settings, String name) {
        // When tracking is off, the settings are never read, so null settings pass this point.
        if (!AdTrackingConfig.isEnabled()) {
            return;
        }
        // The values are copied into the map on the caller's thread before the worker starts.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("event", event);
        params.put("appid", settings.getAppId());
        params.put("requestid", settings.getRequestId());
        params.put("network", name);
        params.put("channel", AdTrackingConfig.getChannel());
        // Each event gets its own thread; nothing orders or retries the requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtil.doGet(context, serverUrl, "/track", params);
                } catch (Exception e) {
                    // doGet rethrows IOExceptions undeclared.
                    DeviceInfo.logError(TAG, "Tracking failed: " + e);
                }
            }
        }).start();
    }
}
