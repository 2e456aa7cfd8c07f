package com.ads.mediation.api;

/**
 * BannerListener receives the events of a banner ad.
 */
public interface BannerListener extends AdEventListener {
}
