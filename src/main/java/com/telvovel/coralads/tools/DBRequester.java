package com.telvovel.coralads.tools;

import android.content.Context;

/**
 * Reads the stored programs off the main thread and hands them to its listener.
 */
public class DBRequester {
	DBRequesterListener listener;

	public DBRequester(DBRequesterListener listener) {
		this.listener = listener;
	}

	public void readPrograms(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The listener runs on this worker thread, so any view changes must be posted to
				// the main thread.
				listener.onReadPrograms(new ProgramsDB(context).readPrograms());
			}
		}).start();
	}
}
