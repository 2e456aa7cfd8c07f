/*
 * Shared static bitmap slots between screens, null until other code assigns them.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.graphics.Bitmap;

public class BitmapHolder
{
	public static Bitmap primaryBitmap;
	public static Bitmap secondaryBitmap;
	public static Bitmap resultBitmap;
}
