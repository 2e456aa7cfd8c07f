package com.pelberel.sexygirlfriendtattoos.tattoocam.imagecache;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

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
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) 
		{
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
	}
}
