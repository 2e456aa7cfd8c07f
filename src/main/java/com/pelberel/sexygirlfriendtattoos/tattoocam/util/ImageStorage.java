package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class ImageStorage 
{
	public static String fileName;					// The name of the image to save
	public static String extension = ".png";		// The file extension of the file to save
	/**
	 * Read once at class load from StoragePaths.makeupPath; later changes to that field are not
	 * seen here.
	 */
	public static String directory = StoragePaths.makeupPath;	// The directory path

	static boolean dirCreated ;
    // Makes sure the directory exists
    public static File ensureDirectory()
    {
        // The result of mkdirs is ignored, so the returned directory may still not exist.
        File f = new File(directory);
        if (!f.exists())
        {
            f.mkdirs();
        }
        return f;
    }

    // Returns the directory path
    public static String getDirectory(Context context)
    {
        return directory;
    }
	
	/**
	 * Also stores fileName in the static field. The width and height arguments are not read, and
	 * the bitmap is always written as PNG at quality 100.
	 */
	public static boolean saveBitmap(Bitmap b, int width, int height, String fileName) 
	{
		ImageStorage.fileName = fileName;
		
		boolean save_Success = false;
		// On failure, dirCreated stays false and the write below still runs, then fails.
		File f =  new File(directory);
	    if(!f.exists()) {
	    	 dirCreated = f.mkdirs();
	    	if(dirCreated){
	    		Log.e("made dir","dir made nacho bay");
	    	}
	    	else{
	    		Log.e("nahi huwa","didnt work"+directory);
	    	}
	    }
	    // The stream is closed on every path; a bitmap that could not be written is no success.
	    try (FileOutputStream out = new FileOutputStream(new File(f,fileName+extension)))
	    {
	    	save_Success = b.compress(Bitmap.CompressFormat.PNG,100, out);
	    	out.flush();
        } 
        catch (Exception e) 
        {
                e.printStackTrace();
                Log.e("problem here","massive problem here",e);
                save_Success = false;
        }
		
		return save_Success;
	}
}
