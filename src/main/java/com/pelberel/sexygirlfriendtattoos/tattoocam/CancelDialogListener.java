/*
 * Closes the help dialog when its OK button is pressed, by cancelling the dialog the click arrives
 * with.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.content.DialogInterface;

/**
 * "OK" of the help dialog: closes it.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

	final DressEditor owner;

	CancelDialogListener(DressEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
