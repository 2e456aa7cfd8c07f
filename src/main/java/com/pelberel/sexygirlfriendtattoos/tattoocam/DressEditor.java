/*
 * Editor where a base picture from BitmapHolder.primaryBitmap is shown in a dressviewcustom,
 * scaled to 90% of the screen height, and decorated with stickers. The category buttons fill the
 * tattooPanel with a TattooGallery of drawable ids. This activity is the gallery's selection
 * listener, so onSelected adds the chosen sticker at the screen centre. Erase mode is toggled with
 * a seek bar that sets the stroke width. Save draws the view into a bitmap and asks for a filename
 * before SaveImageTask writes it. onDestroy recycles the shared static bitmaps, so BitmapHolder
 * must be filled again before the editor is reopened.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.StickerDrawable;
import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.dressviewcustom;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.AdManager;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.AnimationHelper;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.BindiStickers;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.BitmapHolder;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.EarRingStickers;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.ImageStorage;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.MangTikaStickers;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.NecklaceStickers;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.OnTattooSelectedListener;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.SaveImageTask;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.StickerFactory;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.TattooGallery;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own seek bar listener, which drives the erase stroke width, and as the
 * sticker-selection listener passed to every TattooGallery it builds.
 */
public class DressEditor extends Activity implements SeekBar.OnSeekBarChangeListener, OnTattooSelectedListener {

	dressviewcustom dressView;
	StickerDrawable stickerDrawable;
	private int screenWidth, screenHeight;
	private SeekBar seekBar;
	TattooGallery stickerPanel;
	/**
	 * Makes the help dialog appear only on the first sticker added in each activity instance.
	 */
	boolean firstRun = true;
	private String highlightColor = "#7bfff4";
	/**
	 * Drawable ids of the category currently shown in the panel; each category button replaces the
	 * list.
	 */
	private List stickerItems;

        /**
         * Builds a yes/no confirmation; both button listeners receive this activity.
         */
        final void showDeleteDialog() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Delete Image");
                alertDialog.setMessage("Do you want to delete this image ?")
                    .setCancelable(true)
                    .setPositiveButton("Yes", new ConfirmClickListener(this))
                    .setNegativeButton("No", new CancelClickListener(this));
                AlertDialog confirmDialog = alertDialog.create();
                confirmDialog.show();
        }

	/**
	 * Reads the full display size in pixels. It must run before fitSareeToScreen and before any
	 * sticker is placed, because both use screenWidth and screenHeight.
	 */
	private void readScreenSize() {
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();   
		windowManager.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * Keeps the bitmap's aspect ratio at 90% of the screen height. For example, an 800x600 bitmap
	 * (width x height) on a 1280 px tall screen gives fitHeight 1152 and fitWidth 800/600*1152 =
	 * 1536. Screen width is not taken into account.
	 */
	private void fitSareeToScreen() {
		dressView.setSaree(BitmapHolder.primaryBitmap);
		Point bitmapSize = dressView.getSareeHeightWidth();
		int fitHeight = (int)(screenHeight * 0.9f);
		int fitWidth = (int)(bitmapSize.x / ((float)bitmapSize.y) * fitHeight);
		dressView.setSareeBitmapRect(new Rect(0, 0, fitWidth, fitHeight));
	}

	/**
	 * The view must already be laid out: a zero width or height makes Bitmap.createBitmap throw.
	 * The caller receives the new bitmap.
	 */
	public Bitmap captureView(View view) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getWidth(), view.getHeight());
            view.draw(canvas);
            return bitmap;
        }

	public void saveCreation(Context context, Bitmap bitmap) {
		Calendar calendar = Calendar.getInstance();
		// Default name from the local time. Calendar.MONTH counts from 0, hence the + 1; fields are
		// not zero-padded.
		final String filename = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" 
				+ calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.HOUR_OF_DAY) + "-"
				+ calendar.get(Calendar.MINUTE) + "_"  + calendar.get(Calendar.SECOND);

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Save creation");
		alertDialog.setMessage("Enter a filename or save with default name");

		LayoutInflater inflater = getLayoutInflater();

		// Not cancelable, so only Save or Cancel closes the dialog.
		alertDialog.setCancelable(false);
		View root = inflater.inflate(R.layout.filename_input, null);
		final EditText fileNameField = (EditText) root.findViewById(R.id.filename);
		fileNameField.setText(filename);

		TextView saveLocation = (TextView) root.findViewById(R.id.save_location);
		// Shows the target directory, so the user sees where the file will go.
		saveLocation.setText(ImageStorage.getDirectory(getApplicationContext()));
		alertDialog.setView(root);

		// The listener keeps the EditText itself and reads it on click, so the user's edits to the
		// default name are used.
		alertDialog.setPositiveButton("Save", new SaveClickListener(fileNameField, bitmap));
		alertDialog.setNegativeButton("Cancel", new DismissClickListener(this));
		AlertDialog saveDialog = alertDialog.create();
		saveDialog.show();
	}

	@Override
	public void onSelected(Integer bitmapId) {
		// StickerFactory builds the sticker bitmap for the current screen size, and relayout
		// places it around the screen centre.
		dressView.addSticker(new StickerDrawable(StickerFactory.create(this, screenWidth, screenHeight, bitmapId), getResources()));
		dressView.relayout(this, true, new int[] { screenWidth/2, screenHeight/2 });
		dressView.invalidate();
		if( firstRun) {
			firstRun = false;
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setTitle("Help");
                        alertDialog.setMessage("Double click on sticker to delete it")
                                .setCancelable(true)
                                .setPositiveButton("OK", new CancelDialogListener(this));
                        AlertDialog helpDialog = alertDialog.create();
                        helpDialog.show();
		}
	}

	/**
	 * Like the other category handlers, this replaces the panel contents only when the category
	 * has ids; with an empty or null list the previous stickers stay.
	 */
	public void onClickBindi(View view) {
		// release the old items
		if (stickerItems != null) {
			stickerItems = null;
		}
		
		stickerItems = BindiStickers.getDrawableIds();
		if(stickerItems!=null && stickerItems.size() > 0)
		{
			stickerPanel = null;
			stickerPanel = new TattooGallery(this);

			LinearLayout panel = (LinearLayout)findViewById(R.id.tattooPanel);

			// removing the old stuff
			panel.removeAllViews();
			stickerPanel.populate(this, panel, stickerItems, this, null);
		}
	}

	/**
	 * Hides both the seek bar and the close button that was pressed.
	 */
	public void onClickCloseSeekBar(View view) {
		seekBar.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
	}

	public void onClickEarRings(View view) {
		if (stickerItems != null) {
			stickerItems = null;
		}
		stickerItems = EarRingStickers.getDrawableIds();

		if(stickerItems!=null && stickerItems.size() > 0)
		{
			stickerPanel = null;
			stickerPanel = new TattooGallery(this);

			LinearLayout panel = (LinearLayout)findViewById(R.id.tattooPanel);

			// removing the old stuff
			panel.removeAllViews();
			stickerPanel.populate(this, panel, stickerItems, this, null);
		}
	}
	
	/**
	 * view is the erase button and gets the matching icon. The variable is then reused for the
	 * close button, which is shown or hidden together with the seek bar.
	 */
	public void onClickErase(View view ) {
		if( dressView.isEraseModeEnabled() ) {
			dressView.setEraseModeEnable(false);
			((ImageView)view).setImageResource(R.drawable.eraser);
			seekBar.setVisibility(View.GONE);
			view = findViewById(R.id.closeSeekBarButton);
			view.setVisibility(View.GONE);
		}
		else {
			dressView.setEraseModeEnable(true);
			((ImageView)view).setImageResource(R.drawable.eraser_down);
			seekBar.setVisibility(View.VISIBLE);
			view = findViewById(R.id.closeSeekBarButton );
			view.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Unlike onSelected, this passes a top-left offset that centres the bitmap. For example, a
	 * 400x300 bitmap on a 1080x1920 screen is placed at (340, 810). resultBitmap must not be null
	 * or recycled.
	 */
	public void onClickHide( View view) {
		dressView.addSticker(new StickerDrawable(BitmapHolder.resultBitmap, getResources()));
		dressView.relayout(this, true, new int[] { screenWidth/2 - BitmapHolder.resultBitmap.getWidth()/2, screenHeight/2 - BitmapHolder.resultBitmap.getHeight()/2});
		dressView.invalidate();
	}

	public void onClickMangTika(View view) {
		if (stickerItems != null) {
			stickerItems = null;
		}
		stickerItems = MangTikaStickers.getDrawableIds();
		if (stickerItems != null && stickerItems.size() > 0) {
			stickerPanel = null;
			stickerPanel = new TattooGallery(this);

			LinearLayout panel = (LinearLayout) findViewById(R.id.tattooPanel);

			// removing the old stuff
			panel.removeAllViews();
			stickerPanel.populate(this, panel, stickerItems, this, null);
		}
	}

	public void onClickNecklace(View view) {
		if (stickerItems != null) {
			stickerItems = null;
		}
		stickerItems = NecklaceStickers.getDrawableIds();

		if (stickerItems != null && stickerItems.size() > 0) {
			stickerPanel = null;
			stickerPanel = new TattooGallery(this);

			LinearLayout panel = (LinearLayout) findViewById(R.id.tattooPanel);

			// removing the old stuff
			panel.removeAllViews();
			stickerPanel.populate(this, panel, stickerItems, this, null);
		}
	}

	public void onClickPullTopMenus(View view) {
		View menuView = findViewById(R.id.top_menu);
		// When the menu is visible, the holder slides out and MenuAnimationListener hides the menu
		// only when the animation ends. Otherwise the menu is made visible first so the slide-in
		// can be seen.
		if (menuView.getVisibility() == View.VISIBLE) {
			// animate out
			AnimationHelper.animate(this, findViewById(R.id.holder), R.anim.slide_out, new MenuAnimationListener(menuView));
		} else {
			// animate in
			menuView.setVisibility(View.VISIBLE);
			AnimationHelper.animate(this, findViewById(R.id.holder), R.anim.slide_in, new MenuOpenListener(this));
		}
	}

	public void onClickSave(View view) {
		// Captures only the dress view, stickers and erase marks included, not the surrounding
		// menus.
		saveCreation(this, captureView(dressView));
	}
	
	public void onClickZoom(View view ) {
		// Only turns erase mode off. The eraser icon and the seek bar are left as they are.
		dressView.setEraseModeEnable(false);
	}
        
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dress_editor);

		AdManager.getInstance().resume(this);
		AdManager.getInstance().stop(this);
		AdManager.getInstance().start(this);
		AdManager.getInstance().destroy();
		AdManager.getInstance().loadAds(this);
		AdManager.getInstance().attach(this);
		AdManager.getInstance().detach(this);
		AdManager.getInstance().dismissAd();
		AdManager.getInstance().pause();

		dressView = (dressviewcustom)findViewById(R.id.dressView);
		seekBar =(SeekBar)findViewById(R.id.seekPen);

		// Starts the seek bar at the current static stroke width, so the slider and the view
		// agree.
		seekBar.setProgress(dressviewcustom.eraseStrokeWidth);
		seekBar.setOnSeekBarChangeListener(this);

		// The screen size must be known before the picture is fitted.
		readScreenSize();
		fitSareeToScreen();

		dressView.setOnLongClickListener(new DressViewListener(this));
	}

	@Override
	protected void onDestroy() {
		// resultBitmap is recycled under the primaryBitmap check, so it is assumed to be non-null
		// whenever primaryBitmap is set.
		if (BitmapHolder.primaryBitmap != null
				&& !BitmapHolder.primaryBitmap.isRecycled()) {
			BitmapHolder.primaryBitmap.recycle();
			BitmapHolder.resultBitmap.recycle();
			BitmapHolder.primaryBitmap = null;
			BitmapHolder.resultBitmap = null;
		}
		if(BitmapHolder.secondaryBitmap!= null && !BitmapHolder.secondaryBitmap.isRecycled()) {
			BitmapHolder.secondaryBitmap.recycle();
			BitmapHolder.secondaryBitmap = null;
		}
		dressView.clearAll();
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Passes the slider value straight through as the stroke width; the range comes from the
		// seek bar in the layout.
		dressView.setEraseStrokeWidth(progress);
	}

	@Override
	protected void onResume() {
		// Redraws on return, so the view shows the current bitmaps.
		dressView.invalidate();
		super.onResume();
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Swaps the arrow icon when the slide-out starts, but hides the menu only at the end, so it
	 * stays visible while it slides.
	 */
	class MenuAnimationListener implements Animation.AnimationListener {
		private final View menuView;

		MenuAnimationListener(View menuView) {
			this.menuView = menuView;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			menuView.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			((ImageView)findViewById(R.id.topDownButtonImage)).setImageResource(R.drawable.down_arrow);
		}
	}
	
	class SaveClickListener implements DialogInterface.OnClickListener {
		private final EditText nameField;
		private final Bitmap bitmap;
		
		SaveClickListener(EditText nameField, Bitmap bitmap) {
			this.nameField = nameField;
			this.bitmap = bitmap;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String filenameText = nameField.getText().toString();
			// An empty name saves nothing, and the dialog is still dismissed below. Saving also
			// requires primaryBitmap to be non-null, even though the captured bitmap is what gets
			// written.
			if( filenameText != null && filenameText.length() > 0 ) {
				if( BitmapHolder.primaryBitmap != null) {
					// execute() runs the write in an AsyncTask-style task, so the dialog closes
					// without waiting for the file.
					new SaveImageTask(DressEditor.this, bitmap, filenameText).execute();
				}	
			}
			dialog.dismiss();
		}
		
	}
}
