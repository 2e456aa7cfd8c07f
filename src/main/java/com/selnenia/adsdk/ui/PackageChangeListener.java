package com.selnenia.adsdk.ui;

/**
 * Told the package name of an app whose download entry changed.
 */
public interface PackageChangeListener {

    /**
     * Receives the package name, the key that both download tables use.
     */
    void onPackageChanged(String packageName);
}
