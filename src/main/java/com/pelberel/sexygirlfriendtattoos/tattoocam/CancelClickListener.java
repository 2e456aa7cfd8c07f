package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.content.DialogInterface;

/**
 * "No" of the delete dialog: keeps the sticker and closes the dialog.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	/**
	 * Held, but onClick does not use it.
	 */
	final DressEditor owner;

	CancelClickListener(DressEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel() also runs the dialog's cancel listener, unlike dismiss().
		dialog.cancel();
	}
}
