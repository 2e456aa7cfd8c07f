/*
 * Wraps ad setup behind an eagerly created singleton. loadAds builds a mediation banner from
 * settings. showAd, registerAds and configureAds pass the app id and the activity to c_2 only
 * while the static enabled flag is true. The remaining lifecycle methods have empty bodies.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.app.Activity;
import android.content.Context;

import com.ads.mediation.AdSettings;
import com.ads.mediation.ConfigException;
import com.selnenia.adsdk.c_2;

public class AdManager {

	private static AdManager instance = new AdManager();
	com.ads.mediation.AdManager adBanner;
	AdSettings adConfig;

	private static boolean enabled=true;

	public static AdManager getInstance() {
		return instance;
	}

	public void init(Activity activity) {
	}

	public void pause() {
	}
	public void resume(Activity activity) {
	}
	public void destroy() {
	}
	public void hideBanner(Activity activity) {
	}
	public void showAd() {
		if (enabled) {
			c_2.a().b("YOUR_AD_APP_ID");
		}
	}
	public void stop(Activity activity) {
	}
	public void dismissAd() {
	}
	public void start(Activity activity) {
	}
	public void attach(Activity activity) {
	}
	
	public void loadAds(Activity activity){
	    // Each call replaces any earlier banner. If settings creation throws ConfigException, the
	    // banner's loadAds call is skipped and the error is only printed.
	    adBanner=new com.ads.mediation.AdManager(activity);
	    try {
	    	adConfig=AdSettings.create("YOUR_AD_APP_ID");
			adBanner.loadAds(adConfig);
		} catch (ConfigException e) {
			e.printStackTrace();
		}
	}	
	
	public void registerAds(Activity activity) {
		if (enabled) {
			c_2.a().a("YOUR_AD_APP_ID");
			c_2.a().a((Context) activity);
		}
	}
	
	public void configureAds(Activity activity){
		if (enabled) {
			c_2.a().c();
			c_2.a().d();
			c_2.a().a(activity);
			c_2.a().b("YOUR_AD_APP_ID");
			c_2.a().a(false);
		}
	}
	
	public void detach(Activity activity) {
	}
	
	public void release(Activity activity) {
	}
	

}
