/*
 * Response handler for the tracker request. Both callbacks are empty, so status and body are
 * ignored, and the owner is kept but never read here.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class TrackerResponseHandler extends AsyncHttpResponseHandler
{

	final TrackerClient owner;
	
	TrackerResponseHandler(TrackerClient owner)
	{
		this.owner = owner;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) 
	{
		
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) 
	{
	
	}
}
