/*
 * Stand-in for the union ad SDK core, not served here, under the obfuscated name the code calls:
 * com.selnenia.adsdk.o is a banner size in pixels: a() width, b() height; o.a is the 320x50
 * banner and o.a(size, activity) that size stretched to the screen width.
 */
package com.selnenia.adsdk;

import android.app.Activity;

public class o {

	public static final o a = new o(320, 50);

	private final int width;
	private final int height;

	private o(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static o a(o size, Activity activity) {
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		return new o(screenWidth, size.height * screenWidth / size.width);
	}

	public int a() {
		return width;
	}

	public int b() {
		return height;
	}
}
