package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Mang tika stickers, with 24 ids shown in array order.
 */
public class MangTikaStickers 
{
	public static String folderName = "salwardirectory";
	public static String extension = ".png";
	
	//Add drawable Id of the tattoo image from the drawable resource folder
	private static final Integer[] drawableIds = {
		2130837679, 2130837690, 2130837696, 2130837697, 2130837698, 2130837699,
		2130837700, 2130837701, 2130837702, 2130837680, 2130837681, 2130837682,
		2130837683, 2130837684, 2130837685, 2130837686, 2130837687, 2130837688,
		2130837689, 2130837691, 2130837692, 2130837693, 2130837694, 2130837695
	};

	/**
	 * Returns a fresh copy on each call.
	 */
	public static List getDrawableIds() 
	{
		// A new ArrayList on each call, in array order, so a caller may change it without touching
		// the 24 ids kept here.
		List list = new ArrayList();
		for(Integer i : drawableIds) 
		{
			list.add(i);
		}
		return list;
	}
}
