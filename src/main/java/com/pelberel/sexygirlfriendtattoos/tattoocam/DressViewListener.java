package com.pelberel.sexygirlfriendtattoos.tattoocam;

import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.StickerDrawable;
import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.TouchHandler;
import com.pelberel.sexygirlfriendtattoos.tattoocam.dressview.dressviewcustom;

/**
 * A long click on a bitmap sticker keeps it in the editor and asks whether to delete it.
 */
class DressViewListener implements dressviewcustom.LongClickListener {

	final DressEditor owner;

	DressViewListener(DressEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onLongClick(Object sticker, TouchHandler.SelectionState selection) {
		// Long clicks on other kinds of sticker are ignored and open no dialog.
		if (sticker instanceof StickerDrawable) {
			// Stored before the dialog opens, because ConfirmClickListener reads it from the
			// owner.
			owner.stickerDrawable = (StickerDrawable) sticker;
			owner.showDeleteDialog();
		}
	}
}
