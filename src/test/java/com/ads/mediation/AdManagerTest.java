/*
 * Runs AdManager against a local AdBackend that serves both the requester and the tracker. The
 * first part checks that a failed configuration fetch drains the load queue and leaves adConfigs
 * null. The second checks that, after a successful fetch, both entries are kept in adConfigs and
 * exactly two events arrive, one of them an interstitial success for the known type.
 */
package com.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import backend.AdBackend;
import com.ads.mediation.loader.AdLoader;
import com.ads.mediation.request.AdRequester;
import com.ads.mediation.tracking.AdTracker;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	/**
	 * Polls up to 500 times, draining main-looper tasks and sleeping 10 ms each time. That gives
	 * about five seconds before the final assert fails.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void failedFetchAndUnknownType() throws Exception {
		AdBackend backend = new AdBackend();
		try {
			AdRequester.serverUrl = backend.url();
			AdTracker.serverUrl = backend.url();
			Activity activity = Robolectric.buildActivity(Activity.class).create().get();
			AdManager manager = new AdManager(activity);
			// A failed fetch empties the queue and gives no configurations.
			backend.setFailing(true);
			// A loader is queued first so the failure path has something to empty. With an
			// already-empty queue the wait would pass at once.
			manager.loadQueue.offer(new AdLoader(activity));
			manager.loadAds(AdSettings.create("app1"));
			waitFor(() -> manager.loadQueue.isEmpty());
			assertNull(manager.adConfigs);
			// An unknown ad type is skipped: facebook is tried first.
			backend.setFailing(false);
			backend.setConfigs("[{\"adtype\":\"nope\",\"unitid\":\"n1\"},{\"adtype\":\"facebook\",\"unitid\":\"f1\"}]");
			manager.loadAds(AdSettings.create("app1"));
			waitFor(() -> backend.events().size() == 2);
			// The extra wait gives any further event time to arrive, so the count check below
			// catches extras instead of passing early.
			Thread.sleep(200);
			assertEquals(2, manager.adConfigs.size());
			assertEquals(2, backend.events().size());
			assertTrue(backend.events().stream().anyMatch(e -> e.get("event").equals("act_interstitialsuccess")
					&& e.get("network").equals("facebook")));
		} finally {
			backend.stop();
		}
	}
}
