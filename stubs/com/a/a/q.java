/*
 * Stand-in for the Facebook Audience Network SDK, not served here, under the obfuscated name the code calls:
 * com.a.a.q is the interstitial. a() loads it on the main looper: loaded when the placement id is
 * not empty, failed (no fill) when it is. c() shows it in a dialog (displayed); a click on it
 * reports b(ad), closing the dialog d(ad) dismissed.
 */
package com.a.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class q implements a_2 {

	private final Context context;
	private final String placementId;
	private v listener;
	private boolean loaded;

	public q(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void a(v listener) {
		this.listener = listener;
	}

	public void a() {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = !TextUtils.isEmpty(placementId);
			if (loaded) {
				listener.a(this);
			} else {
				listener.a(this, new h("No fill"));
			}
		});
	}

	/** Whether the ad is loaded. */
	public boolean b() {
		return loaded;
	}

	public void c() {
		Dialog dialog = new Dialog(context);
		TextView content = new TextView(context);
		content.setText("Ad " + placementId);
		content.setOnClickListener(view -> listener.b(this));
		dialog.setContentView(content);
		dialog.setOnDismissListener(d -> listener.d(this));
		dialog.show();
		listener.c(this);
	}
}
