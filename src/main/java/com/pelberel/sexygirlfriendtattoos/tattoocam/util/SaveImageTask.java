/*
 * Saves a bitmap as a PNG off the main thread, then registers the file with the media store.
 * onPreExecute shows a spinner that cannot be cancelled. doInBackground writes the file through
 * ImageStorage.saveBitmap and recycles the bitmap. onPostExecute dismisses the spinner, then shows
 * a failure toast or records the file and asks the media scanner to pick it up. The saved flag
 * carries the outcome from the background step to the UI step.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class SaveImageTask extends AsyncTask<Void, Void, Void>
{
	private Context context;
	private Bitmap bitmap;
	private ProgressDialog progressDialog;
	private boolean saved;
	private int width; 
	private int height; 
	private String fileName;

	public SaveImageTask(Context c, Bitmap b,String fileName)
	{
		context = c;
		// The size is read here, so a null bitmap throws in the constructor and never reaches
		// doInBackground.
		width = b.getWidth(); 
		height = b.getHeight(); 
		bitmap= b;
		this.fileName=fileName;
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		if(bitmap!=null && width!=0 && height!=0)
		{
			saved = ImageStorage.saveBitmap(bitmap, width, height, fileName);
			//Recycle original sized bitmap
			if(bitmap!=null && !bitmap.isRecycled())
			{
				// The bitmap is recycled after saving, so the caller must not draw or reuse it
				// once the task has run.
				bitmap.recycle();
			}
			System.gc();
		}
		return null;
    }
	
	public void insertIntoMediaStore(String filename){
		// Save the date taken, mime type and path of the image in a ContentValues map.  
		ContentValues values = new ContentValues();  
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis()); 
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");  
		values.put(MediaStore.Images.Media.DATA, filename);     
		Log.e("Filepath",filename);  
		// Add a new record with the values just set.  
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); 
	}
	
	 @Override
	 protected void onPostExecute(Void result)
	 {
		 progressDialog.dismiss();
		 
		 if(!saved)
		 {
			 Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
		 }
		 else
		 {
			 // This path matches the written file only while ImageStorage.directory still equals
			 // StoragePaths.makeupPath and its extension is .png.
			 String savedPath = StoragePaths.makeupPath+fileName+".png";
			 insertIntoMediaStore(savedPath);
			 // From KitKat on, a scan broadcast is sent for the saved file. Older versions get a
			 // media-mounted broadcast for the folder instead.
			 if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				    File f = new File(savedPath);
				    Uri contentUri = Uri.fromFile(f);
				    mediaScanIntent.setData(contentUri);
				    context.sendBroadcast(mediaScanIntent);
			} else {
				    context.sendBroadcast(new Intent(
				    Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
				    + StoragePaths.makeupPath)));
				}
		 }
		  super.onPostExecute(result);
	 }
	@Override
	protected void onPreExecute() 
	{
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Saving your creation...");
		progressDialog.setCancelable(false);
		progressDialog.show();

		super.onPreExecute();
	}
}
