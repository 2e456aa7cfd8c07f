/*
 * Places and draws one line of text under the same bound rule as the bitmap sticker: tryPlace
 * refuses a box that would keep less than 100 px on screen along either axis, otherwise stores
 * position, scale and rotation and resizes the paint to the scaled text size. The box width
 * follows the measured text, its bottom is the text baseline, and draw rotates about the box
 * centre. applyState is the entry point for touch transforms; until one is accepted, the position
 * and scale fields stay 0.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.dressview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class TextSticker
{
    //base
    public String text;
    public int color;

    //common
    private int flags;

    //dimensions
    private int screenWidth, screenHeight;

    /**
     * Unscaled size; each accepted placement sets the paint to this times the scale.
     */
    private float textSize;
    private Paint paint = new Paint();
    private float posX, posY;
    private float scaleX, scaleY, rotation;

    //custom attribs
    private boolean finalized;
    /**
     * Measured once at construction from textSize; tryPlace scales their halves for its bound
     * test.
     */
    private int width, height;
    private float left, top, right, bottom;

    /**
     * The box starts as the text measured at textSize; the bounds are the current screen's.
     */
    public TextSticker(String text, int color, float textSize, Resources resources)
    {
        this.text = text;
        this.color = color;
        this.textSize = textSize;
        getPaint().setTextSize(textSize);
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Raw display size, not swapped for orientation.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        width = (int) getPaint().measureText(text);
        height = (int) textSize;
    }

    public float getPosX()
    {
        return posX;
    }

    /**
     * Returns TextSticker's PosY.
     */
    public float getPosY()
    {
        return posY;
    }

    public float getScaleX()
    {
        return scaleX;
    }

    public float getScaleY()
    {
        return scaleY;
    }

    /**
     * Returns TextSticker's Rotation.
     */
    public float getRotation()
    {
        return rotation;
    }

    /**
     * Gets paint.
     */
    public Paint getPaint()
    {
        return paint;
    }

    public boolean isFinalized() {
        return finalized;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        // The centre is taken before right is re-measured below, so the pivot is the box as it
        // stood before this call.
        float cx = (right + left) / 2;
        float cy = (bottom + top) / 2;

        getPaint().setColor(color);
        Rect txtRect = new Rect((int)left, (int)top, (int)right, (int)bottom);
        // Keeps right matching the text width at the paint's current size, so contains stays in
        // step with what is drawn.
        this.right=left+getPaint().measureText(text);
        canvas.translate(cx, cy);
        canvas.rotate(rotation*180/(float) Math.PI);
        canvas.translate(-cx, -cy);

        // The baseline sits on bottom, so descenders fall below the box.
        canvas.drawText(text, left, bottom, getPaint());
        canvas.restore();
    }

    public boolean contains(float x, float y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * flags stays 0 here, so bit 2 is clear and both axes take state.getScaleX().
     */
    public boolean applyState(StickerDrawable.StickerState state) {
        return tryPlace(state.getPosX(), state.getPosY(),
        (flags & 2) != 0 ? state.getScaleY() : state.getScaleX(),
        (flags & 2) != 0 ? state.getScaleZ() : state.getScaleX(),
        state.getRotation());
    }

    /**
     * Example: a 200x40 box with textSize 40 at scale 1.5 centred at (500, 600) gives left 350,
     * top 570, bottom 630, a 60 px paint, and right = 350 plus the text width at 60 px.
     */
    private boolean tryPlace(float posX, float posY, float scaleX, float scaleY, float rotation) {
        //check boundaries
        float newWidth = (width / 2) * scaleX;
        float newHeight = (height / 2) * scaleY;
        float newLeft = posX - newWidth;
        float newTop = posY - newHeight;
        float newRight = posX + newWidth;
        float newBottom = posY + newHeight;
        //same old magic bound of 100
        float MAGIC_BOUND = 100;
        if(newLeft > screenWidth - MAGIC_BOUND || newRight < MAGIC_BOUND) return false;
        if(newTop > screenHeight - MAGIC_BOUND) return false;
        if(newBottom < MAGIC_BOUND) return false;
        //make transformations
        this.posX = posX;
        this.posY = posY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.left = newLeft;
        this.top = newTop;
        //scale paint
        getPaint().setTextSize(textSize * (scaleX != 0 ? scaleX : (scaleY != 0 ? scaleY : 1)));
        this.right = left + getPaint().measureText(text);
        this.bottom = newBottom;
        return true;
    }
}
