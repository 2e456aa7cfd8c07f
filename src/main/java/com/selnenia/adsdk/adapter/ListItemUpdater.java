/*
 * Works out, off the main thread, which download action each list row should show for its app,
 * then applies that look on the main thread. enqueue wraps a row view and its adapter position in
 * an UpdateTask, puts it on a lazily created queue and starts one UpdateWorker the first time. The
 * worker runs tasks one by one. Each task reads the app, the update map and the downloading and
 * downloaded tables, picks a state code and posts itself to the handler, which calls the matching
 * show method. The updater must be built on a thread with a Looper, because its handler binds to
 * the thread that creates it.
 */
package com.selnenia.adsdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Adapter;

import com.selnenia.adsdk.TagKeys;
import com.selnenia.adsdk.db.DbHelper;
import com.selnenia.adsdk.model.AppInfo;
import com.selnenia.adsdk.ui.ListItem;

import java.text.DecimalFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ListItemUpdater {

    private Adapter adapter = null;
    private Context context = null;
    private DownloadManager downloadManager = null;
    /**
     * Unbounded queue shared by enqueue, which adds tasks on the caller's thread, and the worker,
     * which takes them; it is created on the first enqueue.
     */
    private BlockingQueue taskQueue = null;
    /**
     * Set on the first enqueue and never cleared, so one worker serves every later task.
     */
    private UpdateWorker workerThread = null;
    /**
     * Built with the no-argument Handler constructor, so it delivers to the Looper of the thread
     * that creates this object, and every show method runs there.
     */
    private Handler handler = new UpdateHandler(this); // 绑定主线程的handler


    public ListItemUpdater(Adapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
        downloadManager = DownloadManager.getInstance();
    }

    /***
     * 未下载的效果
     * 
     * @param task
     */
    final void showDownloadState(UpdateTask task) {
        task.view.infoLayout.setVisibility(View.VISIBLE);
        task.view.progressLayout.setVisibility(View.GONE);
        task.view.actionButton.setClickable(false);
        // Tag value 3 marks the plain Download state on both the button and the whole row under
        // TagKeys.DOWNLOAD_STATE.
        task.view.actionButton.setTag(TagKeys.DOWNLOAD_STATE, 3);
        task.view.itemLayout.setTag(TagKeys.DOWNLOAD_STATE, 3);
        task.view.buttonText.setText("Download");
        // The drawable is looked up by name in the host app's package at runtime; if none exists,
        // getIdentifier returns 0 and the background is cleared.
        task.view.actionButton.setBackgroundResource(context.getResources().getIdentifier(
                "com_selnenia_adsdk_download", "drawable", context.getPackageName()));
    }

    /***
     *  下载中状态效果
     * 
     * @param task
     */
    @SuppressLint("ResourceAsColor")
    final void showProgressState(UpdateTask task) {
        // Casting to double avoids integer division, and a total of 0 gives 0 instead of dividing
        // by zero. Example: 512 of 2048 gives 0.25, so the bar is set to 25.
        double percent = task.total == 0 ? 0 : (double) task.downloaded / task.total;
        // Status 0 or 5 shows Stop without refreshing the percent text. Status 3 shows Continue
        // and makes the row clickable. Any other status shows Stop and updates the percent text.
        if (task.status == 0
                || task.status == 5) {
            task.view.actionButton.setClickable(true);
            task.view.itemLayout.setClickable(false);
            task.view.progressLayout.setVisibility(View.VISIBLE);
            task.view.infoLayout.setVisibility(View.GONE);
            task.view.actionButton.setBackgroundResource(context.getResources().getIdentifier(
                    "com_selnenia_adsdk_stop", "drawable", context.getPackageName()));
            task.view.buttonText.setText("Stop");
            task.view.progressBar.setProgress((int) (percent * 100));
        } else if (task.status == 3) {
            task.view.actionButton.setClickable(true);
            task.view.itemLayout.setClickable(true);
            task.view.progressLayout.setVisibility(View.VISIBLE);
            task.view.infoLayout.setVisibility(View.GONE);
            task.view.actionButton.setBackgroundResource(context.getResources().getIdentifier(
                    "com_selnenia_adsdk_contine", "drawable", context.getPackageName()));
            task.view.buttonText.setText("Continue");
            task.view.progressBar.setProgress((int) (percent * 100));
            
            // With the pattern #.#%, 0.25 prints as 25% and one third as 33.3%.
            DecimalFormat df=new DecimalFormat("#.#%"); //设置显示的格式
            task.view.percentText.setText(df.format(percent)); 
        } else {
            task.view.actionButton.setClickable(true);
            task.view.itemLayout.setClickable(false);
            task.view.progressLayout.setVisibility(View.VISIBLE);
            task.view.infoLayout.setVisibility(View.GONE);
            task.view.actionButton.setBackgroundResource(context.getResources().getIdentifier(
                    "com_selnenia_adsdk_stop", "drawable", context.getPackageName()));
            task.view.buttonText.setText("Stop");
            task.view.actionButton.setClickable(true);
            task.view.progressBar.setProgress((int) (percent * 100));
            DecimalFormat df=new DecimalFormat("#.#%"); //设置显示的格式
            task.view.percentText.setText(df.format(percent)); 
        }
        // Every progress variant records tag 0, whichever button label it shows.
        task.view.actionButton.setTag(TagKeys.DOWNLOAD_STATE, 0);
        task.view.itemLayout.setTag(TagKeys.DOWNLOAD_STATE, 0);
    }

    /***
     *  安装状态效果
     *  
     * @param task
     */
    @SuppressLint("ResourceAsColor")
    final void showInstallState(UpdateTask task) {
        task.view.actionButton.setClickable(true);
        task.view.itemLayout.setClickable(false);
        task.view.progressLayout.setVisibility(View.GONE);
        task.view.infoLayout.setVisibility(View.VISIBLE);
        // Tag 1 records the Install state; the row itself is not clickable here.
        task.view.actionButton.setTag(TagKeys.DOWNLOAD_STATE, 1);
        task.view.itemLayout.setTag(TagKeys.DOWNLOAD_STATE, 1);
        task.view.actionButton.setBackgroundResource(context.getResources().getIdentifier(
                "com_selnenia_adsdk_install", "drawable", context.getPackageName()));
        task.view.buttonText.setText("Install");
    }

    /***
     * 打开状态效果
     * 
     * @param task
     */
    final void showOpenState(UpdateTask task) {
        task.view.actionButton.setClickable(true);
        task.view.itemLayout.setClickable(false);
        task.view.progressLayout.setVisibility(View.GONE);
        task.view.infoLayout.setVisibility(View.VISIBLE);
        // Tag 2 records the Open state.
        task.view.actionButton.setTag(TagKeys.DOWNLOAD_STATE, 2);
        task.view.itemLayout.setTag(TagKeys.DOWNLOAD_STATE, 2);
        task.view.actionButton.setBackgroundResource(context.getResources().getIdentifier(
                "com_selnenia_adsdk_open", "drawable", context.getPackageName()));
        task.view.buttonText.setText("Open");
    }

    /***
     * 空状态效果
     * 
     * @param task
     */
    final void showEmptyState(UpdateTask task) {
        // State code 4 leaves the row exactly as it was.
        return;
    }

    /**
     * The look changes later, on the handler's thread, once the worker reaches this task.
     */
    public void enqueue(ListItem view, int position, boolean isUpdate) {
        UpdateTask u = new UpdateTask(view, position, isUpdate);
        try {
            // if the queue isn't created yet, create it
            if (taskQueue == null) {
                taskQueue = new LinkedBlockingQueue();
            }
            // The queue has no bound, so put does not wait, and tasks run in the order they were
            // put.
            taskQueue.put(u);

            // if the worker thread isn't running, create a new one
            if (workerThread == null) {
                workerThread = new UpdateWorker();
                workerThread.start();
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /***
     * 显示状态逻辑
     * 
     */
    class UpdateWorker extends Thread {

        UpdateTask currentTask = null;

        @Override
        public void run() {
            // The loop has no exit: take blocks while the queue is empty, and after an interrupt
            // is printed the loop goes back to waiting.
            while (true) {
                try {
                    // block if there's no any item in the queue
                    currentTask = (UpdateTask) taskQueue.take();
                    if (currentTask != null)
                        currentTask.run();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

        }
    } // UpdateWorker


    /**
     * One task is made per enqueue call. The worker fills status, total, downloaded and savedPath
     * before posting it, and the main thread reads them after the message arrives.
     */
    class UpdateTask implements Runnable {

        public ListItem view;
        public int position = -1;
        public boolean isUpdate = false;
        public String savedPath;
        public int status;
        public int total;
        public int downloaded;


        public UpdateTask(ListItem itemView, int position, boolean isUpdate) {
            this.view = itemView;
            this.position = position;
            this.isUpdate = isUpdate;
        }

        /**
         * Each run sends at most one message, carrying the state code and this task.
         */
        private void dispatch(Message msg, int state, Object objects) {
            msg.what = state;
            msg.obj = objects;
            handler.sendMessage(msg);
        }

        @Override
        public void run() {
            // Rows whose item is not an AppInfo have no download state: they are left as they are,
            // and the worker goes on with the next row.
            AppInfo app = adapter.getItem(position) instanceof AppInfo ? (AppInfo) adapter
                    .getItem(position) : null;
            if (app == null) {
                return;
            }
            downloadManager = DownloadManager.getInstance();
            // A null map, or no entry for the package, means no update record, so the update
            // branch is skipped.
            AppUpdateInfo update = downloadManager.getAppInfoMap() != null ? (AppUpdateInfo) downloadManager
                    .getAppInfoMap().get(app.getPackageName()) : null;

            boolean hasUpdate = update != null;

            String selection = "file_package_name=?";
            String downloadingSelection = "file_package_name=?";
            String[] selectionArgs = new String[] { app.getPackageName() };
            // Both tables are queried by package name. What matters is whether each has a row,
            // plus the first downloading row's values.
            Cursor downloadedCursor = DbHelper.getInstance(context).query("downloaded", null,
                    selection, selectionArgs, null);
            Cursor downloadingCursor = DbHelper.getInstance(context).query("downloading", null,
                    downloadingSelection, selectionArgs, null);
            boolean isOnDownload = downloadingCursor.getCount() > 0;
            boolean isDownloaded = downloadedCursor.getCount() > 0;
            Message msg = Message.obtain();

            // The order sets precedence: an in-progress download wins over a finished one, which
            // wins over an update record. With none of these, the row shows Download (code 3).
            if (isOnDownload) {
                downloadingCursor.moveToFirst();
                // Columns are read by index, so these values rely on the column order of the
                // downloading rows.
                status = downloadingCursor.getInt(3);
                downloaded = downloadingCursor.getInt(5);
                total = downloadingCursor.getInt(4);
                dispatch(msg, 0, this);

            } else if (isDownloaded) {
                downloadedCursor.moveToFirst();
                dispatch(msg, 1, this);

            } else if (hasUpdate) {
                // With isUpdate set, an update record gives code 4 and the view is left unchanged.
                if (isUpdate) {
                    dispatch(msg, 4, this);
                } else {
                    savedPath = update.filePath;
                    int latestVersion = update.versionCode;
                    int currentVersion = Integer.valueOf(app.getVersionCode());
                    // Example: installed version 12 against a record of 10 gives 4 (no change); 10
                    // against 10 or 12 gives 2, the Open look.
                    if (currentVersion > latestVersion) {
                        dispatch(msg, 4, this);
                    } else {
                        dispatch(msg, 2, this);
                    }
                }
            } else {
                dispatch(msg, 3, this);
            }
            // The cursors are closed after dispatch; the posted task holds only ints copied out of
            // them.
            downloadedCursor.close();
            downloadingCursor.close();
        }
    }
}
