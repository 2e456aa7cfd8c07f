/*
 * Stand-in for the union ad SDK core, not served here, under the obfuscated name the code calls:
 * com.selnenia.adsdk.b_2 hands a unit id to the core; the stand-in keeps it in c_2.unitId.
 */
package com.selnenia.adsdk;

public class b_2 {

	public void a(String unitId) {
		c_2.a().unitId = unitId;
	}
}
