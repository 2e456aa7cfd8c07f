/*
 * Checks the AppWall activity while StartApp serves for the whole class. It loads its ad URL in
 * the WebView and shows a progress dialog that hides when the page finishes. A button beside the
 * WebView finishes the activity, and pausing a second instance hides that instance's dialog.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {

	@BeforeClass
	public static void serve() throws Exception {
		StartApp.serve();
	}

	@AfterClass
	public static void stop() {
		StartApp.stop();
	}

	@Test
	public void loadsAdUrlWithProgressUntilPageFinishesOrPause() {
		AppWall wall = Robolectric.buildActivity(AppWall.class).setup().get();
		WebView web = wall.findViewById(R.id.viewOid);
		assertEquals(AppWall.adUrl, shadowOf(web).getLastLoadedUrl());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// onPageFinished is called by hand because Robolectric's WebView does not load pages.
		shadowOf(web).getWebViewClient().onPageFinished(web, AppWall.adUrl);
		assertFalse(progress.isShowing());
		((ViewGroup) web.getParent()).getChildAt(1).performClick();
		assertTrue(wall.isFinishing());

		ActivityController<AppWall> other = Robolectric.buildActivity(AppWall.class).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		other.pause();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
