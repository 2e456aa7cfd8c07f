package com.pelberel.sexygirlfriendtattoos.tattoocam.creations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows one saved creation, decoded from its file.
 */
public class CreationView extends ImageView {

	private Bitmap bitmap;

	public CreationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImagePath(String path) {
		// decodeFile returns null for a missing or unreadable file, and the view then shows
		// nothing.
		bitmap = BitmapFactory.decodeFile(path);
		setImageBitmap(bitmap);
	}

	/**
	 * Frees the shown bitmap; does nothing more when no image was set.
	 */
	public void clear() {
		// The bitmap is detached before it is recycled, so the view never draws a recycled bitmap.
		setImageBitmap(null);
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
