package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

/**
 * Callback for the gallery thumbnails.
 */
public interface OnTattooSelectedListener 
{
	/**
	 * Called when a tattoo is selected.
	 * 
	 * @param resId The resource id of the selected tattoo.
	 */
	void onSelected(Integer resId);
}
