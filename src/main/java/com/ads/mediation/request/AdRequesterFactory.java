package com.ads.mediation.request;

import android.app.Activity;

import com.ads.mediation.AdSettings;

/**
 * AdRequesterFactory makes the requester of the ad configurations.
 */
public class AdRequesterFactory {

    /**
     * @throws AdRequestException
     *             if the settings have no app id, which the config request needs.
     */
    public static AdRequester create(Activity activity, AdSettings settings, FetchCallback callback) throws AdRequestException {
        // Only the app id is checked; null settings throw NullPointerException here, not
        // AdRequestException.
        if (settings.getAppId() == null || settings.getAppId().length() == 0) {
            throw new AdRequestException("No app id in the settings");
        }
        return new AdRequester(activity, callback);
    }
}
