package com.telvovel.coralads.tools;

/**
 * Result of Updater.updateProgramList; called on the updater's thread.
 */
public interface UpdaterListener {
	void onSuccsess();

	/**
	 * errorStr is the exception's message and can be null.
	 */
	void onError(String errorStr);
}
