/*
 * Runs the photo editor's save flow end to end while StartApp serves for the class. Saving writes
 * a PNG into the image directory, records it in the media store and announces it to the scanner.
 * The creations grid then lists the file, opens it, shares it through a chooser and deletes it. A
 * second test covers an empty name, a failing write and a creation opened with no path.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.pelberel.sexygirlfriendtattoos.tattoocam.creations.CreationView;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.BitmapHolder;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.ImageStorage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

	@BeforeClass
	public static void serve() throws Exception {
		// Robolectric's fake media store refuses "_data", which Android still takes from an app
		// targeting SDK 22 (legacy storage); without it the resolver records the insert.
		System.setProperty("robolectric.installFakeMediaProvider", "false");
		StartApp.serve();
	}

	@AfterClass
	public static void stop() {
		System.clearProperty("robolectric.installFakeMediaProvider");
		StartApp.stop();
	}

	/**
	 * Set by save so the test can reach the editor's content resolver after the dialog has closed.
	 */
	private DressEditor editor;

	/** Opens the editor on a photo, presses Save in its filename dialog (null name: the default) and gives the name. */
	private String save(String name) {
		// Both bitmaps are set before the editor starts, and the result copy is mutable.
		BitmapHolder.primaryBitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		BitmapHolder.resultBitmap = BitmapHolder.primaryBitmap.copy(Bitmap.Config.ARGB_8888, true);
		editor = Robolectric.buildActivity(DressEditor.class).setup().get();
		editor.onClickSave(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText field = dialog.findViewById(R.id.filename);
		if (name != null) {
			field.setText(name);
		}
		// Reads the field back so the default name is returned when none was typed.
		name = field.getText().toString();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return name;
	}

	/**
	 * Stops after about five seconds without failing. Callers assert the outcome themselves.
	 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private static File emptyDirectory() {
		File dir = ImageStorage.ensureDirectory();
		// Clears files left in the shared directory by an earlier test, so file and grid counts
		// start at zero.
		for (File file : dir.listFiles()) {
			file.delete();
		}
		return dir;
	}

	@Test
	public void savedCreationIsListedOpenedAndDeleted() throws Exception {
		File dir = emptyDirectory();
		LocalDate today = LocalDate.now();
		String name = save(null);
		// The default name begins with today's year-month-day.
		assertTrue(name, name.startsWith(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth() + "-"));
		File saved = new File(dir, name + ".png");
		// The save finishes asynchronously, so the test waits until the media-store insert has
		// been recorded.
		idleUntil(() -> !shadowOf(editor.getContentResolver()).getInsertStatements().isEmpty());
		assertTrue(saved.exists());
		assertEquals(saved.getPath(), shadowOf(editor.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString(MediaStore.Images.Media.DATA));
		assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));

		ActivityController<Creations> list = Robolectric.buildActivity(Creations.class).setup();
		GridView grid = list.get().findViewById(R.id.savedPhotoItemGridView);
		assertEquals(1, grid.getAdapter().getCount());
		// Clicking the grid's first child starts Creation with the file's path in the image_path
		// extra.
		grid.getChildAt(0).performClick();
		Intent open = shadowOf(list.get()).getNextStartedActivity();
		assertEquals(saved.getPath(), open.getStringExtra("image_path"));

		Creation creation = Robolectric.buildActivity(Creation.class, open).setup().get();
		CreationView view = creation.findViewById(R.id.creationView);
		assertNotNull(view.getDrawable());
		// The second child of the view's parent holds the buttons: share first, delete second.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) view.getParent()).getChildAt(1);
		buttons.getChildAt(0).performClick();
		Intent chooser = shadowOf(creation).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("file://" + saved.getPath(), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM).toString());
		buttons.getChildAt(1).performClick();
		assertFalse(saved.exists());
		assertTrue(creation.isFinishing());
		// Pausing and resuming refreshes the list, so the deleted file drops out of the adapter.
		list.pause().resume();
		assertEquals(0, grid.getAdapter().getCount());
	}

	@Test
	public void emptyNameSavesNothingFailedWriteToastsAndNoPathCloses() throws Exception {
		File dir = emptyDirectory();
		// An empty name closes the dialog without starting a save, so no progress dialog appears
		// and the directory stays empty.
		save("");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(0, dir.list().length);

		String directory = ImageStorage.directory;
		// A directory path under a regular file cannot be created, so the write fails. The
		// original directory is restored once the toast appears.
		ImageStorage.directory = File.createTempFile("file", "") + "/sub/";
		save("x");
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		ImageStorage.directory = directory;
		assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());

		// Started with no intent extras, Creation finishes itself during setup, and destroy then
		// releases it.
		ActivityController<Creation> bare = Robolectric.buildActivity(Creation.class).setup();
		assertTrue(bare.get().isFinishing());
		bare.destroy();
	}
}
