/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.InterstitialAd,
 * which is not served here. loadAd answers on the main looper: loaded when the unit id is not
 * empty, failed (no fill) when it is. show puts the ad in a dialog (onAdOpened); a click on it
 * leaves the app (onAdLeftApplication); closing the dialog closes the ad (onAdClosed).
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public final class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// An empty unit id fails the load here. The SDK throws IllegalStateException instead.
		final boolean fill = !TextUtils.isEmpty(adUnitId);
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = fill;
			if (fill) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(3);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Dialog dialog = new Dialog(context);
		TextView content = new TextView(context);
		content.setText("Ad " + adUnitId);
		content.setOnClickListener(v -> listener.onAdLeftApplication());
		dialog.setContentView(content);
		dialog.setOnDismissListener(d -> listener.onAdClosed());
		dialog.show();
		listener.onAdOpened();
	}
}
