/*
 * Stand-in for the union ad SDK core, not served here, under the obfuscated name the code calls:
 * com.selnenia.adsdk.a_2 is the ad listener, empty until overridden: a() loaded, a(error) failed,
 * b() clicked, c() shown, d() dismissed.
 */
package com.selnenia.adsdk;

public class a_2 {

	public void a() {
	}

	public void a(String error) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
