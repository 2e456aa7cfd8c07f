/*
 * Stand-in for the union ad SDK core, not served here, under the obfuscated name the code calls:
 * com.selnenia.adsdk.i.n is an interstitial made by c_2.a(unitId, listener); it loads at once on
 * the main looper: loaded when the unit id is not empty, failed (no fill) when it is. show() puts
 * a loaded ad in a dialog (c() shown) and does nothing otherwise; a click on it reports b(),
 * closing the dialog d() dismissed.
 */
package com.selnenia.adsdk.i;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.selnenia.adsdk.a_2;

public class n {

	private final Context context;
	private final String unitId;
	private final a_2 listener;
	private boolean loaded;

	public n(Context context, String unitId, a_2 listener) {
		this.context = context;
		this.unitId = unitId;
		this.listener = listener;
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = !TextUtils.isEmpty(unitId);
			if (!loaded) {
				listener.a("No fill");
			} else {
				listener.a();
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		Dialog dialog = new Dialog(context);
		TextView content = new TextView(context);
		content.setText("Ad " + unitId);
		content.setOnClickListener(view -> listener.b());
		dialog.setContentView(content);
		dialog.setOnDismissListener(d -> listener.d());
		dialog.show();
		listener.c();
	}
}
