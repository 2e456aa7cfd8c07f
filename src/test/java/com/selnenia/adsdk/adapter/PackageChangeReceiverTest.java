/*
 * Checks that PackageChangeReceiver hands its callback the packageName extra only for the db
 * update action, and only when the extra is not empty.
 */
package com.selnenia.adsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {

    @Test
    public void passesPackageOfDbBroadcastsOnly() {
        Context ctx = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.nineapps.android.db.update");
        filter.addAction("other.action");
        // The filter accepts both actions, so dropping other.action must be the receiver's own
        // doing.
        ctx.registerReceiver(new PackageChangeReceiver(got::add), filter, Context.RECEIVER_NOT_EXPORTED);
        ctx.sendBroadcast(new Intent("com.nineapps.android.db.update").putExtra("packageName", "p.one"));
        ctx.sendBroadcast(new Intent("other.action").putExtra("packageName", "p.two"));
        // An empty package name on the right action must also be dropped.
        ctx.sendBroadcast(new Intent("com.nineapps.android.db.update").putExtra("packageName", ""));
        // The broadcasts are delivered on the main looper, so idling it runs the receiver before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("p.one"), got);
    }
}
