/*
 * Stand-in for the union ad SDK core, not served here, under the obfuscated name the code calls:
 * com.selnenia.adsdk.i.a_2 is the banner view, made by a(context, unitId, size). d() loads it on
 * the main looper: loaded when the unit id is not empty, failed (no fill) when it is. A click on
 * it reports b() clicked.
 */
package com.selnenia.adsdk.i;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selnenia.adsdk.o;

public class a_2 extends View {

	private final String unitId;
	private com.selnenia.adsdk.a_2 listener;

	private a_2(Context context, String unitId, o size) {
		super(context);
		this.unitId = unitId;
		setLayoutParams(new ViewGroup.LayoutParams(size.a(), size.b()));
		setOnClickListener(view -> listener.b());
	}

	public static a_2 a(Context context, String unitId, o size) {
		return new a_2(context, unitId, size);
	}

	public void setAdListener(com.selnenia.adsdk.a_2 listener) {
		this.listener = listener;
	}

	public void d() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (TextUtils.isEmpty(unitId)) {
				listener.a("No fill");
			} else {
				listener.a();
			}
		});
	}
}
