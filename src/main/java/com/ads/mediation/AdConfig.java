package com.ads.mediation;

/**
 * AdConfig is used to interact with ad configurations.
 */
public interface AdConfig {
	
	/**
	 * Ad type string for this configuration; its allowed values are not checked here.
	 */
	String getAdType();
	
    /**
     * Unit id passed to the network SDK when a banner or interstitial is loaded.
     */
    String getUnitId();
}
