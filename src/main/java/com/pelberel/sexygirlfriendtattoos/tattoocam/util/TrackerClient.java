/*
 * Eagerly created singleton that sends a fire-and-forget GET request on launch, appending the app
 * name and id to a decoded base URL. Any exception is printed and swallowed.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;

public class TrackerClient 
{
	private static final TrackerClient instance = new TrackerClient();

	public static TrackerClient getInstance() 
	{
		return instance;
	}

	private AsyncHttpClient httpClient;

	public void trackLaunch(String appName,String id) 
	{
		// Initialize http client.
		this.httpClient = new AsyncHttpClient();

		String url;
		String postUrl;
		
		try 
		{
			url = new String(Base64.decode("aHR0cDovL2FwcGNpbGlvdXMuY29tL3RyYWNrZXIvYXBwdC5waHA/YXBwbmFtZT0=", Base64.DEFAULT), "UTF-8");
			postUrl = url+appName+"&id="+id;
			
			httpClient.get(postUrl, new TrackerResponseHandler(this));
		} 
		
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
