/*
 * Tests for the Home launcher, whose content root's first child holds its buttons by index. click
 * presses a button and returns the next started intent. The tests cover the photo pick that opens
 * the editor, the buttons that open other screens, and the exit dialog on back. The class hooks
 * run the loopback backend around all tests.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import com.pelberel.sexygirlfriendtattoos.tattoocam.util.BitmapHolder;
import com.telvovel.coralads.AlertDialogClassInterstitial;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@BeforeClass
	public static void serve() throws Exception {
		StartApp.serve();
	}

	@AfterClass
	public static void stop() {
		StartApp.stop();
	}

	/**
	 * JUnit makes a new instance for each test, so each test gets its own Home, built after the
	 * backend is up.
	 */
	private final Home home = Robolectric.buildActivity(Home.class).setup().get();

	private Intent click(int button) {
		((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(button).performClick();
		// This is null when the click started no activity.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void pickedPhotoOpensEditor() throws Exception {
		Intent pick = click(0);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
		// A cancelled pick must start nothing.
		assertNull(shadowOf(home).getNextStartedActivity());

		// A real 40 by 30 PNG is written to a temp file, so Home decodes it from a file Uri.
		File photo = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(DressEditor.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The decoded photo goes to primaryBitmap, and a separate bitmap of the same size goes to
		// resultBitmap.
		assertEquals(40, BitmapHolder.primaryBitmap.getWidth());
		assertEquals(30, BitmapHolder.resultBitmap.getHeight());
		assertNotSame(BitmapHolder.primaryBitmap, BitmapHolder.resultBitmap);
	}

	@Test
	public void otherButtonsOpenCreationsAndAppWall() {
		assertEquals(Creations.class.getName(), click(1).getComponent().getClassName());
		assertEquals(AppWall.class.getName(), click(2).getComponent().getClassName());
	}

	@Test
	public void backShowsExitDialogWhoseCancelFinishes() {
		home.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof AlertDialogClassInterstitial);
		// Back only shows the exit dialog; the activity finishes when its cancel button is
		// pressed.
		assertFalse(home.isFinishing());
		exit.findViewById(R.id.btnCancelMahAds).performClick();
		assertFalse(exit.isShowing());
		assertTrue(home.isFinishing());
	}
}
