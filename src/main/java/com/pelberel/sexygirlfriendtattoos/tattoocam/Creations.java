/*
 * Shows every file in the creations directory as a grid of thumbnails and opens the tapped one in
 * the Creation activity. listCreationFiles builds a list of path strings, and the adapter reads it
 * through the imagePaths field. An ImageLoader draws each thumbnail into the grid cell. onResume
 * rebuilds the list and notifies the adapter, so files added or removed while another screen was
 * open show up on return.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelberel.sexygirlfriendtattoos.tattoocam.imagecache.ImageLoader;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.AdManager;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.ImageStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Creations extends Activity {

	private CreationsAdapter creationsAdapter;
	/**
	 * Holds String paths. Each refresh replaces the whole list rather than mutating it, and the
	 * adapter always reads the field, so it sees the current list.
	 */
	private List imagePaths;
	private GridView gridView;
	private ImageLoader imageLoader;
	private LayoutInflater layoutInflater;
	
	// refresh the files list
	private List listCreationFiles() {
		// Returns an empty list when the directory is null, is not a directory, or cannot be
		// listed. Grid order follows the order listFiles returns, which is not sorted here.
		List filePaths = new ArrayList();
		File creationDir = ImageStorage.ensureDirectory();
		if( creationDir != null && creationDir.isDirectory() ) {
			File[] files = creationDir.listFiles();
			if( files != null && files.length > 0 ) {
				for( File file: files ) {
					filePaths.add(file.getPath());
				}
			}
		}
		return filePaths;
	}
	
	/**
	 * The index must be valid for the current imagePaths. The path goes to Creation under the
	 * "image_path" extra key.
	 */
	private void openCreation( int index) {
		Intent intent = new Intent( this, Creation.class);
		intent.putExtra("image_path", (String)imagePaths.get(index));
		startActivity(intent);
	}
	
	private class CreationsAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Object getItem(int index) {
			return imagePaths.get(index);
		}

		@Override
		public long getItemId(int index) {
			// Every item reports id 0, so the adapter has no stable ids.
			return 0;
		}

		/**
		 * Captures the position when the view is bound, so the tap opens the item that was shown
		 * at that moment.
		 */
		class PositionClickListener implements View.OnClickListener {
			private final int position;

			PositionClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View view) {
				openCreation(position);
			}
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {
			// Reuses a recycled cell when the grid offers one and inflates a new one only
			// otherwise. Because the image and the listener are set again below, a recycled cell
			// never keeps its old item.
			if (view == null) {
				// inflate the layout
				view = layoutInflater.inflate(R.layout.saved_photo_item, null);
			}
			
			ImageView imageView = (ImageView) view.findViewById(R.id.savedPhotoItemImageView);
			imageLoader.displayImage((String) imagePaths.get(index), imageView);
			imageView.setClickable(true);
			
			// custom on click listener
			imageView.setOnClickListener(new PositionClickListener(index));
			
			return view;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.creations);
		
		gridView = (GridView) findViewById(R.id.savedPhotoItemGridView);
		
		AdManager.getInstance().resume(this);
		AdManager.getInstance().stop(this);
		AdManager.getInstance().loadAds(this);
		AdManager.getInstance().start(this);
		AdManager.getInstance().hideBanner(this);
		AdManager.getInstance().destroy();
		AdManager.getInstance().attach(this);
		AdManager.getInstance().detach(this);
		AdManager.getInstance().dismissAd();
		AdManager.getInstance().pause();	
		
		layoutInflater = this.getLayoutInflater();
		imageLoader = new ImageLoader(this, 250, 250);
		
		// populate the image path
		imagePaths = new ArrayList();
		imagePaths = listCreationFiles();
		
		creationsAdapter = new CreationsAdapter();
		gridView.setAdapter(creationsAdapter);
	}
	
	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so on first launch the directory is listed
		// twice.
		imagePaths = listCreationFiles();
		creationsAdapter.notifyDataSetChanged();
		super.onResume();
	}
}
