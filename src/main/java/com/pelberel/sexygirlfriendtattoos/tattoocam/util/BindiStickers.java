package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Bindi stickers. The gallery shows its ids in array order, so reordering the array reorders the
 * thumbnails.
 */
public class BindiStickers 
{
	/**
	 * Mutable statics; assigning them changes the value for every later reader.
	 */
	public static String folderName = "salwardirectory";
	public static String extension = ".png";
	
	//Add drawable Id of the tattoo image from the drawable resource folder
	private static final Integer[] drawableIds = {
		2130837504, 2130837507, 2130837508, 2130837509, 2130837510, 2130837511,
		2130837512, 2130837513, 2130837514, 2130837505, 2130837506
	};

	/**
	 * Returns a new list on each call, so callers can change it without touching the array.
	 */
	public static List getDrawableIds() 
	{
		// A raw list, so the Integer elements reach callers without type checks.
		List list = new ArrayList();
		for(Integer i : drawableIds) 
		{
			list.add(i);
		}
		return list;
	}
}
