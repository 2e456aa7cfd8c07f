/*
 * Holds one bitmap sticker's placement: a centre, per-axis scale, a rotation in radians and the
 * axis-aligned box they produce. layout proposes a position against the current screen size, and
 * applyState feeds touch transforms in through StickerState. Both go through tryPlace, which
 * refuses a box that would keep less than 100 px on screen along either axis and otherwise stores
 * the new geometry. A fresh sticker's first accepted placement ignores the requested centre and
 * scale and puts the bitmap unscaled at the offset given to layout. draw renders the box rotated
 * about its centre, and contains hit-tests it.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.dressview;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class StickerDrawable
{
	//base
	private Bitmap bitmap;

	//touch handling flags
	private int flags = 1;

	//highlight attribs
	private boolean highlighted;
	/**
	 * Gap in px between the bitmap and the highlight rectangle drawn around it.
	 */
	private int padding = 12;
	/**
	 * Only mode 0 draws a shape, the padded rectangle.
	 */
	private int outlineMode;
	private int outlineColor = Color.WHITE;


	//dimensions
	private int screenWidth, screenHeight;
	private int bitmapWidth, bitmapHeight;
	private float left, top, right, bottom;
	/**
	 * rotation is in radians; draw converts it to degrees for Canvas.rotate.
	 */
	private float scaleX, scaleY, rotation;
	private float centerX, centerY;
	int offset[];//Left and top position used when the sticker is first placed


	//positioning mode
	private boolean placing;

	//custom attribs
	private boolean finalized;
	/**
	 * Applied to both the bitmap paint and the outline paint, on the 0-255 scale.
	 */
	private int alpha = 255;

	//sticker type
	private int type;

	public Bitmap getBitmap()
	{
		return this.bitmap;
	}

	public StickerDrawable(Bitmap bitmap, Resources resources)
	{
		this.bitmap = bitmap;
		placing = true;

		updateScreenSize(resources);
	}

	private void updateScreenSize(Resources resources)
	{
		DisplayMetrics dm = resources.getDisplayMetrics();
		// Width and height follow orientation, not the order the metrics report them: a 1080x2340
		// display gives 1080 by 2340 in portrait and 2340 by 1080 in landscape.
		screenWidth = resources.getConfiguration().orientation ==
			Configuration.ORIENTATION_LANDSCAPE ?
				Math.max(dm.widthPixels, dm.heightPixels) :
				Math.min(dm.widthPixels, dm.heightPixels);
		screenHeight = resources.getConfiguration().orientation ==
			Configuration.ORIENTATION_LANDSCAPE ?
				Math.min(dm.widthPixels, dm.heightPixels) :
				Math.max(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Builds the box as centre plus or minus half the bitmap size times the scale, tests it
	 * against the screen, and commits every field only when the test passes; a refusal changes
	 * nothing.
	 */
	private boolean tryPlace(float cx, float cy, float sx, float sy, float r)
	{
		//check boundaries
		float newWidth = (bitmapWidth / 2) * sx;
		// The halves use integer division before scaling, so a 101 px side at scale 2 gives a half
		// of 100.
		float newHeight = (bitmapHeight / 2) * sy;
		float newLeft = cx - newWidth;
		float newTop = cy - newHeight;
		float newRight = cx + newWidth;
		float newBottom = cy + newHeight;

		float MAGIC_BOUND = 100;

		// Example on a 1080x1920 screen: a 200x100 bitmap at scale 0.5 centred at (300, 400) gives
		// the box 250,375 to 350,425 and passes; centred at (1050, 400) its left of 1000 exceeds
		// 980 and it is refused.
		if(newLeft > screenWidth - MAGIC_BOUND || newRight < MAGIC_BOUND ||
			newTop > screenHeight - MAGIC_BOUND || newBottom < MAGIC_BOUND)
		{
			return false;
		}

		//make transformations
		centerX = cx;
		centerY = cy;
		scaleX = sx;
		scaleY = sy;
		rotation = r;
		left = newLeft;
		top = newTop;
		right = newRight;
		bottom = newBottom;

		//if fresh sticker, shift to the offset position
		if( placing )
		{
			// A fresh sticker needs offset already set by layout. Example: offset {40, 60} and a
			// 200x100 bitmap give the box 40,60 to 240,160, centre (140, 110), scale 1.
			this.right = bitmap.getWidth();
			this.bottom = bitmap.getHeight();

			//apply offset
			this.left = offset[0];
			this.top = offset[1];

			this.right = this.left + this.right;
			this.bottom = this.top + this.bottom;

			this.centerX = this.left + (this.right - this.left) / 2;
			this.centerY = this.top + (this.bottom - this.top) / 2;

			// Set scale to default
			scaleX = 1;
			scaleY = 1;
		}

		//reset placing flag
		placing = false;

		return true;
	}

	/**
	 * Must run before applyState on a fresh sticker, because tryPlace reads offset for the first
	 * placement. It refreshes screen size and bitmap size, then proposes a random spot for a fresh
	 * sticker or the current one pulled back on screen.
	 */
	public void layout(Resources resources, int offset[])
	{
		updateScreenSize(resources);

		this.offset = offset;
		//boundary test params
		float x, y;
		float sx, sy;

		//update bitmap dimensions
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		if(placing)
		{
			//calculate properties
			x = 100 + (float)(Math.random() * (screenWidth - 200));
			y = 100 + (float)(Math.random() * (screenHeight - 200));
			// The screen-to-bitmap ratio times a random 0 to 0.3, plus 0.2: a 1920 px screen side
			// and a 960 px bitmap side give a scale between 0.2 and 0.8.
			float randomScale = (float)((float)Math.max(screenWidth, screenHeight) /
				Math.max(bitmapWidth, bitmapHeight) * Math.random() * 0.3 + 0.2);
			sx = randomScale;
			sy = randomScale;
		}
		else
		{
			//check if still valid
			x = centerX;
			y = centerY;
			sx = scaleX;
			sy = scaleY;
			// A box whose right edge is left of 100 px, or whose left is past screenWidth - 100,
			// gets its centre moved 100 px inside that edge; scale is kept.
			if(right < 100)
				x = 100;
			else if(left > screenWidth - 100)
				x = screenWidth - 100;

			if(bottom < 100)
				y = 100;
			else if(top > screenHeight - 100)
				y = screenHeight - 100;
		}

		// The result is ignored. If the placement is refused, the old geometry stays and placing
		// remains true. The rotation is kept; a fresh sticker's is still 0.
		tryPlace(x, y, sx, sy, rotation);
	}

	private Paint paint = new Paint();

	/**
	 * Rotates the canvas about the box centre, then draws the outline before the bitmap so the
	 * outline sits behind it.
	 */
	public void draw(Canvas canvas)
	{
		paint.setAlpha(alpha);
		canvas.save();

		float cx = (right + left) / 2;
		float cy = (bottom + top) / 2;

		if( bitmap == null )
		{
			canvas.setBitmap(
				Bitmap.createBitmap(
				240,
				320,
				Bitmap.Config.ARGB_8888));
		}
		else
		{
			Rect imgSize = new Rect((int)left, (int)top, (int)right, (int)bottom);

			canvas.translate(cx, cy);
			// Radians to degrees: a rotation of pi/2 draws at 90 degrees.
			canvas.rotate(rotation*180/(float) Math.PI);
			canvas.translate(-cx, -cy);


			if(this.isHighlighted()) {

				Paint outlinePaint = new Paint();
				outlinePaint.setColor(outlineColor);
				outlinePaint.setAlpha(alpha);

				Path path = new Path();

				//create highlighted outline
				switch(outlineMode)
				{
					// With padding 12, the box 40,60 to 240,160 gets an outline rectangle from
					// 28,48 to 252,172.
					case 0: canvas.drawRect(new Rect((int)left-padding, (int)top-padding, (int)right+padding, (int)bottom+padding), outlinePaint);
						break;
				}

				if(outlineMode != 0) canvas.drawPath(path, outlinePaint);
			}


			canvas.drawBitmap(bitmap, null, imgSize, paint);
			canvas.restore();
		}
	}

	/**
	 * Tests the stored box as if unrotated, edges included, so a rotated sticker is hit on its
	 * unrotated rectangle.
	 */
	public boolean contains(float x, float y)
	{
		return x >= left && x <= right && y >= top && y <= bottom;
	}

	/**
	 * flags is 1 and this class never changes it, so bit 2 is clear and both axes take
	 * state.getScaleX(); the result says whether tryPlace accepted the transform.
	 */
	public  boolean applyState(StickerState state)
	{
		return tryPlace(state.getPosX(), state.getPosY(),
						(flags & 2) != 0 ? state.getScaleY() : state.getScaleX(),
						(flags & 2) != 0 ? state.getScaleZ() : state.getScaleX(),
						state.getRotation());
	}

	public float getCenterX()
	{
		return centerX;
	}

	public float getCenterY()
	{
		return centerY;
	}

	public float getScaleX()
	{
		return scaleX;
	}

	public float getScaleY()
	{
		return scaleY;
	}

	public float getRotation()
	{
		return rotation;
	}

	public int getType()
	{
		return type;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public boolean isFinalized() {
		return finalized;
	}






	/**
	 * Transform snapshot passed between the view and the touch handling; each has-flag marks
	 * whether its value counts, and the getters fall back to scale 1 and rotation 0 when it is
	 * clear.
	 */
	public static class StickerState
	{
		float posX, posY;
		float scaleX, scaleY, scaleZ;
		float rotation;

		boolean hasScaleX, hasScaleY, hasRotation;

		/**
		 * A zero scale is stored as 1 so the box can't collapse; the has-flags are left as they
		 * were.
		 */
		protected void setTransform(float posX, float posY,
									float scaleX, float scaleY, float scaleZ, float rotation)
		{
			this.posX = posX;
			this.posY = posY;
			this.scaleX = scaleX != 0 ? scaleX : 1;
			this.scaleY = scaleY != 0 ? scaleY : 1;
			this.scaleZ = scaleZ != 0 ? scaleZ : 1;
			this.rotation = rotation;
		}

		/**
		 * Same zero-to-1 rule as setTransform, plus the flags that decide which values the getters
		 * return.
		 */
		public void setTransformWithFlags(float posX, float posY,
										  boolean hasScaleX, float scaleX,
										  boolean hasScaleY, float scaleY, float scaleZ,
										  boolean hasRotation, float rotation)
		{
			this.posX = posX;
			this.posY = posY;

			this.hasScaleX = hasScaleX;
			this.scaleX = scaleX != 0 ? scaleX : 1;
			this.hasScaleY = hasScaleY;
			this.scaleY = scaleY != 0 ? scaleY : 1;
			this.scaleZ = scaleZ != 0 ? scaleZ : 1;
			this.hasRotation = hasRotation;
			this.rotation = rotation;
		}

		public float getPosX()
		{
			return posX;
		}

		public float getPosY()
		{
			return posY;
		}

		public float getScaleX()
		{
			return hasScaleX ? scaleX : 1;
		}

		public float getScaleY()
		{
			return hasScaleY ? scaleY : 1;
		}

		public float getScaleZ()
		{
			return hasScaleY ? scaleZ : 1;
		}

		public float getRotation()
		{
			return hasRotation ? rotation : 0;
		}
	}
}
