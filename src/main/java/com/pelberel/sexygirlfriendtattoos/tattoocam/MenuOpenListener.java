/*
 * Swaps the editor's arrow image to the up arrow when the top-menu animation it listens to begins.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Puts the up arrow back when the top menu slides in.
 */
class MenuOpenListener implements Animation.AnimationListener {

	final DressEditor owner;

	MenuOpenListener(DressEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * The arrow changes at the start of the slide, not at its end; the other two callbacks do
	 * nothing.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		((ImageView) owner.findViewById(R.id.topDownButtonImage)).setImageResource(R.drawable.up_arrow);
	}
}
