package com.ads.mediation.tracking.config;

import android.content.Context;

/**
 * AdTrackingConfig says whether the ad events are tracked and on which channel.
 */
public class AdTrackingConfig {

    /**
     * Stays false until setEnabled(true); AdTracker.track returns early while it is false.
     */
    private static boolean enabled = false;

    /**
     * Empty until init is called.
     */
    private static String channel = "";

    public static void setEnabled(boolean enabled) {
        AdTrackingConfig.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the channel sent with each event; an empty channel is left out. The context is not
     * used.
     */
    public static void init(Context context, String channel) {
        // A null channel is stored as given.
        AdTrackingConfig.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }
}
