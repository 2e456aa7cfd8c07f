/*
 * Exercises HttpUtil against local servers, using Robolectric connectivity shadows to choose the
 * active network. getAndPost covers query building, GET, form POST, the signature and device
 * headers, and error handling. proxyRules covers when a proxy is needed, how its address is
 * formatted and how a connection is rewritten to go through it.
 */
package com.ads.mediation.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import backend.AdBackend;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	/**
	 * Set by the server handler on its own thread and read after postForm returns. They hold the
	 * last request's headers and body.
	 */
	private Headers headers;
	private String body;

	/** Robolectric's own network infos have no type name, which real ones always have. */
	private static NetworkInfo net(Context context, int type, String name, State state) {
		// Built with no detailed state, subtype 0 and marked available. The type name is then set
		// by reflection.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, state);
		ReflectionHelpers.setField(info, "mTypeName", name);
		ShadowConnectivityManager cm = shadowOf(context.getSystemService(ConnectivityManager.class));
		// Also registers the info under its type, so lookups by network type find it as well as
		// the active network.
		cm.setNetworkInfo(type, info);
		return info;
	}

	@Test
	public void getAndPost() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		shadowOf(activity.getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(net(activity, ConnectivityManager.TYPE_WIFI, "WIFI", State.CONNECTED));
		Map<String, String> params = new LinkedHashMap<>();
		params.put("event", "a b&c");
		params.put("appid", "");
		params.put("", "x");
		params.put("network", "n1");
		// Empty keys and values are skipped; values are encoded.
		assertEquals("event=a+b%26c&network=n1", HttpUtil.buildQueryString(params, "UTF-8"));
		AdBackend backend = new AdBackend();
		assertEquals("ok", HttpUtil.doGet(activity, backend.url(), "/track", params));
		assertEquals(Map.of("event", "a b&c", "network", "n1"), backend.events().get(0));
		backend.stop();

		// Port 0 lets the system pick a free port, which getAddress reads back below.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			headers = ex.getRequestHeaders();
			body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			// Any path other than /post answers 500 with "bad form", which drives the error cases
			// below.
			boolean ok = ex.getRequestURI().getPath().equals("/post");
			byte[] answer = (ok ? "done" : "bad form").getBytes("UTF-8");
			ex.sendResponseHeaders(ok ? 200 : 500, answer.length);
			ex.getResponseBody().write(answer);
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			assertEquals("done", HttpUtil.postForm(activity, url, "/post", "5", "1,2"));
			// Example: the "1,2" argument is sent as t and "5" as p, in that order, with the
			// commas left unencoded.
			assertEquals("t=1,2&p=5", body);
			assertEquals(DeviceInfo.getSign("/post", body), headers.getFirst(HttpUtil.X_SIGN));
			assertEquals(DeviceInfo.getUser(activity), headers.getFirst(HttpUtil.X_USER));
			assertEquals(DeviceInfo.getResolution(activity), headers.getFirst(HttpUtil.X_RESOLUTION));
			// Only an activity sends its resolution; an error status gives null.
			assertNull(HttpUtil.postForm(activity.getApplicationContext(), url, "/bad", "5", "1"));
			// headers now hold the second request's, so a missing value proves the header was left
			// out rather than carried over from the first call.
			assertNull(headers.getFirst(HttpUtil.X_RESOLUTION));
			assertEquals("t=1&p=5", body);
			// readResponse turns the error body into the IOException.
			HttpURLConnection conn = (HttpURLConnection) new URL(url + "/bad").openConnection();
			try {
				HttpUtil.readResponse(conn);
				fail();
			} catch (IOException e) {
				assertEquals("bad form", e.getMessage());
			}
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void proxyRules() throws Exception {
		Context context = Robolectric.buildActivity(Activity.class).get();
		ShadowConnectivityManager cm = shadowOf(context.getSystemService(ConnectivityManager.class));
		NetworkInfo wifi = net(context, ConnectivityManager.TYPE_WIFI, "WIFI", State.DISCONNECTED);
		NetworkInfo mobile = net(context, ConnectivityManager.TYPE_MOBILE, "MOBILE", State.CONNECTED);
		cm.setActiveNetworkInfo(mobile);
		// A null context needs a proxy, and so does a connected mobile network with no extra info.
		assertTrue(HttpUtil.isProxyRequired(null));
		assertTrue(HttpUtil.isProxyRequired(context));
		mobile.setExtraInfo("cmnet");
		assertFalse(HttpUtil.isProxyRequired(context));
		try {
			System.setProperty("http.proxyHost", "127.0.0.9");
			System.setProperty("http.proxyPort", "8080");
			// Formatted as host:port from the http.proxyHost and http.proxyPort system properties.
			assertEquals("127.0.0.9:8080", HttpUtil.getProxyAddress());
			// The carrier proxy host and port 80 leave the port out.
			System.setProperty("http.proxyHost", "10.0.0.172");
			assertEquals("10.0.0.172", HttpUtil.getProxyAddress());
			System.setProperty("http.proxyHost", "127.0.0.9");
			System.setProperty("http.proxyPort", "80");
			assertEquals("127.0.0.9", HttpUtil.getProxyAddress());
			// A wap carrier goes through the proxy with the real host in X-Online-Host, whatever the scheme.
			mobile.setExtraInfo("cmwap");
			HttpURLConnection conn = HttpUtil.openConnection(context, new URL("https://a.test:81/x?y=1"), "GET", "text/plain",
					new HashMap<>());
			assertEquals("http://127.0.0.9:80/x?y=1", conn.getURL().toString());
			assertEquals("a.test:81", conn.getRequestProperty("X-Online-Host"));
			// A connected wifi turns the proxy off.
			net(context, ConnectivityManager.TYPE_WIFI, "WIFI", State.CONNECTED);
			assertFalse(HttpUtil.isProxyRequired(context));
			cm.setActiveNetworkInfo(net(context, ConnectivityManager.TYPE_WIFI, "WIFI", State.CONNECTED));
			assertFalse(HttpUtil.isProxyRequired(context));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		// With both properties cleared, the address is the empty string.
		assertEquals("", HttpUtil.getProxyAddress());
		// Example: a.test/x splits into host a.test and path /x, with the slash kept on the path.
		assertEquals("a.test", HttpUtil.getHost("a.test/x"));
		assertEquals("/x", HttpUtil.getPath("a.test/x"));
	}
}
