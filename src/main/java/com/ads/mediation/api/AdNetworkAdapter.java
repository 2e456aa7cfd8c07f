package com.ads.mediation.api;

/**
 * AdNetworkAdapter is one ad network; it passes itself to the listeners as the AdInfo of its
 * events.
 */
public interface AdNetworkAdapter extends AdInfo {
}
