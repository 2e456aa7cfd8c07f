/*
 * Shows a full-screen ad wall by loading a remote page into a WebView with JavaScript enabled,
 * with a progress dialog over it. onCreate starts the page load and shows the dialog, and
 * WallWebViewClient gets the activity instance. onPause dismisses the dialog.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AppWall extends Activity {
	
	/**
	 * The URL is read only when onCreate calls loadUrl, so changing this public static field
	 * affects walls opened afterwards.
	 */
	public static String adUrl = "http://adwall.example/appt/appads/adapi.php";
	static boolean sawAdFlag = false;
	private ProgressDialog progressDialog;
	
	/**
	 * Creates the dialog lazily on the first call and reuses the same instance on later calls.
	 */
	private void showProgress() {
        if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");
        }
        progressDialog.show();
	}
	
	/**
	 * Dismisses only while showing, so calling it again, or before any dialog exists, does
	 * nothing.
	 */
	final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
        }
	}
	
	/**
	 * Takes a View so it matches the click-handler signature; finishing the activity closes the
	 * wall.
	 */
	public void onClose(View view) {
		finish();	
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_ad_view);   
            
            WebView view = (WebView) findViewById(R.id.viewOid);
            view.setWebViewClient(new WallWebViewClient(this));
            WebSettings ws = view.getSettings();
            ws.setJavaScriptEnabled(true);
            // Requests the smallest initial zoom, so the page starts fully zoomed out.
            view.setInitialScale(1);
            view.loadUrl(AppWall.adUrl);
            showProgress();
           
    }
	
	@Override
    public void onPause() {
            super.onPause();
            // Dismisses the dialog when the activity leaves the foreground, so it is not left
            // showing.
            hideProgress();
    }
	
}
