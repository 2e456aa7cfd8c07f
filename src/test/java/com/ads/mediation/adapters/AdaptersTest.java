/*
 * Drives each of the three network adapters through a banner cycle and then an interstitial cycle,
 * recording every listener callback under the adapter's name. The recorded sequence is compared
 * with the expected one. In each cycle an empty unit id gives a failed load and "u1" a successful
 * one. Clicks are simulated on the adapter's private banner view and inside the interstitial's
 * dialog.
 */
package com.ads.mediation.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.ads.mediation.AdConfig;
import com.ads.mediation.AdFormat;
import com.ads.mediation.AdSettings;
import com.ads.mediation.api.AdInfo;
import com.ads.mediation.api.AdNetworkAdapter;
import com.ads.mediation.api.BannerListener;
import com.ads.mediation.api.BannerLoader;
import com.ads.mediation.api.InterstitialListener;
import com.ads.mediation.api.InterstitialLoader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	/**
	 * Shared across loop iterations and cleared at the start of each adapter, so each assertion
	 * sees only that adapter's events.
	 */
	private final List<String> events = new ArrayList<>();

	private class Recorder implements BannerListener, InterstitialListener {
		public void onAdClicked(AdInfo a) { events.add(a.getName() + " clicked"); }
		public void onAdDismissed(AdInfo a) { events.add(a.getName() + " dismissed"); }
		public void onAdFailed(AdInfo a) { events.add(a.getName() + " failed"); }
		public void onAdLoaded(AdInfo a) { events.add(a.getName() + " loaded"); }
		public void onAdShown(AdInfo a) { events.add(a.getName() + " shown"); }
	}

	/**
	 * Builds a configuration with a blank ad type and the given unit id. The test passes an empty
	 * id for the failing load and "u1" for the successful one.
	 */
	private static AdConfig unit(String unitId) {
		return new AdConfig() {
			public String getAdType() { return ""; }
			public String getUnitId() { return unitId; }
		};
	}

	/** The ad shows in a dialog: a click on its content, then closing it. */
	private static void clickAndClose(Dialog dialog) {
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		// Dismissing after the click produces the dismissed event that ends the expected list.
		dialog.dismiss();
	}

	@Test
	public void eachAdapterReportsItsEvents() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		AdSettings settings = AdSettings.create("app1");
		Recorder recorder = new Recorder();
		// Each adapter is cast to both loader interfaces, so all three must implement both.
		// Otherwise the cast throws ClassCastException.
		for (AdNetworkAdapter adapter : new AdNetworkAdapter[] {new AdmobAdapter(), new FacebookAdapter(), new UnionAdapter()}) {
			events.clear();
			BannerLoader banner = (BannerLoader) adapter;
			InterstitialLoader interstitial = (InterstitialLoader) adapter;
			banner.loadBanner(recorder, activity, unit(""), AdFormat.BANNER, settings);
			shadowOf(Looper.getMainLooper()).idle();
			banner.loadBanner(recorder, activity, unit("u1"), AdFormat.BANNER, settings);
			shadowOf(Looper.getMainLooper()).idle();
			// The adapter keeps its banner view to itself; a user would tap it.
			Field view = adapter.getClass().getDeclaredField(adapter instanceof AdmobAdapter ? "adView" : "bannerView");
			view.setAccessible(true);
			((View) view.get(adapter)).performClick();
			if (adapter instanceof AdmobAdapter) {
				// AdMob opens the clicked banner's content; closing it is a dismissal.
				ShadowDialog.getLatestDialog().dismiss();
			}
			interstitial.loadInterstitial(recorder, activity, unit(""), settings);
			shadowOf(Looper.getMainLooper()).idle();
			// An ad that failed to load shows nothing.
			Dialog before = ShadowDialog.getLatestDialog();
			interstitial.showInterstitial();
			assertSame(before, ShadowDialog.getLatestDialog());
			interstitial.loadInterstitial(recorder, activity, unit("u1"), settings);
			shadowOf(Looper.getMainLooper()).idle();
			interstitial.showInterstitial();
			clickAndClose(ShadowDialog.getLatestDialog());
			shadowOf(Looper.getMainLooper()).idle();
			String n = adapter.getName();
			// Example for name N: the banner gives N failed, N loaded and N clicked, plus N
			// dismissed for AdmobAdapter only. The interstitial then gives N failed, N loaded, N
			// shown, N clicked and N dismissed.
			List<String> expected = new ArrayList<>(List.of(n + " failed", n + " loaded", n + " clicked"));
			if (adapter instanceof AdmobAdapter) {
				expected.add(n + " dismissed");
			}
			expected.addAll(List.of(n + " failed", n + " loaded", n + " shown", n + " clicked", n + " dismissed"));
			assertEquals(expected, events);
		}
	}
}
