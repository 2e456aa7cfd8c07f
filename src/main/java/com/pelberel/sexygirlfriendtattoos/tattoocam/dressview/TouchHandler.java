package com.pelberel.sexygirlfriendtattoos.tattoocam.dressview;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns touch events into sticker transforms: one finger drags the sticker found under it, two
 * fingers scale it by the change of their distance and rotate it by the change of their angle.
 * A press held still past the long-press timeout is reported as a long click.
 */
public class TouchHandler
{
	/**
	 * The view side of the touch handling: finds, reads and moves the stickers.
	 */
	public interface StickerCallback
	{
		/** Returns the sticker under the selection point, or null. */
		Object findStickerAt(SelectionState selection);

		/** Called on every touch event with the touched sticker (or null) and the fingers. */
		void updateSelection(Object sticker, SelectionState selection);

		/** Fills state with the sticker's current position, scale and rotation. */
		void fillTransform(Object sticker, StickerDrawable.StickerState state);

		/** Moves the sticker to state; returns false when the sticker refuses it. */
		boolean applyTransform(Object sticker, StickerDrawable.StickerState state, SelectionState selection);

		/** Called when a sticker has been pressed still past the long-press timeout. */
		void dispatchLongClick(Object sticker, SelectionState selection);
	}

	/**
	 * The fingers of the current touch: their positions and pressures, and their midpoint.
	 */
	public static class SelectionState
	{
		private boolean touching;
		private int pointerCount;
		/**
		 * Start as empty arrays, so the getters never return null before the first event.
		 */
		private float[] xs = new float[0], ys = new float[0], pressures = new float[0];
		private float x, y;

		/** Reads the pointers of the event; x, y become their midpoint. */
		void set(MotionEvent event, boolean touching)
		{
			this.touching = touching;
			pointerCount = event.getPointerCount();
			// New arrays for each event; arrays taken earlier through the getters keep their old
			// values.
			xs = new float[pointerCount];
			ys = new float[pointerCount];
			pressures = new float[pointerCount];
			x = 0;
			y = 0;
			for(int i = 0; i < pointerCount; i++)
			{
				xs[i] = event.getX(i);
				ys[i] = event.getY(i);
				pressures[i] = event.getPressure(i);
				// Each coordinate is divided before it is added, so the sum is the mean: fingers
				// at x 100 and x 300 give x 200.
				x += xs[i] / pointerCount;
				y += ys[i] / pointerCount;
			}
		}

		public void set(SelectionState other)
		{
			touching = other.touching;
			pointerCount = other.pointerCount;
			// Cloned, so writes through the getters of one state do not reach the other.
			xs = other.xs.clone();
			ys = other.ys.clone();
			pressures = other.pressures.clone();
			x = other.x;
			y = other.y;
		}

		public boolean isTouching()
		{
			return touching;
		}

		public int getPointerCount()
		{
			return pointerCount;
		}

		/**
		 * Returns the internal array; callers must not write to it.
		 */
		public float[] getXs()
		{
			return xs;
		}

		public float[] getYs()
		{
			return ys;
		}

		public float[] getPressures()
		{
			return pressures;
		}

		public float getX()
		{
			return x;
		}

		public float getY()
		{
			return y;
		}
	}

	private final StickerCallback callback;
	private final SelectionState current = new SelectionState();
	private final StickerDrawable.StickerState start = new StickerDrawable.StickerState();
	/**
	 * This scratch state is reused for every transform, so a callback that keeps it must copy it.
	 */
	private final StickerDrawable.StickerState state = new StickerDrawable.StickerState();
	/**
	 * Uses the main looper, so the long press runs on the UI thread, where touch events arrive.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable longPress = new LongPressRunnable();
	private Object sticker;
	//pointer count, midpoint, finger distance and angle when the gesture (re)started
	private int startCount;
	private float startX, startY, startDistance, startAngle;
	/**
	 * The midpoint at ACTION_DOWN. The long press is cancelled once the midpoint moves farther
	 * than the touch slop from it.
	 */
	private float downX, downY;

	public TouchHandler(StickerCallback callback)
	{
		this.callback = callback;
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			current.set(event, true);
			// Found once per gesture; fingers added later move this same sticker.
			sticker = callback.findStickerAt(current);
			downX = current.getX();
			downY = current.getY();
			// Runs after sticker is set, so start receives that sticker's transform.
			startGesture();
			// Posted only over a sticker; a press held still past the timeout fires it once.
			if(sticker != null) handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
			break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_MOVE:
			current.set(event, true);
			// A new finger count starts the gesture again from where the sticker is now.
			if(current.getPointerCount() != startCount)
			{
				// Adding or lifting a finger also rules out a long press.
				handler.removeCallbacks(longPress);
				startGesture();
			}
			else
			{
				// Slop is measured from the first down point, not from the gesture start.
				if(Math.hypot(current.getX() - downX, current.getY() - downY) > ViewConfiguration.getTouchSlop())
					handler.removeCallbacks(longPress);
				// The first move with an unchanged finger count already applies a transform.
				if(sticker != null) transform();
			}
			break;
			case MotionEvent.ACTION_POINTER_UP:
			// The event still counts the lifting finger, so nothing restarts here; the next move
			// sees the lower count and restarts the gesture.
			current.set(event, true);
			break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(longPress);
			current.set(event, false);
			// Reported with touching false before the sticker is cleared, so the view can end its
			// selection.
			callback.updateSelection(sticker, current);
			sticker = null;
			// Returns here, so updateSelection is not called a second time below.
			return true;
		}
		callback.updateSelection(sticker, current);
		return true;
	}

	private void startGesture()
	{
		startCount = current.getPointerCount();
		startX = current.getX();
		startY = current.getY();
		startDistance = distance();
		startAngle = angle();
		if(sticker != null) callback.fillTransform(sticker, start);
	}

	private void transform()
	{
		float factor = 1, turn = 0;
		if(startCount > 1)
		{
			// The factor is relative to the start: fingers that go from 100 px apart to 150 px
			// give 1.5. The turn is in radians, as atan2 returns them.
			factor = distance() / startDistance;
			turn = angle() - startAngle;
		}
		// Position follows the midpoint's shift since the start; the has-flags are kept from the
		// start state.
		state.setTransformWithFlags(start.getPosX() + current.getX() - startX,
				start.getPosY() + current.getY() - startY,
				start.hasScaleX, start.getScaleX() * factor,
				start.hasScaleY, start.getScaleY() * factor, start.getScaleZ() * factor,
				start.hasRotation, start.getRotation() + turn);
		// A false return is ignored; the next move recomputes from start anyway.
		callback.applyTransform(sticker, state, current);
	}

	private float distance()
	{
		// Both helpers return 0 with fewer than two fingers; transform uses them only when the
		// gesture started with more than one finger.
		if(current.getPointerCount() < 2) return 0;
		// Only the first two pointers count: a third finger moves the midpoint but changes neither
		// scale nor rotation.
		return (float) Math.hypot(current.getXs()[1] - current.getXs()[0], current.getYs()[1] - current.getYs()[0]);
	}

	private float angle()
	{
		if(current.getPointerCount() < 2) return 0;
		return (float) Math.atan2(current.getYs()[1] - current.getYs()[0], current.getXs()[1] - current.getXs()[0]);
	}

	class LongPressRunnable implements Runnable
	{
		@Override
		public void run()
		{
			// Checked again because ACTION_UP clears the sticker; the pending run is removed there
			// too.
			if(sticker != null) callback.dispatchLongClick(sticker, current);
		}
	}
}
