package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.content.DialogInterface;

/**
 * "Cancel" of the save dialog: closes it without saving.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

	final DressEditor owner;

	DismissClickListener(DressEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// dismiss() skips the dialog's cancel listener, unlike the buttons of the other dialogs.
		dialog.dismiss();
	}
}
