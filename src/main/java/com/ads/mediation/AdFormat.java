package com.ads.mediation;

/**
 * AdFormat is the format of a banner requested from an adapter.
 */
public enum AdFormat {
    /**
     * The only format, so loadBanner always receives BANNER here.
     */
    BANNER
}
