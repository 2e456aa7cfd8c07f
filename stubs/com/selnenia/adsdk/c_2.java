/*
 * Stand-in for the union ad SDK core, not served here, under the obfuscated name the code calls:
 * com.selnenia.adsdk.c_2 is the core singleton a(). The stand-in keeps what each setup call gives
 * it in a public field (the calls without a known meaning are counted) and makes interstitials.
 */
package com.selnenia.adsdk;

import android.app.Activity;
import android.content.Context;

import com.selnenia.adsdk.i.n;

public class c_2 {

	private static final c_2 instance = new c_2();

	/** From a(Context): the application context. */
	public Context context;
	/** From a(Activity): the activity the ads show over. */
	public Activity activity;
	/** From a(String): the app id. */
	public String appId;
	/** From b(String): the app id whose ads were last asked for. */
	public String shownAppId;
	/** From b_2.a(String): the unit id. */
	public String unitId;
	/** From a(boolean). */
	public boolean flag;
	/** How often c() and d() were called. */
	public int cCalls;
	public int dCalls;

	public static c_2 a() {
		return instance;
	}

	public void a(Context context) {
		this.context = context.getApplicationContext();
	}

	public void a(Activity activity) {
		this.activity = activity;
	}

	public void a(String appId) {
		this.appId = appId;
	}

	/** Asks for the ads of the app id; the stand-in has none of its own, so it keeps the id. */
	public void b(String appId) {
		this.shownAppId = appId;
	}

	public void c() {
		cCalls++;
	}

	public void d() {
		dCalls++;
	}

	public void a(boolean flag) {
		this.flag = flag;
	}

	/** Makes an interstitial over the current activity; it starts loading at once. */
	public n a(String unitId, a_2 listener) {
		return new n(activity, unitId, listener);
	}
}
