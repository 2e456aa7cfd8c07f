/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) banner view com.google.android.gms.ads.AdView,
 * which is not served here. loadAd answers on the main looper: loaded when the unit id is not
 * empty, failed (no fill) when it is. A click opens the ad in a dialog (onAdOpened); closing the
 * dialog closes it (onAdClosed).
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setOnClickListener(v -> open());
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request and size are ignored here. An empty unit id fails the load, where the SDK throws
	 * IllegalStateException.
	 */
	public void loadAd(AdRequest request) {
		// The answer goes to the listener the view has when it arrives, if any.
		final boolean fill = !TextUtils.isEmpty(adUnitId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				if (fill) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(3);
				}
			}
		});
	}

	private void open() {
		Dialog dialog = new Dialog(getContext());
		TextView content = new TextView(getContext());
		content.setText("Ad " + adUnitId);
		dialog.setContentView(content);
		dialog.setOnDismissListener(d -> listener.onAdClosed());
		dialog.show();
		listener.onAdOpened();
	}
}
