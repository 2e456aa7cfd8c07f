package com.ads.mediation.request;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.mediation.AdConfig;
import com.ads.mediation.AdSettings;
import com.ads.mediation.sdk.http.DeviceInfo;
import com.ads.mediation.sdk.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AdRequester fetches the ad configurations of the app from the ad backend.
 */
public class AdRequester {

    private static final String TAG = AdRequester.class.getSimpleName();

    /** The address of the ad backend; it answers GET /config with a JSON array. */
    public static String serverUrl = "http://ads.example/api";

    private final Context context;

    private final FetchCallback callback;

    /** The configurations of the last request; null until it ends or when it failed. */
    private volatile ArrayList<AdConfig> configs;

    AdRequester(Activity activity, FetchCallback callback) {
        // Keeps the application context, so the background request holds no activity.
        this.context = activity.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Fetches the configurations off the main thread, then calls the callback on the main thread.
     * Each entry is like {"adtype":"admob","unitid":"..."}.
     */
    public void request(AdSettings settings) {
        // The settings are read here on the calling thread; the worker sees only this map.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("appid", settings.getAppId());
        params.put("requestid", settings.getRequestId());
        // Each call starts a new thread, so overlapping requests race and the last one to finish
        // sets configs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AdConfig> result = null;
                try {
                    // A response that is not a JSON array makes JSONArray throw, which leads to
                    // the catch.
                    JSONArray array = new JSONArray(HttpUtil.doGet(context, serverUrl, "/config", params));
                    // An empty array gives an empty list, not null, so an empty result differs
                    // from a failed one.
                    result = new ArrayList<AdConfig>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        result.add(new AdConfigImpl(item.optString("adtype"), item.optString("unitid")));
                    }
                } catch (Exception e) {
                    // doGet rethrows IOExceptions undeclared; a failed fetch leaves no configurations.
                    result = null;
                    DeviceInfo.logError(TAG, "Config fetch failed: " + e);
                }
                // Written before the callback is posted, so fetchConfigs inside onFetchComplete
                // sees this result; volatile makes the write visible to the main thread.
                configs = result;
                // Posted whether the fetch succeeded or failed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetchComplete();
                    }
                });
            }
        }).start();
    }

    /**
     * The configurations of the last request, or null when it failed. The settings are not used.
     */
    public ArrayList<AdConfig> fetchConfigs(AdSettings settings) {
        // Returns the same list object on each call until the next request ends.
        return configs;
    }
}
