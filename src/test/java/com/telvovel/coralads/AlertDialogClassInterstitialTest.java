/*
 * Tests for the program-list dialog that AlertDialogClassInterstitial shows, using a fresh
 * AdBackend per test that Updater.server points at. The tests cover a load from the web, a
 * fallback to the programs stored by the last load when the web fails, the error panel with its
 * refresh, and the cancel button's exit listener. show() opens a dialog and checks that its
 * loading panel is up; waitShown and assertRows then wait for a panel and check list rows by name.
 */
package com.telvovel.coralads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.AdBackend;
import com.telvovel.coralads.tools.Updater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogClassInterstitialTest {
	AdBackend backend;
	Activity activity;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own backend, which tearDown stops.
		backend = new AdBackend();
		Updater.server = backend.url();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	AlertDialogClassInterstitial show() {
		AlertDialogClassInterstitial dialog = new AlertDialogClassInterstitial(activity);
		dialog.show();
		// The loading panel shows right after show(), before any load is done.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.lytLoadingMahAds).getVisibility());
		return dialog;
	}

	/** Idles the main looper until the panel shows, for up to 5 s. */
	static void waitShown(View panel) throws InterruptedException {
		// This polls up to 500 times, 10 ms apart, and then asserts, so a panel that never shows
		// fails the test.
		for (int i = 0; i < 500 && panel.getVisibility() != View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	static void assertRows(ListView list, String... names) {
		ListAdapter adapter = list.getAdapter();
		assertEquals(names.length, adapter.getCount());
		for (int i = 0; i < names.length; i++) {
			// Each row is built with no view to reuse, and its name text is read.
			View row = adapter.getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tvProgramNameMahAds)).getText().toString());
		}
	}

	@Test
	public void showsWebProgramsThenStoredOnesAndCancelExits() throws Exception {
		backend.setPrograms("[{\"name\":\"Alpha\",\"description\":\"a\"},{\"name\":\"Beta\",\"description\":\"b\"}]");
		AlertDialogClassInterstitial dialog = show();
		ListView list = (ListView) dialog.findViewById(R.id.lstMahAds);
		waitShown(list);
		assertEquals(View.GONE, dialog.findViewById(R.id.lytLoadingMahAds).getVisibility());
		assertRows(list, "Alpha", "Beta");
		dialog.dismiss();

		// web down: the programs stored by the last load are shown
		backend.setFailing(true);
		dialog = show();
		list = (ListView) dialog.findViewById(R.id.lstMahAds);
		waitShown(list);
		assertEquals(View.GONE, dialog.findViewById(R.id.lytErrorMAHAds).getVisibility());
		assertRows(list, "Alpha", "Beta");

		final boolean[] exited = { false };
		dialog.setExitListiner(() -> exited[0] = true);
		// Cancel must both dismiss the dialog and call the exit listener.
		dialog.findViewById(R.id.btnCancelMahAds).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(exited[0]);
	}

	@Test
	public void webErrorWithNoStoredProgramsShowsErrorAndRefreshReloads() throws Exception {
		backend.setFailing(true);
		AlertDialogClassInterstitial dialog = show();
		View error = dialog.findViewById(R.id.lytErrorMAHAds);
		// A failing web with no stored programs shows the error panel with some text and hides the
		// list.
		waitShown(error);
		assertFalse(((TextView) dialog.findViewById(R.id.tvErrorResultMAHAds)).getText().toString().isEmpty());
		assertEquals(View.GONE, dialog.findViewById(R.id.lstMahAds).getVisibility());

		backend.setFailing(false);
		backend.setPrograms("[{\"name\":\"Gamma\",\"description\":\"c\"}]");
		// Refresh shows loading at once and hides the error; the list then fills from the web
		// again.
		dialog.findViewById(R.id.btnErrorRefreshMAHAds).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.lytLoadingMahAds).getVisibility());
		assertEquals(View.GONE, error.getVisibility());
		ListView list = (ListView) dialog.findViewById(R.id.lstMahAds);
		waitShown(list);
		assertRows(list, "Gamma");
	}
}
