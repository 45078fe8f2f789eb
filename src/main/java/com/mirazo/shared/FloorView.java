/*
 * Draws a floor plan bitmap in its own floor coordinate space and maps it into the view through a
 * RectF viewport. Coloured region polygons go beneath the bitmap; device icons, sensor text and
 * markers go over it. Items are read from the AppSession stores and filtered by the bound floor's
 * id. bind() must supply a controller and floor before drawing or touch handling, and nothing is
 * drawn until setCommService gives a non-null service. Each draw pass records screen rectangles on
 * the items, and handleTap hit-tests those, so taps match what was last drawn. The gesture and
 * scale listeners call back into the package-private scroll, swipe, tap and full-view methods.
 */
package com.mirazo.shared;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.mirazo.shared.Communication.CommService;

import app.login.AppSession;
import app.login.FloorViewAttrs;
import app.login.FloorsFragment;
import app.settings.AlarmEvent;
import app.settings.CachedBitmap;
import app.settings.ChannelEntry;
import app.settings.CommandResult;
import app.settings.EventPacket;
import app.settings.HitArea;
import app.settings.IconRenderer;
import app.settings.ReadingDisplay;
import app.settings.OrderedItem;
import app.settings.Record;
import app.settings.RegionShape;

import java.util.Map;
import java.util.Set;

public class FloorView extends View
{
	private Path				path;						
	private Paint				paint;						

	private FloorsFragment controller;
	boolean scaling;

	Context context;		
				
	/**
	 * Visible window in floor coordinates, where Y grows upward. Its top is the smaller Y, which
	 * is the lower edge on screen. It starts at 0..2048 until fitViewport replaces it.
	 */
	RectF viewport;
	private float originX =	0;				
	/**
	 * maxX and maxY are the size of the floor space. fitViewport sets them to the view's aspect
	 * ratio.
	 */
	float maxX = 2048.0f;
	private float originY = 0;
	float maxY = 2048.0f;
	
	private Bitmap floorImage;
	private CachedBitmap floor;
	
	/**
	 * View-local pixel rectangle, set in onSizeChanged. All screen mapping and the draw clip use
	 * it.
	 */
	Rect bounds;
	/**
	 * Offsets centre the bitmap inside the floor space on an axis where the floor space is larger
	 * than the bitmap.
	 */
	private float offsetX;							
	private float offsetY;							
	
    private GestureDetectorCompat gestureDetector;

    private ScaleGestureDetector scaleDetector;

    private CommService commService = null;

    /**
     * Field initialisers run before the constructor body, so both listeners exist when the
     * detectors are built.
     */
    private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new FloorScaleListener(this);
    private final GestureDetector.SimpleOnGestureListener gestureListener = new FloorGestureListener(this);

    public FloorView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);							
	}
	
	public FloorView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		Resources.Theme theme;
        this.bounds = new Rect();
        this.viewport = new RectF(this.originX, this.originY, this.maxX, this.maxY);
		
		this.context = context;
		
		theme = context.getTheme();
		
		theme.obtainStyledAttributes
		(
				attrs,
				FloorViewAttrs.FloorView,
				defStyle,
				defStyle
		);
		
		this.path = new Path();
		this.paint = new Paint();
		this.offsetX = 0;
		this.offsetY = 0;
		
		this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);
		this.gestureDetector = new GestureDetectorCompat(context, this.gestureListener);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Loads the floor bitmap and fits the viewport. fitViewport runs again from onSizeChanged once
	 * the view has a real size.
	 */
	public void bind(FloorsFragment controller, CachedBitmap floor)
	{
		this.controller = controller;
		this.floor = floor;
		this.floorImage = floor.getBitmap(this.context);
		this.fitViewport();
	}
	
	/**
	 * Computes a floor extent (w2, h2) with the view's aspect ratio and resets the viewport to
	 * cover all of it, which means fully zoomed out. The two outer branches compute the same
	 * thing, so only dx > dy decides the path. Example: view 1000x800, bitmap 2000x600 gives
	 * dx=1000, dy=-200, rr=2, w2=2000, h2=1600. The shrink step is skipped because dy is not
	 * positive, and offsetY=(1600-600)/2=500. Returns early without a bitmap.
	 */
	private void fitViewport()
	{
		int
			vw,
			vh,
			bw,
			bh,
			dx,
			dy,
			w2,
			h2;

		float rr;
		
		if (this.floorImage == null)
		{
			return;
		}
		
		vw = this.getWidth();
		vh = this.getHeight();
		bw = this.floorImage.getWidth();
		bh = this.floorImage.getHeight();
		dx = (bw - vw);
		dy = (bh - vh);
		
		this.originX = 0;
		this.originY = 0;		
		
		this.offsetX = 0;
		this.offsetY = 0;
		
		if ((dx > 0) || (dy > 0))
		{
			if (dx > dy)
			{
				rr = (bw / (float) vw);
				w2 = (int) (vw * rr);
				h2 = (int) (vh * rr);
			
				if ((h2 > bh) && (dy > 0))																		    
				{												
					rr = (bh / (float) h2);
					w2 = (int) (w2 * rr);
					h2 = (int) (h2 * rr);			
				}
			}
			else
			{
				// Example: view 1000x500, bitmap 800x900 gives rr=1.8, w2=1800, h2=900. bw does
				// not exceed w2, so no shrink, and offsetX becomes (1800-800)/2=500.
				rr = (bh / (float) vh);
				w2 = (int) (vw * rr);
				h2 = (int) (vh * rr);
			
				if ((bw > w2) && (dx > 0))
				{
					rr = (w2 / (float) bw);
					w2 = (int) (w2 * rr);
					h2 = (int) (h2 * rr);
				}
			}
		}
		else
		{
			if (dx > dy)
			{
				rr = (bw / (float) vw);
				w2 = (int) (vw * rr);
				h2 = (int) (vh * rr);
			
				if ((h2 > bh) && (dy > 0))
				{
					rr = (bh / (float) h2);
					w2 = (int) (w2 * rr);
					h2 = (int) (h2 * rr);
				}
			}
			else
			{
				rr = (bh / (float) vh);
				w2 = (int) (vw * rr);
				h2 = (int) (vh * rr);
			
				if ((bw > w2) && (dx > 0))
				{
					rr = (w2 / (float) bw);
					w2 = (int) (w2 * rr);
					h2 = (int) (h2 * rr);
				}
			}
		}
			
		this.maxX = w2;
		this.maxY = h2;

        if (bw < w2)
		{
			// Integer division, so an odd gap loses half a unit.
			this.offsetX = (w2 - bw) / 2;
		}
		
		if (bh < h2)
		{
			this.offsetY = (h2 - bh) / 2;
		}
		
		this.setCurrentViewport(new RectF(this.originX, this.originY, this.maxX, this.maxY));
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		this.bounds.set(0, 0, this.getWidth(), this.getHeight());
		this.fitViewport();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		int restoreTo;
		
		super.onDraw(canvas);								
		
		// Saves and clips to bounds so nothing drawn outside the view's rectangle survives;
		// restoreToCount undoes both.
		restoreTo = canvas.save();								
		canvas.clipRect(this.bounds);
		
		if (this.commService != null)
		{
			// Layers paint in order. Region fills lie beneath the floor bitmap and show only where
			// it lets them through, while icons, labels and markers sit on top.
			this.drawRegions(canvas);
			this.drawFloorImage(canvas);
			this.drawDevices(canvas);
			this.drawLabels(canvas);
			this.drawMarkers(canvas);
		}
		
		canvas.restoreToCount(restoreTo);
	}
	
	public void setCommService(CommService commService)
	{
		this.commService = commService;
	}
	
	public void clearPath()
	{
	    this.path.reset();
	    this.invalidate();
	}
	
	/**
	 * Keeps the passed RectF itself rather than a copy. scrollViewportTo later mutates it in
	 * place, so the caller's rectangle changes too.
	 */
	public void setCurrentViewport(RectF viewport)
	{
		this.viewport = viewport;
		this.onViewportChanged();
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private void onViewportChanged()
	{
	}
	
	/**
	 * x is the new left edge, clamped to [0, maxX - w]. y is the new upper edge in floor Y,
	 * clamped to [h, maxY], so the window never leaves the floor space. Example: maxY 1600, h 400,
	 * y 2000 gives y2=1600 and a window spanning Y 1200..1600.
	 */
	final void scrollViewportTo(float x, float y)
	{
		float
			x2,
			y2,
			w,
			h;

        w = this.viewport.width();
        h = this.viewport.height();

		x2 = Math.max(0, Math.min(x, this.maxX - w));
		y2 = Math.max(0 + h, Math.min(y, this.maxY));
		
		this.viewport.set(x2, y2 - h, x2 + w, y2);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	final void onSwipeUp()
	{
		this.controller.hideActionBar();
	}
	
	final void onSwipeRight()
	{
		this.controller.selectPreviousFloor();
	}
	
	final void onSwipeLeft()
	{
		this.controller.selectNextFloor();
	}
	
	final void onSwipeDown()
	{
		this.controller.showActionBar();
	}
	
	/**
	 * Draws the keysE entries on this floor, each bitmap centred on its origin. origin.x counts
	 * right from the bitmap's left edge and origin.y counts down from its top edge, both in bitmap
	 * pixels. Icon size is in floor units, so icons grow with zoom.
	 */
	private void drawMarkers(Canvas canvas)
	{
		if (this.commService == null)
		{
			return;
		}
		
		for (Map.Entry entry: (Set<Map.Entry>) AppSession.getInstance().getScheduleStore().keysE.entrySet())
		{
			IconRenderer marker = (AlarmEvent) entry.getValue();
			
			if (marker.baseWidth == this.floor.id)
			{
				marker.updateIcon(this.context, marker.orientation, 0, false, false);
				
				Bitmap bitmap = marker.bitmap;
				
				if (bitmap != null)
				{
					Rect scaledRect;
					
					int
						bx1,
						bx2,
						by1,
						by2;

					float
						p_sx,
						p_sy,
						p_tx,
						p_ty;
					
					p_sx = this.originX + this.offsetX;
					p_sx += marker.origin.x;
					p_sx -= bitmap.getWidth() / 2;
					// The upper screen edge is the higher floor Y, hence adding half the height
					// here and subtracting it for the lower corner.
					p_sy = this.maxY - this.offsetY;
					p_sy -= marker.origin.y;
					p_sy += bitmap.getHeight() / 2;
					
					bx1 = (int) this.toScreenX(p_sx);
					by1 = (int) this.toScreenY(p_sy);
					
					p_tx = this.originX + this.offsetX;
					p_tx += marker.origin.x;
					p_tx += bitmap.getWidth() / 2;
					p_ty = this.maxY - this.offsetY;
					p_ty -= marker.origin.y;
					p_ty -= bitmap.getHeight() / 2;
					
					bx2 = (int) this.toScreenX(p_tx);
					by2 = (int) this.toScreenY(p_ty);
					
					scaledRect = new Rect(bx1, by1, bx2, by2);
					
					// Stored rectangle is what handleTap tests against.
					marker.clipRegion.set(scaledRect);
					
					canvas.drawBitmap
					(
							bitmap,
							null,
							scaledRect,
							null
					);
				}
			}
		}
	}

	private void drawRegions(Canvas canvas)
	{
        if (this.commService == null)
		{
			return;
		}
		
		for (Map.Entry entry: (Set<Map.Entry>) AppSession.getInstance().getScheduleStore().keysC.entrySet())
		{
			RegionShape area = (RegionShape) entry.getValue();
		
			// Regions are filtered to the bound floor and drawn only when a schedule exists for
			// area.count. When no colour is cached for the schedule's state, the paint keeps
			// whatever colour it last held.
			if (area.offset == this.floor.id)
			{
				if (area.visible)
				{
					// Schedules are looked up by the decimal text of area.count. The colour cache
					// is keyed by the decimal state, for example state 3 gives key "3".
					OrderedItem schedule = (OrderedItem) AppSession.getInstance().getSettingsStore().areaItems.get(String.valueOf(area.count));
	
					if (schedule != null)
					{
						String key = String.format("%d", schedule.state);
											
						if (area.cache.get(key) != null)
						{
							paint.setColor((Integer) area.cache.get(key));
						}
						
						paint.setStyle(Paint.Style.FILL);

						Path polygon = new Path();
						
						float
							p_sx,
							p_sy;

						// values holds flat x,y pairs in bitmap pixels, so its length must be
						// even. Y is measured down from the bitmap's top edge, like the icon
						// origins.
						for (int i = 0; i < area.values.length; i += 2)
						{							
							// vertical screen position is snapped to whole pixels
							p_sy = (int) this.toScreenY(this.maxY - this.offsetY - area.values[i + 1]);
							
							p_sx = this.originX + this.offsetX;
							p_sx += area.values[i];

							p_sx = this.toScreenX(p_sx);
												    	
						    	if (i == 0) {									    		
						    		polygon.moveTo(p_sx, p_sy);
					    	    } else {
					    	    	polygon.lineTo(p_sx, p_sy);
						}
						}
						
						// A fresh Path is built and handed to the area on every draw.
						area.setPath(polygon);
						
						canvas.drawPath(polygon, paint);
					}
				}
			}
		}
	}
	
	private void drawFloorImage(Canvas canvas)
	{
        BitmapDrawable bmp = new BitmapDrawable(this.floorImage);
		int
			bx1,
			bx2,
			by1,
			by2;
		
		Rect scaledRect;
			
		float
			p_sx,
			p_sy,
			p_tx,
			p_ty;

		// The bitmap's top-left sits at (originX+offsetX, maxY-offsetY). With the fitViewport
		// example, it spans floor Y 1100 down to 500, so a floor Y of 1100 is its upper edge.
		p_sx = this.originX + this.offsetX;
		p_sy = this.maxY - this.offsetY;

		bx1 = (int) this.toScreenX(p_sx);
		by1 = (int) this.toScreenY(p_sy);
		
		p_tx = p_sx + this.floorImage.getWidth();
		bx2 = (int) this.toScreenX(p_tx);
		
		p_ty = p_sy - this.floorImage.getHeight();
		by2 = (int) this.toScreenY(p_ty);
		
		scaledRect = new Rect(bx1, by1, bx2, by2);
		
		canvas.drawBitmap
		(
			this.floorImage,
			null,
			scaledRect,
			null
		);

	}
	
	/**
	 * Icons from keysB are drawn only when inputStates, inputs and the areaItems entry for the
	 * input's area all exist. All three are keyed by decimal strings.
	 */
	private void drawDevices(Canvas canvas)
	{
        if (this.commService == null)
		{
			return;
		}
		
		for (Map.Entry entry: (Set<Map.Entry>) AppSession.getInstance().getScheduleStore().keysB.entrySet())
		{
			IconRenderer icon = (IconRenderer) entry.getValue();
		
			if (icon.baseWidth == this.floor.id)
			{
				EventPacket link = (EventPacket) AppSession.getInstance().getSettingsStore().inputStates.get(String.valueOf(icon.baseHeight));
				CommandResult action = (CommandResult) AppSession.getInstance().getSettingsStore().inputs.get(String.valueOf(icon.baseHeight));

				if ((link != null) && (action != null))
				{
					OrderedItem schedule = (OrderedItem) AppSession.getInstance().getSettingsStore().areaItems.get(String.valueOf(action.area));
		
					if (schedule != null)
					{
						ChannelEntry channel;
							
						// A new ChannelEntry is built per icon per draw; it only supplies type and
						// isDual for the icon.
						channel = new ChannelEntry();
						
						channel.bindEntry(this.context, icon.baseHeight, link, action, Boolean.FALSE);
						
						boolean alarm = false;
						
						// Scans every alarm record, with no early exit. The icon shows the alarm
						// state if any record's code equals baseHeight.
						for (Map.Entry data: (Set<Map.Entry>) AppSession.getInstance().getAlarmStore().records.entrySet())
						{
							Record alarmData = (Record) data.getValue();
							
							if (alarmData.code == icon.baseHeight)
							{
								alarm = true;
							}
						}
						
						icon.updateIcon(context, icon.orientation, channel.type, channel.isDual, alarm);
						
						Bitmap bitmap = icon.bitmap;
						
						if (bitmap != null)
						{
							Rect scaledRect;
								
							int
								bx1,
								bx2,
								by1,
								by2;

							float
								p_sx,
								p_sy,
								p_tx,	
								p_ty;
									
							p_sx = this.originX + this.offsetX;
							p_sx += icon.origin.x;
							p_sx -= bitmap.getWidth() / 2;
							p_sy = this.maxY - this.offsetY;
							p_sy -= icon.origin.y;
							p_sy += bitmap.getHeight() / 2;
							
							p_sx = this.toScreenX(p_sx);
							p_sy = this.toScreenY(p_sy);
							
							bx1 = (int) p_sx;
							by1 = (int) p_sy;
								
							p_tx = this.originX + this.offsetX;
							p_tx += icon.origin.x;
							p_tx += bitmap.getWidth() / 2;
							p_ty = this.maxY - this.offsetY;
							p_ty -= icon.origin.y;
							p_ty -= bitmap.getHeight() / 2;
							
							p_tx = this.toScreenX(p_tx);
							p_ty = this.toScreenY(p_ty);

							bx2 = (int) p_tx;
							by2 = (int) p_ty;
								
							scaledRect = new Rect(bx1, by1, bx2, by2);
							
							icon.clipRegion.set(scaledRect);
									
							canvas.drawBitmap
							(
									bitmap,
									null,
									scaledRect,
									null
							);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Draws sensor readings at each keysD region's anchor. It then records a 44x44 floor-unit
	 * square centred on the anchor as the tap target.
	 */
	private void drawLabels(Canvas canvas)
	{
		Rect scaledRect;
			
		// text grows with the current zoom level
		float scale = this.maxX / this.viewport.width();

		int
			bx1,
			bx2,
			by1,
			by2;

		float
			p_sx,
			p_sy,
			p_tx,
			p_ty;

        if (this.commService == null)
		{
			return;
		}
		
		Paint paintText = new Paint();
		
		paintText.setColor(Color.BLACK);
		paintText.setTextSize(14 * scale);
		paintText.setTextAlign(Paint.Align.CENTER);

		for (Map.Entry entry: (Set<Map.Entry>) AppSession.getInstance().getScheduleStore().keysD.entrySet())
		{
			HitArea region = (HitArea) entry.getValue();
		
			if (region.offsetX == this.floor.id)
			{
				int x, y;
				
				// Example: offsetY 12 and width 345 give the key "0012000345". Regions without a
				// reading are skipped and get no updated hit rectangle.
				String key = String.format("%04d%06d", region.offsetY, region.width);
				ReadingDisplay reading = (ReadingDisplay) this.commService.getSensorMap().get(key);

				if (reading == null)
				{
					continue;
				}
				
				p_sx = this.originX + this.offsetX;
				p_sx += region.anchor.x;
				p_sy = this.maxY - this.offsetY;
				p_sy -= region.anchor.y;
				
				p_sx = this.toScreenX(p_sx);
				p_sy = this.toScreenY(p_sy);

				x = (int) p_sx;
				y = (int) p_sy;
				
				// Special readings show only amountText. Otherwise temperature and humidity are
				// each optional, and humidity moves one text height lower when temperature is
				// drawn above it.
				if (reading.isSpecial)
				{
					canvas.drawText(reading.amountText, x, y, paintText);
				}
				else										
				{
					if (region.isTouchable)
					{
						canvas.drawText(reading.temperatureText, x, y, paintText);
						
						y += (int) paintText.getTextSize();
					}
								
					if (region.isHighlighted)
					{
						canvas.drawText(reading.humidityText, x, y, paintText);
					}
				}
				
				p_sx = this.originX + this.offsetX;
				p_sx += region.anchor.x;
				p_sx -= 22;
				p_sy = this.maxY - this.offsetY;
				p_sy -= region.anchor.y;
				p_sy += 22;
			
				p_sx = this.toScreenX(p_sx);
				p_sy = this.toScreenY(p_sy);

				bx1 = (int) p_sx;
				by1 = (int) p_sy;
				
				p_tx = this.originX + this.offsetX;
				p_tx += region.anchor.x;
				p_tx += 22;
				p_ty = this.maxY - this.offsetY;
				p_ty -= region.anchor.y;
				p_ty -= 22;
					
				p_tx = this.toScreenX(p_tx);
				p_ty = this.toScreenY(p_ty);
					
				bx2 = (int) p_tx;
				by2 = (int) p_ty;
				
				scaledRect = new Rect(bx1, by1, bx2, by2);
				
				region.hitRegion.set(scaledRect);
			}
		}
	}

	// viewport Y grows upwards, screen Y grows downwards
	private float toScreenY(float y)
	{
		float
			ry;

        ry = this.bounds.bottom;
		ry -= (this.bounds.height() * (y - this.viewport.top)) / this.viewport.height();

		return ry;
	}

	/**
	 * Linear map: the viewport's left edge goes to bounds.left and its right edge to bounds.right.
	 */
	private float toScreenX(float x)
	{
		float
			rx;

        rx = this.bounds.left;
		rx += (this.bounds.width() * (x - this.viewport.left)) / this.viewport.width();
		
		return rx;
	}
	
    /**
     * Exact float comparison, so the seek bar shows only when the viewport spans exactly the full
     * floor extent.
     */
    final void updateFullViewState()
	{
		boolean
		b;

    	b = ((this.viewport.height() == this.maxY)
    	&& (this.viewport.width() == this.maxX));
    	
	this.controller.setSeekBarVisible(b);
}
	

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean scale;

		// The scale detector runs first, outside the condition, so both detectors see every event
		// even when one consumes it.
		scale = this.scaleDetector.onTouchEvent(ev);

        if (this.gestureDetector.onTouchEvent(ev) || scale)
		{
			return true;
		}
		else
		{
			return super.onTouchEvent(ev);
		}

	}

	/**
	 * Hit-tests the rectangles saved by the last draw in priority order: device icons, then keysE
	 * markers, then sensor labels, then regions. The first match wins. A region hit with no
	 * schedule still consumes the tap. Anything else falls through to the bottom-band check.
	 */
	final void handleTap(float x, float y)
	{
        if (this.commService == null)
		{
			return;
		}
		
		for (Map.Entry entry: (Set<Map.Entry>) AppSession.getInstance().getScheduleStore().keysB.entrySet())
		{
			IconRenderer icon = (IconRenderer) entry.getValue();
			
			if (icon.baseWidth == this.floor.id)
			{
				if (icon.clipRegion.contains((int) x, (int) y))
				{
					this.controller.onInputSelected(icon);
					
					return;
				}
			}
		}
		
		for (Map.Entry entry: (Set<Map.Entry>) AppSession.getInstance().getScheduleStore().keysE.entrySet())
		{
			AlarmEvent camera = (AlarmEvent) entry.getValue();
			
			if (camera.baseWidth == this.floor.id)
			{
				if (camera.clipRegion.contains((int) x, (int) y))
				{
					this.controller.openVideoStream(camera);
					
					return;
				}
			}
		}
		
		for (Map.Entry entry: (Set<Map.Entry>) AppSession.getInstance().getScheduleStore().keysD.entrySet())
		{
			HitArea region = (HitArea) entry.getValue();
			
			if (region.offsetX == this.floor.id)
			{
				if (region.hitRegion.contains((int) x, (int) y))
				{
					this.controller.onSensorSelected(region);
					
					return;
				}
			}
		}
		
		for (Map.Entry entry: (Set<Map.Entry>) AppSession.getInstance().getScheduleStore().keysC.entrySet())
		{
			RegionShape area = (RegionShape) entry.getValue();
			
			if (area.offset == this.floor.id)
			{
				if (area.visible)
				{
					if (area.clipRegion == null)
					{
						continue;
					}
					
					if (area.clipRegion.contains((int) x, (int) y))
					{
			    		OrderedItem schedule = (OrderedItem) AppSession.getInstance().getSettingsStore().areaItems.get(String.valueOf(area.count));
			    		
			    		if (schedule != null)
						{
			    			this.controller.selectArea(area, schedule);
						}
						
						return;
					}
				}
			}
		}

	    // taps in the bottom 20% of the view bring up the floor controls
	    if (y > (this.bounds.bottom - ((this.bounds.height() / 100f) * 20))) {
	        this.controller.toggleActionBar();
	    }
	}

	/**
	 * Inverse of toScreenX and toScreenY. Returns false and leaves result untouched for points
	 * outside bounds. Dividing by the negated height flips screen Y back to upward floor Y, so the
	 * bottom pixel row maps to viewport.top.
	 */
	final boolean toViewportPoint(float x, float y, PointF result)
	{
		float rx, ry;

		if (this.bounds.contains((int) x, (int) y) == false)
		{
			return false;
		}
		else
		{
			rx = this.viewport.left;
			rx += (x - this.bounds.left) * this.viewport.width() / this.bounds.width();
			ry = this.viewport.top;
			ry += (y - this.bounds.bottom) * this.viewport.height() / -this.bounds.height();
			
			result.set(rx, ry);
			
			return true;
		}		
	}

}
