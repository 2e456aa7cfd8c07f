package com.ads.mediation.sdk.http;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Logging and the device values that the mediation SDK sends: ids, hashes and the request headers.
 */
public class DeviceInfo {
	private static final String TAG = "AdMediation";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	/**
	 * The tag is the string itself, or the simple class name of any other object.
	 */
	public static void log(Object tag, String msg) {
		// A null tag throws NullPointerException from getClass.
		Log.d(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg);
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

	/** The Android id of the device; null when the device has none. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static long getTimestamp() {
		return System.currentTimeMillis();
	}

	/** The MD5 of the UTF-8 text as 32 lower-case hex digits. */
	public static String hash(String text) {
		try {
			// Every Java platform must support MD5 and UTF-8, so neither catch is reached in
			// practice.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The 0xff mask stops negative bytes from sign-extending, and %02x pads to two
				// digits, so 0x0a gives "0a". Sixteen bytes give 32 digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** The user is the device: the hash of its Android id. */
	public static String getUser(Context context) {
		// String.valueOf turns a null id into "null", so every device without an id gets the same
		// hash.
		return hash(String.valueOf(getDeviceId(context)));
	}

	/** Signs a request: the hash of its path followed by its body. */
	public static String getSign(String path, String body) {
		// Path and body are joined with no separator, so "/config" with "{}" hashes "/config{}".
		return hash(path + body);
	}

	/**
	 * The subscriber id, or empty when there is none or the app may not read it (from Android 10
	 * only privileged apps may).
	 */
	public static String getImsi(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String[] getCpuAbi() {
		// Returns the platform array itself, in order of preference, so callers must not modify
		// it.
		return Build.SUPPORTED_ABIS;
	}

	/** The screen size in pixels, as "widthxheight". */
	public static String getResolution(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// Gives the size the display reports for apps, for example "1080x1920".
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels + "x" + dm.heightPixels;
	}
}
