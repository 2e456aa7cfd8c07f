/*
 * Sets up ad tracking: initializes the tracker with the context, then enables and initializes the
 * tracking config.
 */
package com.ads.mediation;

import android.content.Context;

import com.ads.mediation.tracking.AdTracker;
import com.ads.mediation.tracking.config.AdTrackingConfig;

public class AdSdk {
    public static void initialize(Context context) {
        AdTracker.init(context);
        AdTrackingConfig.setEnabled(true);
        AdTrackingConfig.init(context, "");
    }
}
