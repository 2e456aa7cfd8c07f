/*
 * Stand-in for the Facebook Audience Network SDK, not served here, under the obfuscated name the code calls:
 * com.a.a.l is the banner view. a() loads it on the main looper: loaded, and its impression seen,
 * when the placement id is not empty, failed (no fill) when it is. A click on it reports b(ad).
 */
package com.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class l extends View implements a_2 {

	private final String placementId;
	private i listener;
	private p impressionListener;

	public l(Context context, String placementId, k size) {
		super(context);
		this.placementId = placementId;
		setOnClickListener(view -> listener.b(this));
	}

	/** A setup step the code calls before it sets the listeners; the stand-in has nothing to set up. */
	public void b() {
	}

	public void setAdListener(i listener) {
		this.listener = listener;
	}

	public void setImpressionListener(p impressionListener) {
		this.impressionListener = impressionListener;
	}

	public void a() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (TextUtils.isEmpty(placementId)) {
				listener.a(this, new h("No fill"));
			} else {
				listener.a(this);
				impressionListener.a(this);
			}
		});
	}
}
