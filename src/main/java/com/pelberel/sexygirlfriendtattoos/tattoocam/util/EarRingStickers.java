package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Ear ring stickers, with 42 ids shown in array order.
 */
public class EarRingStickers 
{
	/**
	 * All three sticker classes here share this folder name and extension, so changing one does
	 * not change the others.
	 */
	public static String folderName = "salwardirectory";
	public static String extension = ".png";
	
	//Add drawable Id of the tattoo image from the drawable resource folder
	private static final Integer[] drawableIds = {
		2130837606, 2130837617, 2130837628, 2130837639, 2130837643, 2130837644,
		2130837645, 2130837646, 2130837647, 2130837607, 2130837608, 2130837609,
		2130837610, 2130837611, 2130837612, 2130837613, 2130837614, 2130837615,
		2130837616, 2130837618, 2130837619, 2130837620, 2130837621, 2130837622,
		2130837623, 2130837624, 2130837625, 2130837626, 2130837627, 2130837629,
		2130837630, 2130837631, 2130837632, 2130837633, 2130837634, 2130837635,
		2130837636, 2130837637, 2130837638, 2130837640, 2130837641, 2130837642
	};

	/**
	 * Returns a fresh copy on each call.
	 */
	public static List getDrawableIds() 
	{
		List list = new ArrayList();
		// The list keeps array order, so position i holds the i-th id above, 42 entries in all.
		for(Integer i : drawableIds) 
		{
			list.add(i);
		}
		return list;
	}
}
