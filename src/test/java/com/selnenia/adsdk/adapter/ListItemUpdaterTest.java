/*
 * Checks that ListItemUpdater fills each row's button text, download-state tag, progress and
 * percent from the downloading and downloaded tables and from DownloadManager's update map. The
 * adapter holds one entry that is not an app, plus apps in each state. All seven rows are
 * enqueued, then the main looper is idled until the last row has text.
 */
package com.selnenia.adsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnenia.adsdk.TagKeys;
import com.selnenia.adsdk.db.DbHelper;
import com.selnenia.adsdk.model.AppInfo;
import com.selnenia.adsdk.ui.ListItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListItemUpdaterTest {

    /**
     * This builds a downloading row: the package, a status code, and the total and downloaded
     * counts.
     */
    static ContentValues downloading(String pkg, int status, int total, int downloaded) {
        ContentValues values = new ContentValues();
        values.put("file_package_name", pkg);
        values.put("status", status);
        values.put("total", total);
        values.put("downloaded", downloaded);
        return values;
    }

    @Test
    public void enqueueShowsEachRowsState() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The first row is no app: it is left as it is, and the rows after it are still done.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(ctx, 0, Arrays.asList("no app",
                new AppInfo("p.none", "1"), new AppInfo("p.stop", "1"), new AppInfo("p.cont", "1"),
                new AppInfo("p.inst", "1"), new AppInfo("p.newer", "4"), new AppInfo("p.open", "3")));
        SQLiteDatabase db = DbHelper.getInstance(ctx).getWritableDatabase();
        // Status 0 with 512 of 2048 done gives row 2 "Stop" and progress 25.
        db.insert("downloading", null, downloading("p.stop", 0, 2048, 512));
        // Status 3 with 2537 of 10000 done gives row 3 "Continue" and 25.37%, shown with one
        // decimal as "25.4%".
        db.insert("downloading", null, downloading("p.cont", 3, 10000, 2537));
        ContentValues done = new ContentValues();
        done.put("file_package_name", "p.inst");
        // A package in the downloaded table gives "Install" with tag 1.
        db.insert("downloaded", null, done);
        // Both map entries carry 3. The app built with "4" gets no text and no tag, while the one
        // built with "3" gets "Open" with tag 2.
        DownloadManager.getInstance().getAppInfoMap().put("p.newer", new AppUpdateInfo("/a.apk", 3));
        DownloadManager.getInstance().getAppInfoMap().put("p.open", new AppUpdateInfo("/b.apk", 3));

        ListItemUpdater updater = new ListItemUpdater(adapter, ctx);
        ListItem[] rows = new ListItem[7];
        for (int i = 0; i < rows.length; i++) {
            // A horizontal, determinate bar reports the progress value that was set on it.
            ProgressBar bar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(false);
            rows[i] = new ListItem(new LinearLayout(ctx), new LinearLayout(ctx), new LinearLayout(ctx),
                    new View(ctx), new TextView(ctx), bar, new TextView(ctx));
            // Each row's position i is also its adapter index.
            updater.enqueue(rows[i], i, false);
        }
        // one worker, in order: the last row done means all are
        for (int i = 0; i < 500 && rows[6].buttonText.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String[] texts = { "", "Download", "Stop", "Continue", "Install", "", "Open" };
        // "p.none" has no rows and no map entry, so it gets "Download" with tag 3. The row that is
        // not an app keeps empty text and a null tag.
        Object[] tags = { null, 3, 0, 0, 1, null, 2 };
        for (int i = 0; i < rows.length; i++) {
            assertEquals(texts[i], rows[i].buttonText.getText().toString());
            assertEquals(tags[i], rows[i].actionButton.getTag(TagKeys.DOWNLOAD_STATE));
        }
        assertEquals(25, rows[2].progressBar.getProgress());
        assertEquals(View.VISIBLE, rows[3].progressLayout.getVisibility());
        assertEquals(View.GONE, rows[3].infoLayout.getVisibility());
        assertEquals("25.4%", rows[3].percentText.getText().toString());
    }
}
