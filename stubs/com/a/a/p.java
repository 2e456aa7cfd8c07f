/*
 * Stand-in for the Facebook Audience Network SDK, not served here, under the obfuscated name the code calls:
 * com.a.a.p is the impression listener: a(ad) when an ad is seen.
 */
package com.a.a;

public interface p {

	void a(a_2 ad);
}
