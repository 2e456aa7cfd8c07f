package com.selnenia.adsdk.model;

/**
 * An app shown in the list: its package name and the version code it has, as text.
 */
public class AppInfo {
	private String packageName;
	/**
	 * Text, not int: as strings "10" sorts before "9", so parse the value before comparing
	 * versions.
	 */
	private String versionCode;

	public AppInfo(String packageName, String versionCode) {
		this.packageName = packageName;
		this.versionCode = versionCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getVersionCode() {
		return versionCode;
	}
}
