/*
 * Broadcast receiver that passes the package name from three database change actions to a
 * PackageChangeListener.
 */
package com.selnenia.adsdk.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnenia.adsdk.ui.PackageChangeListener;
import com.selnenia.adsdk.utils.StringUtil;

public class PackageChangeReceiver extends BroadcastReceiver {

    /**
     * This is null when the no-argument constructor is used, and every broadcast is then ignored.
     */
    PackageChangeListener l;

    public PackageChangeReceiver() {
        super();
    }

    public PackageChangeReceiver(PackageChangeListener l) {
        super();
        this.l = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.nineapps.android.db.update")
                || intent.getAction().equals("com.nineapps.android.db.insert")
                || intent.getAction().equals("com.nineapps.android.db.delete")) {
            String packageName = intent.getStringExtra("packageName");
            // An empty or missing packageName extra is dropped without calling the listener.
            if (!StringUtil.isEmpty(packageName) && l != null) {
                l.onPackageChanged(packageName);
            }
        }
    }
}
