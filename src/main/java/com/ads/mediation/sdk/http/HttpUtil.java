/*
 * Sends HTTP GET and form POST requests and returns the response bodies as text. doGet builds a
 * URL-encoded query and runs it on the Apache client with a 5 s connect timeout and a 10 s read
 * timeout. postForm builds a "t=...&p=..." body and a set of X- headers, then hands both to
 * sendPost, which gets a configured HttpURLConnection from openConnection and reads the reply with
 * readResponse. openConnection calls isProxyRequired first, which decides whether to route through
 * the system default proxy and sets the shared static useWapProxy flag that openConnection reads
 * straight after.
 */
package com.ads.mediation.sdk.http;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;

import com.selnenia.adsdk.utils.StringUtil;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	private static final String TAG = HttpUtil.class.getSimpleName();

	/**
	 * Static and shared by every caller and thread; isProxyRequired is the only method that writes
	 * it.
	 */
	private static boolean useWapProxy = false;

	/**
	 * Synchronized on the class, so concurrent doGet calls run one at a time, and the context
	 * argument is not used. An IOException is rethrown through sneakyThrow, so it reaches callers
	 * even though the method declares no checked exception.
	 */
	public static synchronized String doGet(Context context, String mDomain, String mHttpPath, Map<String, String> paramsMap) {
		String queryString = buildQueryString(paramsMap, "UTF-8");
		String uri = "";
		if (!queryString.isEmpty()) {
			uri = mDomain + mHttpPath + "?" + queryString;
		} else {
			uri = mDomain + mHttpPath + "?";
		}
		DeviceInfo.log(TAG, "doGet decodeURL=" + uri);
		HttpGet request = new HttpGet(uri);
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			String strResult = EntityUtils.toString(entity);
			DeviceInfo.log(TAG, ">> Get Result:" + strResult);
			return strResult;
		} catch (IOException e) {
			e.printStackTrace();
			throw sneakyThrow(e);
		}
	}

	/**
	 * For programIds "1,2" and count "5" the body is "t=1,2&p=5", and neither value is
	 * URL-encoded. The headers are built from the body text, so the sign header covers the same
	 * text that is posted.
	 */
	public static String postForm(Context context, String mDomain, String mHttpPath, String count, String programIds) throws UnsupportedEncodingException {
		String strPost = "t=" + programIds + "&p=" + count;
		byte[] postData = new byte[0];
		if (strPost != null) {
			postData = strPost.getBytes("UTF-8");
		}
		HashMap<String, String> headers = buildRequestHeaders(context, mHttpPath, "POST", new String(postData));
		String strServerUrl = mDomain + mHttpPath;
		return sendPost(context, strServerUrl, "application/x-www-form-urlencoded;charset=UTF-8", postData, headers);
	}

	/**
	 * Reads the whole stream into a String 256 chars at a time, and closes the input stream in the
	 * finally block even when decoding or reading fails.
	 */
	private static String readStream(InputStream in, String charset) throws IOException {
		try {
			Reader reader = new BufferedReader(new InputStreamReader(in, charset));
			StringWriter writer = new StringWriter();

			char[] buffer = new char[256];
			while (true) {
				int count = reader.read(buffer);
				if (count <= 0) {
					break;
				}
				writer.write(buffer, 0, count);
			}
			return writer.toString();
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * Returns "" when there is no default proxy host. The port is appended only when it is neither
	 * 80 nor -1 and the host is not the one fixed address: host "p" with port 8080 gives "p:8080",
	 * and with port 80 it gives "p".
	 */
	public static String getProxyAddress() {
		StringBuffer proxyAddress = new StringBuffer();
		String proxyHost = Proxy.getDefaultHost();
		int proxyPort = Proxy.getDefaultPort();
		if (proxyHost != null && proxyHost.length() > 0) {
			proxyAddress.append(proxyHost);
			if (!proxyHost.equals("10.0.0.172") && proxyPort != 80 && proxyPort != -1) {
				proxyAddress.append(":");
				proxyAddress.append(proxyPort);
			}
		}
		return proxyAddress.toString();
	}

	public static String getPath(String urlStr) {
		String host = getHost(urlStr);
		// The path follows the host, after the scheme if there is one.
		String path = urlStr.substring(urlStr.indexOf(host, urlStr.indexOf("://") + 1) + host.length());
		return path;
	}

	public static String getHost(String url) {
		int index = url.indexOf("://");
		if (index != -1) {
			url = url.substring(index + 3);
		}
		index = url.indexOf("/");
		if (index != -1) {
			url = url.substring(0, index);
		}
		return url;
	}

	/**
	 * Returns true when the context, the connectivity service or the active network is missing. It
	 * returns false when the active network or any other connected network is Wi-Fi. Otherwise the
	 * network's extra info decides: null gives true, "cmnet" or "internet" in any case gives
	 * false, and anything else gives true.
	 */
	public static boolean isProxyRequired(Context context) {
		boolean isHaveProxy = true;
		if (context == null) {
			return isHaveProxy;
		}
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr == null) {
			return isHaveProxy;
		}
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo == null) {
			return isHaveProxy;
		}

		boolean isHaveWiFi = false;
		if (netInfo.getTypeName().equalsIgnoreCase("wifi")) {
			isHaveProxy = false;
		} else {
			// Scans every network because the active one may be mobile while a Wi-Fi link is also
			// connected.
			NetworkInfo[] allNetworkInfos = conMgr.getAllNetworkInfo();
			if (netInfo != null) {
				for (int index = 0; index < allNetworkInfos.length; index++) {
					if (allNetworkInfos[index].getTypeName().equalsIgnoreCase("wifi")) {
						if (allNetworkInfos[index].isConnected()) {
							isHaveWiFi = true;
							break;
						}
					}
				}
			}
			if (isHaveWiFi) {
				isHaveProxy = false;
			} else {
				String proxy = netInfo.getExtraInfo();
				if (proxy == null) {
					isHaveProxy = true;
				} else {
					String proxyAddress = getProxyAddress();
					// For example, extra info such as "MYWAP" together with a non-empty default
					// proxy address turns WAP mode on.
					if (proxyAddress.length() > 0 && proxy.toLowerCase().contains("wap")) {
						// This static flag is set only here. It is read later by openConnection,
						// so isProxyRequired must run first on the same thread for the flag to be
						// current.
						useWapProxy = true;
					} else {
						useWapProxy = false;
					}
					// useWapProxy has already been updated above, whatever this check decides.
					if (proxy.equalsIgnoreCase("cmnet") || proxy.equalsIgnoreCase("internet")) {
						isHaveProxy = false;
					}
				}
			}
		}

		return isHaveProxy;
	}

	/**
	 * The error stream is used when the server answered with an error and sent data. Otherwise the
	 * normal stream is read, and any failure there becomes an IOException with a fixed message. An
	 * error response always ends in an IOException carrying its body, or carrying "code:message"
	 * such as "500:Internal Server Error" when the body is empty.
	 */
	public static String readResponse(HttpURLConnection conn) throws IOException {
		String charset = getCharset(conn.getContentType());

		InputStream in = conn.getErrorStream();

		if (in == null) {
			try {
				return readStream(conn.getInputStream(), charset);
			} catch (Exception e) {
				throw new IOException("抱歉，未能连接到网络！");
			}
		}

		String msg = readStream(in, charset);
		if (StringUtil.isEmpty(msg)) {
			msg = conn.getResponseCode() + ":" + conn.getResponseMessage();
		}

		throw new IOException(msg);
	}

	/**
	 * Returns null when URL parsing, connecting, writing or readResponse throws an IOException,
	 * which includes server error statuses. The output stream is closed and the connection
	 * disconnected in every case.
	 */
	public static String sendPost(Context context, String url, String contentType, byte[] content, HashMap<String, String> requestHeaders) {
		HttpURLConnection conn = null;
		OutputStream out = null;
		String rsp = null;
		URL mUrl = null;
		try {
			mUrl = new URL(url);
			conn = openConnection(context, mUrl, "POST", contentType, requestHeaders);
			out = conn.getOutputStream();
			out.write(content);
			rsp = readResponse(conn);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return rsp;
	}

	/**
	 * Entries whose key or value fails StringUtil.areNotEmpty are skipped. Only values are
	 * URL-encoded, and keys are appended as they are. For example {"a":"x y","b":""} gives
	 * "a=x+y". A null or empty map gives "", and the order follows the map's iteration order.
	 */
	public static String buildQueryString(Map<String, String> parameters, String mapEncoding) {
		String queryString = "";
		String key, value;
		Set<Map.Entry<String, String>> set;
		if (parameters != null && !parameters.isEmpty()) {
			boolean firstFlag = true;
			StringBuilder url = new StringBuilder();
			set = parameters.entrySet();
			for (Map.Entry<String, String> entry : set) {
				key = entry.getKey();
				value = entry.getValue();
				if (StringUtil.areNotEmpty(key, value)) {
					if (firstFlag) {
						firstFlag = false;
					} else {
						url.append("&");
					}
					try {
						url.append(key).append("=").append(URLEncoder.encode(value, mapEncoding));
					} catch (UnsupportedEncodingException e) {
						throw sneakyThrow(e);
					}
				}
			}
			queryString = url.toString();
		}
		return queryString;
	}

	/**
	 * "text/html; charset=GBK" gives "GBK". A "charset=" with an empty value keeps "UTF-8", and
	 * the loop stops at the first parameter that starts with "charset".
	 */
	private static String getCharset(String contentType) {
		String charset = "UTF-8";

		if (!StringUtil.isEmpty(contentType)) {
			String[] params = contentType.split(";");
			for (String param : params) {
				param = param.trim();
				if (param.startsWith("charset")) {
					String[] pair = param.split("=", 2);
					if (pair.length == 2) {
						if (!StringUtil.isEmpty(pair[1])) {
							charset = pair[1].trim();
						}
					}
					break;
				}
			}
		}
		return charset;
	}

	/**
	 * Throws a RuntimeException for a null URL, and requestHeaders must not be null because it is
	 * iterated. A proxy is used only when isProxyRequired is true and a default host exists.
	 */
	public static HttpURLConnection openConnection(Context context, URL mUrl, String httpMethod, String contentType, HashMap<String, String> requestHeaders) throws IOException {
		HttpURLConnection connection = null;
		if (mUrl == null) {
			throw new RuntimeException("mUrl is null");
		}
		java.net.Proxy proxy = null;
		String proxyHost = Proxy.getDefaultHost();
		int proxyPort = Proxy.getDefaultPort();
		// isProxyRequired must run before useWapProxy is read below, because it is what refreshes
		// that flag.
		if (isProxyRequired(context) && proxyHost != null) {
			if (proxyPort <= 0) {
				// A missing or non-positive default port falls back to 80.
				proxyPort = 80;
			}
			proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
		}
		if (proxy == null) {
			connection = (HttpURLConnection) mUrl.openConnection();
		} else {
			if (useWapProxy) {
				String urlStr = mUrl.toString();
				// In WAP mode the request goes straight to the proxy host with the original path,
				// and the real host travels in X-Online-Host. Otherwise the URL is left unchanged
				// and sent through a standard HTTP proxy.
				String proxyUrlStr = "http://" + proxyHost + ":" + proxyPort + getPath(urlStr);
				URL proxyUrl = new URL(proxyUrlStr);
				connection = (HttpURLConnection) proxyUrl.openConnection();
				connection.setRequestProperty("X-Online-Host", getHost(urlStr));
			} else {
				connection = (HttpURLConnection) mUrl.openConnection(proxy);
			}
		}
		connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 4.4.4; en-us; Nexus 5 Build/JOP40D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2307.2 Mobile Safari/537.36");

		connection.setRequestProperty("Accept", "ext/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8'");

		connection.setRequestProperty("Content-Type", contentType);
		// The signed X- headers built by the caller.
		for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		connection.setReadTimeout(10000);
		connection.setConnectTimeout(5000);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			connection.setRequestProperty("Connection", "keep-alive");
		} else {
			connection.setRequestProperty("http.keepAlive", "false");
		}

		connection.setRequestMethod(httpMethod);
		connection.setDoInput(true);
		connection.setDoOutput(true);
		return connection;
	}

	/**
	 * Fills the headers with the current time in ms, the user, a signature over the path and the
	 * body (an empty body for anything but POST), the IMSI, the locale language and country, and
	 * the OS release. The "" + prefix turns a null result into the text "null"; X-USER and X-CPU
	 * have no prefix, so they pass through unchanged.
	 */
	private static HashMap<String, String> buildRequestHeaders(Context context, String path, String method, String body) {
		HashMap<String, String> mHeaderMap = new HashMap<String, String>();
		mHeaderMap.put(HttpUtil.X_TIME, "" + System.currentTimeMillis());
		mHeaderMap.put(HttpUtil.X_USER, DeviceInfo.getUser(context));
		if ("POST".equalsIgnoreCase(method)) {
			mHeaderMap.put(HttpUtil.X_SIGN, "" + DeviceInfo.getSign(path, body));
		} else {
			mHeaderMap.put(HttpUtil.X_SIGN, "" + DeviceInfo.getSign(path, ""));
		}
		mHeaderMap.put(HttpUtil.X_IMSI, "" + DeviceInfo.getImsi(context));
		mHeaderMap.put(HttpUtil.X_LANG, "" + Locale.getDefault().getLanguage());
		mHeaderMap.put(HttpUtil.X_COUNTRY, "" + Locale.getDefault().getCountry());
		// Only the first ABI is sent, or "" when the array is null or empty.
		String[] abis = DeviceInfo.getCpuAbi();
		String primaryAbi = "";
		if (abis != null && abis.length > 0) {
			primaryAbi = abis[0];
		}
		mHeaderMap.put(HttpUtil.X_CPU, primaryAbi);
		// The resolution header is added only when the context is an Activity.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			mHeaderMap.put(HttpUtil.X_RESOLUTION, "" + DeviceInfo.getResolution(activity));
		}
		mHeaderMap.put(HttpUtil.X_SYSTEM, "" + Build.VERSION.RELEASE);
		return mHeaderMap;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so no runtime check stops a checked exception. The method never
		// returns; its RuntimeException type only lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}

	/**
	 * Header names used as keys by buildRequestHeaders and sent unchanged by openConnection.
	 */
	public static final String X_TIME = "X-TIME";
	public static final String X_USER = "X-USER";
	public static final String X_SIGN = "X-SIGN";
	public static final String X_IMSI = "X-IMSI";
	public static final String X_LANG = "X-LANG";
	public static final String X_CPU = "X-CPU";
	public static final String X_COUNTRY = "X-COUNTRY";
	public static final String X_RESOLUTION = "X-RESOLUTION";
	public static final String X_SYSTEM = "X-SYSTEM";

}
