package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the owner's progress dialog once the page has finished loading.
 */
class WallWebViewClient extends WebViewClient {

	final AppWall owner;

	WallWebViewClient(AppWall owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// WebView can report several finished pages, for example on redirects, so hideProgress may
		// run more than once.
		owner.hideProgress();
	}
}
