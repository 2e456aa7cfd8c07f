/*
 * Checks that Robolectric runs the app under BaseApplication. With AdTracker pointed at a local
 * AdBackend, it also checks that one event carries the app id, request id and network, and that
 * nothing is sent once tracking is disabled.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.AdBackend;
import com.ads.mediation.AdSettings;
import com.ads.mediation.tracking.AdTracker;
import com.ads.mediation.tracking.config.AdTrackingConfig;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

	@Test
	public void startInitialisesTracking() throws Exception {
		AdBackend backend = new AdBackend();
		try {
			assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
			AdTracker.serverUrl = backend.url();
			AdSettings settings = AdSettings.create("app1");
			settings.setRequestId("r1");
			AdTracker.track(null, "act_x", settings, "admob");
			// Tracking sends asynchronously, so this polls for up to about five seconds for the
			// first event.
			for (int i = 0; i < 500 && backend.events().isEmpty(); i++) {
				Thread.sleep(10);
			}
			assertEquals(Map.of("event", "act_x", "appid", "app1", "requestid", "r1", "network", "admob"),
					backend.events().get(0));
			// Disabled tracking sends nothing.
			AdTrackingConfig.setEnabled(false);
			AdTracker.track(null, "act_y", settings, "admob");
			// A fixed wait, because an event that is not supposed to arrive cannot be polled for.
			Thread.sleep(300);
			assertEquals(1, backend.events().size());
		} finally {
			backend.stop();
		}
	}
}
