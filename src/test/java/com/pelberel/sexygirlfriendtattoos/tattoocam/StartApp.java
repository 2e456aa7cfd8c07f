package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.view.ViewGroup;
import android.widget.Button;

import backend.AdBackend;

import com.ads.mediation.request.AdRequester;
import com.ads.mediation.tracking.AdTracker;
import com.telvovel.coralads.tools.Updater;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The start command (not a test, asserts nothing): starts the app on the loopback ad backend and
 * prints what the launcher shows. The tests use serve() too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * Static, because serve and stop are static; stop throws if serve never ran.
	 */
	static AdBackend backend;

	/** Before the app starts: a loopback backend with the app's server settings pointed at it. */
	@BeforeClass
	public static void serve() throws IOException {
		// A new backend on each call. The four settings are static and keep this URL after stop,
		// until the next serve sets them again.
		backend = new AdBackend();
		AppWall.adUrl = backend.url() + "/programs";
		AdRequester.serverUrl = backend.url();
		AdTracker.serverUrl = backend.url();
		Updater.server = backend.url();
	}

	@AfterClass
	public static void stop() {
		backend.stop();
	}

	@Test
	public void start() {
		// The printed buttons come from the first child of the content view, the same layout that
		// HomeTest clicks by index.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Launcher " + home.getComponentName().getShortClassName() + " shows:");
		for (int i = 0; i < buttons.getChildCount(); i++) {
			System.out.println("  [" + ((Button) buttons.getChildAt(i)).getText() + "]");
		}
	}
}
