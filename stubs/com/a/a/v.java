/*
 * Stand-in for the Facebook Audience Network SDK, not served here, under the obfuscated name the code calls:
 * com.a.a.v is the interstitial listener: the ad listener i plus c(ad) displayed, d(ad) dismissed.
 */
package com.a.a;

public interface v extends i {

	void c(a_2 ad);

	void d(a_2 ad);
}
