package com.telvovel.coralads.tools;

/**
 * Told when the user leaves the dialog to exit.
 */
public interface ExitListiner {
	/**
	 * Only the exit choice is reported; staying gives no call.
	 */
	void onYes();
}
