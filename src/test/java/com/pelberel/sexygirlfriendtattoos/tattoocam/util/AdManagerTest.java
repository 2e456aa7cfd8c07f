/*
 * Tests for AdManager. The first runs a waterfall of three ad configs against a local AdBackend
 * and checks the tracking events it records. The second checks that register, configure and show
 * calls change the fields and counters of the object from c_2.a().
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import backend.AdBackend;
import com.ads.mediation.loader.AdLoaderListener;
import com.ads.mediation.request.AdRequester;
import com.ads.mediation.tracking.AdTracker;
import com.pelberel.sexygirlfriendtattoos.tattoocam.Creations;
import com.selnenia.adsdk.c_2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	/**
	 * This polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round,
	 * since events arrive from other threads. It returns quietly on timeout, so callers assert
	 * afterwards.
	 */
	private static void waitForEvents(AdBackend backend, int count) throws InterruptedException {
		for (int i = 0; i < 500 && backend.events().size() < count; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void activityRunsTheWaterfall() throws Exception {
		AdBackend backend = new AdBackend();
		try {
			// The configs are tried in order. The events below show the first one (empty unitid)
			// failing and the second succeeding, so the third is never reached.
			backend.setConfigs("[{\"adtype\":\"union\",\"unitid\":\"\"},{\"adtype\":\"admob\",\"unitid\":\"a1\"},"
					+ "{\"adtype\":\"facebook\",\"unitid\":\"f1\"}]");
			AdRequester.serverUrl = backend.url();
			AdTracker.serverUrl = backend.url();
			// Creations.onCreate calls loadAds.
			Activity activity = Robolectric.buildActivity(Creations.class).create().get();
			waitForEvents(backend, 3);
			// A late event of the released waterfall goes nowhere: facebook is never tried.
			AdLoaderListener.getInstance().onAdFailed(() -> "admob");
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			List<String> seen = new ArrayList<>();
			for (Map<String, String> e : backend.events()) {
				assertEquals("YOUR_AD_APP_ID", e.get("appid"));
				// Every event carries the first event's request id, so all three belong to one
				// waterfall.
				assertEquals(backend.events().get(0).get("requestid"), e.get("requestid"));
				seen.add(e.get("event") + " " + e.get("network"));
			}
			// Each event goes out on its own thread, so they may arrive in any order.
			assertEquals(Set.of("act_interstitialloaderrequest null", "act_interstitialfail union",
					"act_interstitialsuccess admob"), new HashSet<>(seen));
			// The set ignores order; the size check catches duplicates that the set would hide.
			assertEquals(3, seen.size());
			// A new waterfall runs again after the release.
			AdManager.getInstance().loadAds(activity);
			// Waiting for 6 events means the second load's events follow the first three; skip(3)
			// looks only at those.
			waitForEvents(backend, 6);
			assertTrue(backend.events().stream().skip(3).anyMatch(
					e -> e.get("event").equals("act_interstitialsuccess") && e.get("network").equals("admob")));
		} finally {
			backend.stop();
		}
	}

	@Test
	public void unionCallsReachTheCore() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		c_2 core = c_2.a();
		// Counters are read as a baseline, so the +1 checks hold whatever ran on this object
		// before.
		int c = core.cCalls;
		int d = core.dCalls;
		AdManager.getInstance().registerAds(activity);
		assertEquals("YOUR_AD_APP_ID", core.appId);
		assertSame(activity.getApplication(), core.context);
		core.a(true);
		// shownAppId is cleared, so the equality after configureAds shows that call set it.
		core.shownAppId = null;
		AdManager.getInstance().configureAds(activity);
		assertSame(activity, core.activity);
		assertEquals(c + 1, core.cCalls);
		assertEquals(d + 1, core.dCalls);
		assertFalse(core.flag);
		assertEquals("YOUR_AD_APP_ID", core.shownAppId);
		// It is cleared again, so showAd alone must set it.
		core.shownAppId = null;
		AdManager.getInstance().showAd();
		assertEquals("YOUR_AD_APP_ID", core.shownAppId);
	}
}
