/*
 * Folder paths under external storage, computed once at class load, with trailing slashes so
 * callers can append file names.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.os.Environment;

public class StoragePaths 
{
	public static String makeupPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BridalJeweleryMakeup/";
	public static String cropPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BridalJeweleryCROP/";
}
