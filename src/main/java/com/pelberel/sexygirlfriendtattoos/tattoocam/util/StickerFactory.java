package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class StickerFactory 
{
	/**
	 * Decodes the sticker drawable sampled down to the screen size.
	 */
	public static Bitmap create(Context context, int screenWidth, int screenHeight, int resId) 
	{
		return decodeSampledBitmap(context.getResources(), resId, screenWidth, screenHeight);
	}

	/**
	 * Decodes the drawable with the largest power-of-two sample size that keeps both sides at
	 * least reqWidth by reqHeight, so a 400x400 image asked at 72x72 is decoded at 100x100.
	 */
	public static Bitmap decodeSampledBitmap(Resources resources, int resId, int reqWidth, int reqHeight) 
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only outWidth and outHeight and allocates no pixels, so a large
		// drawable costs little here.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);

		setSampleSize(options, reqWidth, reqHeight);
		return BitmapFactory.decodeResource(resources, resId, options);
	}

	/**
	 * Turns options that hold the decoded bounds into options that decode the whole image with that
	 * sample size.
	 */
	public static void setSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) 
	{
		options.inSampleSize = 1;
		// Doubling stops before either side would drop under the request. For 400x400 asked at
		// 72x72: 2 gives 200, 4 gives 100, 8 would give 50, so it stays at 4.
		while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
				&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) 
		{
			options.inSampleSize *= 2;
		}
		// Left true, the second decodeResource would again return no bitmap.
		options.inJustDecodeBounds = false;
	}
}
