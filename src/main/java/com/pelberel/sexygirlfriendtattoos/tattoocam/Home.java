/*
 * Starts the editing flow: a picked image is decoded into the shared BitmapHolder fields before
 * the editor opens, and the other buttons open the creations and the app wall. Back opens an exit
 * dialog, and the activity finishes only when the user confirms there.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.pelberel.sexygirlfriendtattoos.tattoocam.util.AdManager;
import com.pelberel.sexygirlfriendtattoos.tattoocam.util.BitmapHolder;
import com.telvovel.coralads.AlertDialogClassInterstitial;
import com.telvovel.coralads.tools.ExitListiner;

import java.io.InputStream;

/**
 * Launcher: picks a photo for the editor, opens the creations and the app wall; back shows the
 * coralads exit dialog.
 */
public class Home extends Activity {

	public void onClickPick(View view) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The result comes back to onActivityResult, which checks only the result code.
		startActivityForResult(intent, 1);
	}

	public void onClickCreations(View view) {
		startActivity(new Intent(this, Creations.class));
	}

	public void onClickMoreApps(View view) {
		startActivity(new Intent(this, AppWall.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The editor recycles both bitmaps together, so resultBitmap is set with primaryBitmap.
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// decodeStream returns null for data it cannot decode, and the copy below then
				// throws into the catch.
				BitmapHolder.primaryBitmap = BitmapFactory.decodeStream(in);
				in.close();
				// A mutable ARGB_8888 copy, so the editor has a bitmap it can draw onto.
				BitmapHolder.resultBitmap = BitmapHolder.primaryBitmap.copy(Bitmap.Config.ARGB_8888, true);
				startActivity(new Intent(this, DressEditor.class));
			} catch (Exception e) {
				// On any failure here the error is only printed and the editor is not opened.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialogClassInterstitial exitDialog = new AlertDialogClassInterstitial(this);
		exitDialog.setExitListiner(new ExitListiner() {
			@Override
			public void onYes() {
				finish();
			}
		});
		exitDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);

		AdManager.getInstance().loadAds(this);
	}
}
