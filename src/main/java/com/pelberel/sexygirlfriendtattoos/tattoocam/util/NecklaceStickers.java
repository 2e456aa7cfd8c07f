package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Necklace stickers, with 42 ids shown in array order.
 */
public class NecklaceStickers 
{
	public static String folderName = "salwardirectory";
	public static String extension = ".png";
	
	//Add drawable Id of the tattoo image from the drawable resource folder
	private static final Integer[] drawableIds = {
		2130837729, 2130837740, 2130837751, 2130837762, 2130837766, 2130837767,
		2130837768, 2130837769, 2130837770, 2130837730, 2130837731, 2130837732,
		2130837733, 2130837734, 2130837735, 2130837736, 2130837737, 2130837738,
		2130837739, 2130837741, 2130837742, 2130837743, 2130837744, 2130837745,
		2130837746, 2130837747, 2130837748, 2130837749, 2130837750, 2130837752,
		2130837753, 2130837754, 2130837755, 2130837756, 2130837757, 2130837758,
		2130837759, 2130837760, 2130837761, 2130837763, 2130837764, 2130837765
	};

	/**
	 * Returns a fresh copy on each call.
	 */
	public static List getDrawableIds() 
	{
		// A new ArrayList on each call, so a caller may add, remove or reorder entries without
		// affecting later callers.
		List list = new ArrayList();
		// Array order is kept: list position i is the i-th of the 42 ids above.
		for(Integer i : drawableIds) 
		{
			list.add(i);
		}
		return list;
	}
}
