package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.content.DialogInterface;

/**
 * "Yes" of the delete dialog: removes the long-clicked sticker.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

	final DressEditor owner;

	ConfirmClickListener(DressEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Removes the sticker that DressViewListener stored before opening the dialog; a later
		// long click replaces that sticker.
		owner.dressView.removeSticker(owner.stickerDrawable);
	}
}
