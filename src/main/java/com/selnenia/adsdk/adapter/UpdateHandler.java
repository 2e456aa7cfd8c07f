/*
 * Turns the state codes posted by ListItemUpdater tasks into calls to the owner's show methods, on
 * the thread whose Looper this handler is bound to.
 */
package com.selnenia.adsdk.adapter;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final ListItemUpdater owner;

    UpdateHandler(ListItemUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        ListItemUpdater.UpdateTask task = (ListItemUpdater.UpdateTask) msg.obj;
        if (task == null)
            return;

        // Codes 0 to 4 match the task's dispatch values; any other code is ignored.
        switch (msg.what) {

            case 0 :
                owner.showProgressState(task);
                break;

            case 1 :
                owner.showInstallState(task);
                break;

            case 2 :
                owner.showOpenState(task);
                break;

            case 3 :
                owner.showDownloadState(task);
                break;

            case 4 :
                owner.showEmptyState(task);
                break;
        }
    }
}
