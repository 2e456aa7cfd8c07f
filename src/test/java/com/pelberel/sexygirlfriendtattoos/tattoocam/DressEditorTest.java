/*
 * Robolectric tests drive the dress editor activity through its buttons, its thumbnail panel and
 * made-up touch events, then check the dress view's stickers, layers, dialogs and saved bitmaps.
 * Before each test, setUp fills the shared BitmapHolder bitmaps and then builds the activity, so
 * the editor starts with a 600 by 800 photo and a 200 by 100 result bitmap. The class hooks start
 * the loopback backend before any test and stop it after all of them. The helpers idle the main
 * looper after they act, so that posted work and dialogs have settled before the asserts run.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.Layer;
import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.StickerDrawable;
import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.TextSticker;
import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.dressviewcustom;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.BitmapHolder;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics mode does real drawing, so getPixel on saved shots and erased stickers returns
 * the colours that were painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DressEditorTest {
	private DressEditor editor;
	private dressviewcustom view;
	private LinearLayout panel;

	/** The editor loads ads: from the loopback backend. */
	@BeforeClass
	public static void serve() throws IOException {
		StartApp.serve();
	}

	@AfterClass
	public static void stop() {
		StartApp.stop();
	}

	@Before
	public void setUp() {
		// These are set before the activity is built. The frame size check relies on the 600 by
		// 800 ratio, and the Hide test expects this exact result bitmap object.
		BitmapHolder.primaryBitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
		BitmapHolder.resultBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		editor = Robolectric.buildActivity(DressEditor.class).setup().get();
		view = editor.dressView;
		panel = editor.findViewById(R.id.tattooPanel);
	}

	/** Clicks the visible view showing this word (text or content description). */
	private View click(String word) {
		// Views that are not visible are skipped by findViewsWithText, so the word must be on
		// screen.
		ArrayList<View> found = new ArrayList<>();
		editor.getWindow().getDecorView().findViewsWithText(found, word,
				View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		// If nothing matches, get(0) throws. If several views match, the first one found is
		// clicked.
		found.get(0).performClick();
		idle(0);
		return found.get(0);
	}

	private void idle(long millis) {
		// idleFor moves the main looper clock forward, so delayed tasks such as the long-press
		// timer run. With 0 ms, only tasks that are already due run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Sends a touch event with one pointer per x, y pair; pointer index 1 for POINTER_DOWN. */
	private void touch(int action, float... xy) {
		// xy holds x, y pairs: four values give two pointers, and an odd last value is dropped by
		// the integer division.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Pointer ids follow the array index. A second finger going down also needs its index
			// shifted into the action, as pointer2Down does.
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		long now = SystemClock.uptimeMillis();
		// The event goes straight to the dress view, so the coordinates are in the view's own
		// space. Down time and event time are both now.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Picks the first bindi; returns the new sticker. */
	private StickerDrawable addBindi() {
		click("Bindi");
		// Clicking the first thumbnail adds a sticker to the end of getImages, which is why the
		// last entry is returned.
		panel.getChildAt(0).performClick();
		return (StickerDrawable) view.getImages().get(view.getImages().size() - 1);
	}

	private AlertDialog latestDialog() {
		// Idling first makes sure a dialog shown by posted work has already been recorded.
		idle(0);
		// This returns the last dialog shown, even if it was dismissed, so assertSame against an
		// earlier dialog proves that no new one appeared.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle(0);
		// Clicking the button must also close the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void fitsPhotoAndFillsPanelPerCategory() {
		int screenHeight = editor.getResources().getDisplayMetrics().heightPixels;
		Rect saree = ReflectionHelpers.getField(view, "sareeRect");
		// The frame is 90% of the screen height, cut to an int. It must be built from the photo,
		// not the screen width.
		assertEquals((int) (screenHeight * 0.9f), saree.height());
		// The width keeps the photo's 3:4 ratio of the frame height: for a frame 720 high, 0.75 *
		// 720 gives 540.
		assertEquals((int) (600 / 800f * (int) (screenHeight * 0.9f)), saree.width());
		// A background colour stays under the photo.
		BitmapHolder.primaryBitmap.eraseColor(Color.RED);
		view.setBackgroundColor(Color.BLUE);
		Bitmap shot = view.getBitmapForSave();
		assertEquals(Color.RED, shot.getPixel(saree.centerX(), saree.centerY()));
		assertEquals(Color.BLUE, shot.getPixel(0, 0));

		String[] names = {"Bindi", "Ear rings", "Mang tika", "Necklace"};
		// These are the expected thumbnail counts per category, in the order of names.
		int[] counts = {11, 42, 24, 42};
		for (int i = 0; i < names.length; i++) {
			click(names[i]);
			assertEquals(counts[i], panel.getChildCount());
			// A drawable on the last child shows the whole list was filled, not only its start.
			assertNotNull(((ImageView) panel.getChildAt(counts[i] - 1)).getDrawable());
		}
	}

	@Test
	public void thumbnailAddsStickerAtCentreAndHelpOnlyOnce() {
		int w = editor.getResources().getDisplayMetrics().widthPixels;
		int h = editor.getResources().getDisplayMetrics().heightPixels;
		StickerDrawable sticker = addBindi();
		// The expected centre is half the bitmap past the screen centre, so the sticker's top-left
		// corner lands at the screen centre. A 0.5 tolerance covers the integer halving.
		assertEquals(w / 2 + sticker.getBitmap().getWidth() / 2f, sticker.getCenterX(), 0.5f);
		assertEquals(h / 2 + sticker.getBitmap().getHeight() / 2f, sticker.getCenterY(), 0.5f);
		// Only the first sticker brings up this Help dialog.
		AlertDialog help = latestDialog();
		assertEquals("Help", shadowOf(help).getTitle());
		press(help, DialogInterface.BUTTON_POSITIVE);

		// A second sticker is added, but latestDialog is still the dismissed Help, so help shows
		// only once.
		panel.getChildAt(1).performClick();
		assertEquals(2, view.getImages().size());
		assertSame(help, latestDialog());
	}

	@Test
	public void dragMovesAndTwoFingersScaleAndRotate() {
		StickerDrawable sticker = addBindi();
		float x = sticker.getCenterX(), y = sticker.getCenterY();
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The move comes before any idle, so the drag has started before the long-press timeout.
		touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
		AlertDialog help = latestDialog();
		// Holding on past the timeout after the move must not open the delete dialog.
		idle(ViewConfiguration.getLongPressTimeout() + 50);
		touch(MotionEvent.ACTION_UP, x + 30, y + 20);
		// Moved, so holding on is no long press.
		assertSame(help, latestDialog());
		assertEquals(x + 30, sticker.getCenterX(), 0.01f);
		assertEquals(y + 20, sticker.getCenterY(), 0.01f);

		x += 30;
		y += 20;
		// The pointer index goes into the action's high bits: 5 | (1 << 8) gives 0x105, a second
		// pointer at index 1.
		int pointer2Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// The fingers start 40 apart on a horizontal line around the new centre (x, y).
		touch(MotionEvent.ACTION_DOWN, x - 20, y);
		touch(pointer2Down, x - 20, y, x + 20, y);
		// Twice as far apart, turned a quarter, same midpoint.
		touch(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40);
		assertEquals(2, sticker.getScaleX(), 0.01f);
		assertEquals(Math.PI / 2, sticker.getRotation(), 0.01f);
		assertEquals(x, sticker.getCenterX(), 0.01f);
		assertEquals(y, sticker.getCenterY(), 0.01f);
		// Laid out again, as after a turn of the screen: the transform stays.
		sticker.layout(editor.getResources(), new int[2]);
		assertEquals(Math.PI / 2, sticker.getRotation(), 0.01f);
		assertEquals(2, sticker.getScaleX(), 0.01f);
	}

	@Test
	public void textStickerIsPlacedDraggedAndDrawn() {
		TextSticker text = new TextSticker("Hi", Color.RED, 40, editor.getResources());
		view.addSticker(text);
		// relayout gives the new text sticker its place in the view before a state is applied to
		// it.
		view.relayout(editor, false, new int[2]);
		StickerDrawable.StickerState state = new StickerDrawable.StickerState();
		state.setTransformWithFlags(200, 300, true, 1, false, 1, 1, false, 0);
		// applyState must succeed, so that the text sits at 200, 300 and the drag below starts on
		// it.
		assertTrue(text.applyState(state));
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		touch(MotionEvent.ACTION_MOVE, 230, 320);
		touch(MotionEvent.ACTION_UP, 230, 320);
		// Dragging 30, 20 from 200, 300 must move the text's position to 230, 320.
		assertEquals(230, text.getPosX(), 0.01f);
		assertEquals(320, text.getPosY(), 0.01f);
		Bitmap shot = view.getBitmapForSave();
		boolean drawn = false;
		// The loop scans a 60 by 40 box from 200, 300, which covers the moved text, and stops at
		// the first pixel with any red.
		for (int x = 200; x < 260 && !drawn; x++) {
			for (int y = 300; y < 340 && !drawn; y++) {
				drawn = Color.red(shot.getPixel(x, y)) > 0;
			}
		}
		assertTrue(drawn);
	}

	@Test
	public void longPressAsksToDeleteYesRemovesNoKeeps() {
		StickerDrawable sticker = addBindi();
		AlertDialog help = latestDialog();
		// Help is closed first, so that any later change of latestDialog can only come from the
		// delete prompt.
		press(help, DialogInterface.BUTTON_POSITIVE);
		float x = sticker.getCenterX(), y = sticker.getCenterY();
		long timeout = ViewConfiguration.getLongPressTimeout() + 50;

		// Released early, or pressed off the sticker: no dialog.
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Releasing before the timeout cancels the long press, even though idle(timeout) follows.
		touch(MotionEvent.ACTION_UP, x, y);
		idle(timeout);
		// A press at 5, 5 is off the sticker; it is held past the timeout with no dialog.
		touch(MotionEvent.ACTION_DOWN, 5, 5);
		idle(timeout);
		touch(MotionEvent.ACTION_UP, 5, 5);
		assertSame(help, latestDialog());

		// Yes also removes the sticker's own layer, not another.
		Layer other = new Layer();
		// This layer gets type 3 and the second keeps the default type. The list is mutable
		// because the view removes from it.
		other.setType(3);
		view.setLayers(new ArrayList<>(List.of(other, new Layer())));
		int[] buttons = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
		// Round 0 presses No, which keeps the sticker (1 image). Round 1 presses Yes, which
		// removes it (0 images), as 1 - i gives.
		for (int i = 0; i < 2; i++) {
			touch(MotionEvent.ACTION_DOWN, x, y);
			idle(timeout);
			touch(MotionEvent.ACTION_UP, x, y);
			AlertDialog dialog = latestDialog();
			assertEquals("Delete Image", shadowOf(dialog).getTitle());
			press(dialog, buttons[i]);
			assertEquals(1 - i, view.getImages().size());
		}
		// Only the type 3 layer is left, so Yes removed the default-typed layer that belongs to
		// the sticker.
		assertEquals(List.of(other), view.getLayers());
	}

	@Test
	public void eraseTogglesAndFlattensStroke() {
		StickerDrawable sticker = addBindi();
		// Both stickers are added at the same spot, so one stroke crosses both.
		addBindi();
		View seekBar = editor.findViewById(R.id.seekPen);
		View close = editor.findViewById(R.id.closeSeekBarButton);
		ImageView erase = (ImageView) click("Erase");
		assertTrue(view.isEraseModeEnabled());
		assertEquals(R.drawable.eraser_down, shadowOf(erase.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, seekBar.getVisibility());
		assertEquals(View.VISIBLE, close.getVisibility());

		((android.widget.SeekBar) seekBar).setProgress(10);
		// The seek bar writes a static width that every dress view shares, and that value stays
		// set for later tests.
		assertEquals(10, dressviewcustom.eraseStrokeWidth);
		// A horizontal stroke through the stickers' top row: one flattened sticker with a clear line.
		float x = sticker.getCenterX(), y = sticker.getCenterY() - 30;
		touch(MotionEvent.ACTION_DOWN, x - 40, y);
		touch(MotionEvent.ACTION_MOVE, x + 40, y);
		touch(MotionEvent.ACTION_UP, x + 40, y);
		// Erasing merges both stickers into one bitmap as wide as the view, so its pixels line up
		// with view coordinates.
		assertEquals(1, view.getImages().size());
		Bitmap flat = ((StickerDrawable) view.getImages().get(0)).getBitmap();
		assertEquals(view.getWidth(), flat.getWidth());
		// The pixel on the stroke is fully clear, and the pixel 20 px below it is still opaque.
		assertEquals(0, Color.alpha(flat.getPixel((int) x, (int) y)));
		assertEquals(255, Color.alpha(flat.getPixel((int) x, (int) y + 20)));

		// A second Erase turns erase mode off and brings back the plain icon.
		click("Erase");
		assertFalse(view.isEraseModeEnabled());
		assertEquals(R.drawable.eraser, shadowOf(erase.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, seekBar.getVisibility());

		click("Erase");
		// Close hides both the seek bar and its close button; Zoom then leaves erase mode off.
		click("Close");
		assertEquals(View.GONE, seekBar.getVisibility());
		assertEquals(View.GONE, close.getVisibility());
		click("Zoom");
		assertFalse(view.isEraseModeEnabled());
	}

	@Test
	public void hideAddsResultBitmapCentred() {
		click("Hide");
		StickerDrawable sticker = (StickerDrawable) view.getImages().get(0);
		assertSame(BitmapHolder.resultBitmap, sticker.getBitmap());
		// Unlike a thumbnail sticker, the Hide sticker's centre is the screen centre itself.
		assertEquals(editor.getResources().getDisplayMetrics().widthPixels / 2, sticker.getCenterX(), 0.5f);
		assertEquals(editor.getResources().getDisplayMetrics().heightPixels / 2, sticker.getCenterY(), 0.5f);
	}

	@Test
	public void topMenuHidesAndShowsWithArrow() {
		View menu = editor.findViewById(R.id.top_menu);
		ImageView arrow = editor.findViewById(R.id.topDownButtonImage);
		click("Menu");
		// Idling 500 ms lets delayed work from the menu toggle run before visibility is checked.
		idle(500);
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(R.drawable.down_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		click("Menu");
		idle(500);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(R.drawable.up_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
	}
}
