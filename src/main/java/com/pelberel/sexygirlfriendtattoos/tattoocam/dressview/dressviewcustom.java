/*
 * A custom View that composes a picture: a background colour, a dress bitmap pinned to the bottom
 * centre, then bitmap and text stickers in list order, the last on top. Touches go to a
 * TouchHandler, which calls this view back to hit-test, read and apply transforms. In erase mode
 * they build a path instead, and lifting the finger flattens everything into one new bitmap
 * sticker with the stroke cleared out; the capturing flag switches onDraw into that flattening
 * mode. A list of Layer records is held and exposed alongside the stickers.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam.dressview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class dressviewcustom extends View implements TouchHandler.StickerCallback
{
	private boolean capturing;
	private Bitmap backgroundImage;
	/**
	 * Mixed StickerDrawable and TextSticker objects in draw order: index 0 is drawn first and
	 * hit-tested last.
	 */
	private ArrayList images = new ArrayList();
	private ArrayList<Layer> layers = new ArrayList<Layer>();
	private int backgroundColor;
	private TouchHandler touchHandler = new TouchHandler(this);
	private TouchHandler.SelectionState selection = new TouchHandler.SelectionState();
	private boolean showSelection = true;
/**
 * Size comes from setSareeBitmapRect; onDraw moves it to the bottom centre every frame.
 */
private Rect sareeRect = new Rect(0, 0, 1, 1);
	private boolean eraseModeEnabled;
	private Path erasePath;
	private Paint erasePaint;
	/**
	 * Static, so a width set through setEraseStrokeWidth is also the starting width of views
	 * created later.
	 */
	public static int eraseStrokeWidth = 20;

	//last transform values read from a bitmap sticker
	float cx, cy;
	float scale;
	float sx, sy;

	/**
	 * Interface definition for a callback to be invoked when a sticker is
	 * long-clicked.
	 *
	 * @see #setOnLongClickListener(LongClickListener)
	 */
	public interface LongClickListener
	{
		/**
		 * Called when a sticker has been long clicked.
		 *
		 * @param sticker
		 * The view was clicked.
		 */
		void onLongClick(Object sticker, TouchHandler.SelectionState selection);
	}
	@Override
	protected void onDetachedFromWindow()
	{
		System.gc();
		super.onDetachedFromWindow();
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		//draw background, under the dress and the stickers
		if(!capturing) canvas.drawColor(backgroundColor);
		if(dressBitmap!=null && !sareeHidden ) {
			// Example: in a 1080x1920 view a 600x800 rect moves to (240, 1120), centred and flush
			// with the bottom.
			sareeRect.offsetTo((getWidth()-sareeRect.width())/2, getHeight()-sareeRect.height());
			canvas.drawBitmap(dressBitmap, null, sareeRect, null);
		}



		// Capture draws the stickers and the clearing eraser stroke, then returns before the
		// selection overlay so touch markers aren't baked into the bitmap.
		if( capturing )
		{
			int len = images.size();
			for(int i = 0; i < len; i++)
			{

				if(images.get(i) instanceof TextSticker) {

					((TextSticker) images.get(i)).draw(canvas);
				}else {
					((StickerDrawable) images.get(i)).draw(canvas);
				}
			}
			if(eraseModeEnabled && erasePath != null)
			{
				canvas.drawPath(erasePath, erasePaint);
			}
			return;
		}

		//draw stickers
		int len = images.size();
		for(int i = 0; i < len; i++)
		{
			if(images.get(i) instanceof TextSticker) {

				((TextSticker) images.get(i)).draw(canvas);
			}else {
				((StickerDrawable) images.get(i)).draw(canvas);
			}
		}

		if(eraseModeEnabled && erasePath != null)
		{
			canvas.drawPath(erasePath, erasePaint);
			canvas.drawColor(backgroundColor, PorterDuff.Mode.DST);
		}
		if(showSelection) drawSelection(canvas);
	}

	public dressviewcustom(Context context)
	{
		this(context, null);
	}

	public dressviewcustom(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public dressviewcustom(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// The eraser's stroke clears what it paints, so the flattened capture gets holes there.
		erasePaint = new Paint();
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeWidth(eraseStrokeWidth);
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	//trigger higher-level layout changes from the view
	public void relayout(Context context, boolean justAdded, int offset[])
	{
		// With justAdded, the list must not be empty; its last item is laid out if it is a bitmap
		// sticker. Otherwise the loop stops at the first item that is finalized or last and lays
		// out the one before it, or item 0 itself. Example: three unfinalized stickers stop it at
		// index 2 and lay out index 1.
		Resources resources = context.getResources();
		int stickersCount = getImages().size();

		//fetch latest sticker to-be-added
		if(!justAdded)
		{
			for(int i = 0; i < getImages().size(); i++){

				if(getImages().get(i) instanceof StickerDrawable) {
						if (((StickerDrawable) getImages().get(i)).isFinalized() || getImages().size() == i + 1) {
						// Only a bitmap sticker is laid out; a text sticker keeps its box.
						Object latest = getImages().get(i != 0 ? i - 1 : i);
						if(latest instanceof StickerDrawable) ((StickerDrawable) latest).layout(resources,offset);
						return;
					}
				}else {
					if (((TextSticker) getImages().get(i)).isFinalized() || getImages().size() == i + 1) {
						Object latest = getImages().get(i != 0 ? i - 1 : i);
						if(latest instanceof StickerDrawable) ((StickerDrawable) latest).layout(resources,offset);
						return;
					}
				}

			}
		}
		else
		{
			if(!(getImages().get(stickersCount - 1) instanceof StickerDrawable)) return;

			((StickerDrawable) getImages().get(stickersCount - 1)).layout(resources,offset);
		}
	}

	/**
	 * Removes the sticker by identity, then the first layer whose type equals the sticker's type,
	 * and redraws.
	 */
	public void removeSticker(StickerDrawable sticker)
	{
		getImages().remove(sticker);
		for(int i=0;i<getLayers().size();i++){
			if(((Layer) getLayers().get(i)).getType()==sticker.getType()){
				// The sticker's own layer: removed by its position, once.
				getLayers().remove(i);
				break;
			}
		}
		invalidate();
	}

	/**
	 * Touch flags: bit 1 enables rotation, bit 2 switches from uniform
	 * to per-axis scaling.
	 */
	private int selectionFlags = 1;

	private Paint selectionPaint = new Paint();

	public void setSareeBitmapRect(Rect newSareeBitmapRect)
	{
		sareeRect = newSareeBitmapRect;
	}

	private void drawSelection(Canvas canvas)
	{
		// Markers appear only while a touch is in progress.
		if(!selection.isTouching()) return;

		selectionPaint.setColor(Color.GREEN);
		selectionPaint.setStrokeWidth(1);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setAntiAlias(true);

		float xs[] = selection.getXs(), ys[] = selection.getYs();
		float ps[] = selection.getPressures();
		int n = Math.min(selection.getPointerCount(), 2);
		for(int i=0; i<n; ++i)
		{
			// Radius is pressure times 40, so a pressure of 0.5 draws a 20 px circle; at most two
			// pointers get one.
			canvas.drawCircle(xs[i], ys[i], ps[i] * 20 * 2, selectionPaint);
		}

		if(n == 2)
		{
			selectionPaint.setStrokeWidth(2);
			canvas.drawLine(xs[0], ys[0], xs[1], ys[1], selectionPaint);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// In erase mode every touch goes to the eraser, so stickers can't be moved until it is
		// turned off.
		return eraseModeEnabled ? onEraseTouch(event) : touchHandler.onTouchEvent(event);
	}
	private boolean onEraseTouch(MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			// A new path per stroke; MOVE and UP extend it and so depend on a DOWN having come
			// first.
			erasePath = new Path();
			erasePath.moveTo(event.getX(), event.getY());
			break;
			case MotionEvent.ACTION_UP:
			erasePath.lineTo(event.getX(), event.getY());
			commitErase();
			break;
			case MotionEvent.ACTION_MOVE:
			erasePath.lineTo(event.getX(), event.getY());
			break;
		}

		invalidate();
		return true;
	}

	/**
	 * Renders the view with capturing set into an ARGB_4444 bitmap of the view's size, replaces
	 * every sticker with that one bitmap, and leaves the layers list as it was. relayout with
	 * offset {0, 0} makes the new sticker's first accepted placement unscaled at the top-left,
	 * where its pixels line up with the view.
	 */
	private void commitErase()
	{
		capturing = true;
		Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmp);
		// View.draw calls onDraw, which sees capturing and takes the flattening path.
		draw(canvas);
		capturing = false;

		images.clear();
		erasePath = new Path();
		addSticker(new StickerDrawable(bmp, getResources()));
		relayout(getContext(), true,new int[2]);
		invalidate();
	}
	/**
	 * Scans from the end of the list, so the topmost sticker under the point wins; null when none
	 * contains it.
	 */
	@Override
	public Object findStickerAt(TouchHandler.SelectionState selection)
	{
		float x = selection.getX(), y = selection.getY();
		for(int i = images.size() - 1; i >= 0; i--)
		{
			Object sticker=images.get(i);

			if(sticker instanceof TextSticker){

				if (((TextSticker) sticker).contains(x, y)) return sticker;
			}else if(sticker instanceof StickerDrawable) {
				if (((StickerDrawable) sticker).contains(x, y)) return sticker;
			}

		}
		return null;
	}
	@Override
	public void updateSelection(Object sticker, TouchHandler.SelectionState selection)
	{
		this.selection.set(selection);
		invalidate();
	}
	/**
	 * selectionFlags is 1, so the uniform scale (the average of both axes) and the rotation are
	 * flagged, while the per-axis scales go in unflagged. Example: scales 0.5 and 1.5 give 1.0,
	 * and a never-placed text sticker's two zero scales are stored as 1.
	 */
	@Override
	public void fillTransform(Object sticker, StickerDrawable.StickerState state)
	{

		if(sticker instanceof TextSticker){
			TextSticker textSticker=(TextSticker)sticker;

			state.setTransformWithFlags(textSticker.getPosX(), textSticker.getPosY(), (selectionFlags & 2) == 0,
					(textSticker.getScaleX() + textSticker.getScaleY()) / 2, (selectionFlags & 2) != 0,
					textSticker.getScaleX(), textSticker.getScaleY(), (selectionFlags & 1) != 0,
					textSticker.getRotation());
		}else {
			StickerDrawable bitmapSticker = (StickerDrawable) sticker;
			cx = bitmapSticker.getCenterX();
			cy = bitmapSticker.getCenterY();

			scale = (bitmapSticker.getScaleX() + bitmapSticker.getScaleY()) / 2;
			sx = bitmapSticker.getScaleX();
			sy = bitmapSticker.getScaleY();
			state.setTransformWithFlags(cx, cy, (selectionFlags & 2) == 0, scale,
					(selectionFlags & 2) != 0, sx, sy, (selectionFlags & 1) != 0,
					bitmapSticker.getRotation());

		}
	}
	@Override
	public boolean applyTransform(Object sticker, StickerDrawable.StickerState state, TouchHandler.SelectionState selection)
	{
		// The selection copy is updated even when the transform is refused.
		this.selection.set(selection);
		boolean res;
		if(sticker instanceof StickerDrawable) {
			res=((StickerDrawable) sticker).applyState(state);
		}else{

			res=((TextSticker) sticker).applyState(state);
		}
		// A refused transform leaves the sticker as it was, so no redraw is needed.
		if(res) invalidate();
		return res;
	}
	@Override
	public void dispatchLongClick(Object sticker, TouchHandler.SelectionState selection)
	{
		// Needs a listener registered through setOnLongClickListener; with none, this throws
		// NullPointerException.
		longClickListener.onLongClick(sticker, selection);
	}

	@Override
	public void setBackgroundColor(int color) {

		// Kept for onDraw instead of being passed to View, so capture mode can leave it out.
		backgroundColor=color;
		invalidate();
	}

	public boolean isEraseModeEnabled() {
		return eraseModeEnabled;
	}

	public void setEraseModeEnable(boolean state) {
		this.eraseModeEnabled = state;
	}

	public ArrayList getImages() {
		return images;
	}

	public ArrayList getLayers() {

		return layers;
	}

	public int getLayersCount() {
		return layers.size();
	}

	public void setLayers(ArrayList layers) {

		this.layers = layers;
	}

	/**
	 * Updates the shared static width and this view's eraser paint; other existing views keep
	 * their paint's width.
	 */
	public void setEraseStrokeWidth(int transformedProgress) {
		eraseStrokeWidth = transformedProgress;
		erasePaint.setStrokeWidth(eraseStrokeWidth);
	}
	/** {@link LongClickListener} for this view, or null */
	private LongClickListener longClickListener;

	public int getStickerTop() {
		// Returns 0 while stickerBounds is null.
		return stickerBounds!=null ? stickerBounds.top : 0;
	}

	public void setSaree(Bitmap dressBitmap) {
		 this.dressBitmap = dressBitmap;
		 invalidate();
	}

	/**
	 * Register a callback to be invoked when a sticker is long clicked.
	 *
	 * @param l
	 * The callback that will run
	 */
	public void setOnLongClickListener(LongClickListener l)
	{
		longClickListener = l;
	}

	private Bitmap dressBitmap;
	private Rect stickerBounds;
	private boolean sareeHidden;

	/**
	 * Full ARGB_8888 render of the view as shown; capturing stays false, so the background colour
	 * and any selection markers are included.
	 */
	public Bitmap getBitmapForSave() {

		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		draw(canvas);

		return bitmap;
	}


	public void addSticker(Object sticker) {

		// A bitmap or text sticker is appended, so it draws on top and is hit first; no layer
		// entry is made for it.
		if(sticker instanceof StickerDrawable || sticker instanceof TextSticker){
			images.add(sticker);
		}else {


			Layer layer = new Layer();

			for (int i = 0; i < images.size(); i++) {
				if (((StickerDrawable) images.get(i)).isFinalized() || images.size() == i + 1) {

					images.add(i, sticker);
					break;
				}
			}
			if (images.size() == 0) {
				images.add(sticker);
			}
			layer.setType(getLayers().size() != 0 ? (getLayers().size() - 1) : 0);
			layer.setThumbnail(Bitmap.createScaledBitmap(((StickerDrawable) sticker).getBitmap(), 50, 50, true));
			getLayers().add(layer);
		}
	}

	/**
	 * Recycles the dress bitmap and empties the sticker list; layers and background colour stay.
	 */
	public void clearAll(){
		recycleBitmap();
		if(images!=null)images.clear();
	}

	public void recycleBitmap(){
		if(dressBitmap!=null && !dressBitmap.isRecycled()){
			dressBitmap.recycle();
			// Nulling after recycle keeps onDraw from drawing a recycled bitmap and makes a second
			// call do nothing.
			dressBitmap=null;
		}
	}



	public Bitmap getBitmap(){
		return  dressBitmap;
	}

	@Deprecated
	public int getStickersCount()
	{
		return images.size();
	}

	public int[] getViewDimension()
	{
		return new int[]{getWidth(), getHeight()};
	}

	public void setBackgroundImage(Bitmap backImg) {

		backgroundImage=backImg;
		invalidate();
	}

	public Point getSareeHeightWidth(){

		// Dress bitmap size, or the view's own size when there is no dress.
		Point sareeWidthHeight=new Point(getWidth(),getHeight());
		if(dressBitmap!=null) {
			sareeWidthHeight.x = dressBitmap.getWidth();
			sareeWidthHeight.y = dressBitmap.getHeight();
		}
		return sareeWidthHeight;
	}
}
