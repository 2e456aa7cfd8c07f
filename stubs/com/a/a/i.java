/*
 * Stand-in for the Facebook Audience Network SDK, not served here, under the obfuscated name the code calls:
 * com.a.a.i is the ad listener: a(ad, error) failed, a(ad) loaded, b(ad) clicked.
 */
package com.a.a;

public interface i {

	void a(a_2 ad, h error);

	void a(a_2 ad);

	void b(a_2 ad);
}
