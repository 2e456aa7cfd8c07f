/*
 * Stand-in for the union ad SDK core, not served here, under the obfuscated name the code calls:
 * com.selnenia.adsdk.q is the SDK log; f(msg) logs a debug line.
 */
package com.selnenia.adsdk;

import android.util.Log;

public class q {

	public static void f(String msg) {
		Log.d("UnionSdk", msg);
	}
}
