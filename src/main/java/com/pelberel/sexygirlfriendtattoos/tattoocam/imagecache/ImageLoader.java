package com.pelberel.sexygirlfriendtattoos.tattoocam.imagecache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.pelberel.sexygirlfriendtattoos.tattoocam.util.StickerFactory;

/**
 * Shows image files in image views, decoded no larger than needed for the given size.
 */
public class ImageLoader 
{
	private final int width, height;

	public ImageLoader(Context context, int width, int height) 
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * Decodes the file at path with the largest power-of-two sample size that keeps it at least
	 * width by height, and shows it in imageView.
	 */
	public void displayImage(String path, ImageView imageView) 
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the size: decodeFile returns null and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// The same options go to the second decode, so inJustDecodeBounds must be false by then.
		// For example, a 4000x3000 file shown at 1000x750 gets sample size 4, because 8 would give
		// 500x375.
		StickerFactory.setSampleSize(options, width, height);
		// A missing or unreadable file gives null, which clears the view.
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
	}
}
