/*
 * Loads an animation resource, attaches the listener before the animation starts so no callback is
 * missed, then runs it on the view.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationHelper
{
	public static void animate(Context context, View view, int animationId, Animation.AnimationListener listener)
	{
		Animation animation = AnimationUtils.loadAnimation(context, animationId);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}
}
