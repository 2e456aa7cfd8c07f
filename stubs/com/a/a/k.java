/*
 * Stand-in for the Facebook Audience Network SDK, not served here, under the obfuscated name the code calls:
 * com.a.a.k is the banner size; only BANNER_320_50 is used.
 */
package com.a.a;

public final class k {

	public static final k BANNER_320_50 = new k();

	private k() {
	}
}
