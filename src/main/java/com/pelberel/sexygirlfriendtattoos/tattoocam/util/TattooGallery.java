/*
 * Fills a layout with 72-pixel thumbnails, one for each drawable id, and reports the id of a
 * tapped thumbnail to a listener. Each id is stored as its image view's tag, and
 * TattooClickListener reads that tag back on click. The static views list holds the image views
 * from the latest populate call.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelberel.sexygirlfriendtattoos.tattoocam.R;
import com.pelberel.sexygirlfriendtattoos.tattoocam.imagecache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TattooGallery 
{
	public static ArrayList views = new ArrayList();
	
	private ImageLoader thumbnailLoader;
	public TattooGallery(Context context)
	{
        thumbnailLoader = new ImageLoader(context, 72, 72);
	}
	
	/**
	 * Adds a clickable thumbnail to the layout for each drawable id in the list.
	 * 
	 * @param tiList drawable resource ids to show
	 * @param listener notified with the drawable id of the clicked thumbnail
	 * @param uri not used
	 */
	public void populate(Context context, LinearLayout layout,  
			List tiList, OnTattooSelectedListener listener, Uri uri) 
	{
		// Only the static list is cleared. Views already in the layout stay, so a second populate
		// on the same layout adds a second set of thumbnails.
		views.clear();
        for (int i = 0; i < tiList.size(); ++i) 
        {
			View convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.tattoo_item_ex, null);
    		ImageView imageView = (ImageView) convertView.findViewById(R.id.imgIcon);
			imageView.setTag(tiList.get(i));
            // Each list entry must be an Integer resource id, or this cast throws
            // ClassCastException.
            imageView.setImageBitmap(StickerFactory.decodeSampledBitmap(context.getResources(), (Integer)tiList.get(i), 72, 72));

			imageView.setOnClickListener(new TattooClickListener(listener, imageView));
			views.add(imageView);
        	layout.addView(convertView);
		}
	}
	
	class TattooClickListener implements View.OnClickListener
	{
		private final ImageView imageView;
		private final OnTattooSelectedListener listener;
				
		TattooClickListener(OnTattooSelectedListener listener, ImageView imageView)
		{
			this.listener = listener;
			this.imageView = imageView;
		}

		@Override
		public void onClick(View view) 
		{
			listener.onSelected((Integer)imageView.getTag());
		}
	}
}
