package com.telvovel.coralads.tools;

import java.util.List;

/**
 * Receives the stored programs on the reading thread.
 */
public interface DBRequesterListener {
	/**
	 * A LinkedList in _id order; it is empty when no programs are stored.
	 */
	void onReadPrograms(List programItemList);
}
