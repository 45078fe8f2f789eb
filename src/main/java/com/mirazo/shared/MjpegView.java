/*
 * SurfaceView that draws frames from either an MjpegInputStream or a Video on an
 * MjpegRenderThread, with pinch zoom and panning. setSource or setVideo stores the source and
 * starts the thread. The surface callbacks record readiness, pass size changes to the thread and
 * stop it when the surface is destroyed. Coordinate helpers map between screen pixels in bounds
 * and a viewport rectangle whose y axis grows upward. The render thread and the scale and gesture
 * listeners all receive this view, and the package-private fields are the state they share.
 */
package com.mirazo.shared;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import app.login.MjpegInputStream;

import com.mirazo.ffmpeg.Video;

/**
 * An MJPEG SurfaceView that plays either an MJPEG input stream or a Video.
 */
public class MjpegView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * A reference to the current source stream.
     */
    MjpegInputStream source = null;
    Video decoder = null;
    CameraViewActivity activity;

    /**
     * Flag to control whether the SurfaceView has a valid
     * stream to play.
     */
    boolean hasSource = false;

    /**
     * The rendering thread.
     */
    MjpegRenderThread thread;

    /**
     * Flag to control the rendering thread.
     */
    boolean running = false;

    /**
     * Flag to indicate the underlying Surface has
     * been created and is ready for the thread to be
     * started.
     */
    boolean surfaceReady = false;

    /**
     * Render-thread flags: surface set up for drawing, rendering paused, fps badge shown, pinch in
     * progress.
     */
    boolean surfaceInitialized = false;
    boolean paused = false;
    boolean showFps = false;
    boolean scaling = false;

    /**
     * Position flags of the fps badge (1 top, 8 left).
     */
    int overlayPosition;

    /**
     * Delay between frames.
     */
    int frameDelay;

    /**
     * Rectangle of the view area the video is drawn into.
     */
    Rect surfaceRect;

    /**
     * Controls the display size.
     */
    int displayMode;

    /**
     * Default color for the background.
     */
    int backgroundColor;

    /**
     * Text color and paint for drawing text.
     */
    int textColor;
    Paint paint;

    /**
     * Limits for moving the viewport.
     */
    int minX;
    int viewWidth;
    int minY;
    int viewHeight;

    /**
     * Defines the rectangle that represents the currently visible view.
     */
    RectF viewport;

    /**
     * Defines the modifier for scaling.
     */
    float zoom = 1.0F;

    /**
     * Picture transformation flags.
     */
    boolean flipped = false;
    boolean mirrored = false;

    /**
     * Gesture controls and detectors
     */
    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;


    private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new MjpegScaleListener(this);

    private final GestureDetector.SimpleOnGestureListener gestureListener = new MjpegGestureListener(this);
    /**
     * Converts an x coordinate in viewable x-coords to video area coords.
     *
     * @param x The X coordinate to check.
     * @return The new X coordinate.
     */

    final float toViewX(float x)
    {
        // Linear map from viewport x to screen x. Example: bounds 0 to 1000 wide and a viewport
        // with left 100 and width 500 map x 350 to 0 + 1000 * 250 / 500 = 500.
        return surfaceRect.left + surfaceRect.width() * (x - viewport.left) / viewport.width();
    }

    /**
     * Converts a y coordinate in viewable y-coords to video area coords.
     *
     * @param y The Y coordinate to check.
     * @return The new Y coordinate.
     */

    final float toViewY(float y)
    {
        // Measured from bounds.bottom, so larger viewport y appears higher on screen. Example:
        // bounds bottom 800 and height 800 with a viewport top of 0 and height 400 map y 100 to
        // 800 - 800 * 100 / 400 = 600.
        return surfaceRect.bottom - surfaceRect.height() * (y - viewport.top) / viewport.height();
    }

    /**
     * Converts an x,y coordinate pair into the video area coords and places them in the @p out vector.
     *
     * @param x The X coordinate to check.
     * @param y The Y coordinate to check.
     * @param out Vector for output results.
     * @return True if the point was within the visible area.
     */

    final boolean toVideoPoint(float x, float y, PointF out)
    {
        // Screen points outside bounds return false and leave out unchanged. The int casts
        // truncate, so a point only a fraction of a pixel outside the right or bottom edge can
        // still pass. The formula below is the inverse of toViewX and toViewY.
        if (!surfaceRect.contains((int)x, (int)y))
            return false;
        out.set(viewport.left + viewport.width() * (x - surfaceRect.left) / surfaceRect.width(),
            viewport.top + viewport.height() * (y - surfaceRect.bottom) / -surfaceRect.height());
        return true;
    }

    private void init(Context context)
    {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        thread = new MjpegRenderThread(this, holder, context);

        frameDelay = 6;

        displayMode = 1;

        setFocusable(true);

        paint = new Paint();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(20);
        paint.setTypeface(Typeface.DEFAULT);
        backgroundColor = Color.WHITE;
        textColor = Color.BLACK;
        resetViewport(getWidth(), getHeight());

        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
    }

    /**
     * Resets zoom limits and pan limits to a viewport that exactly covers the view, from 0,0 to
     * w,h.
     */
    private void resetViewport(int w, int h)
    {
        surfaceRect = new Rect(0, 0, w, h);
        minX = 0;
        viewWidth = w;
        minY = 0;
        viewHeight = h;
        viewport = new RectF(minX, minY, viewWidth, viewHeight);
    }

    /**
     * Moves the viewport to the given position, kept within the viewport limits.
     */
    final void pan(float x, float y)
    {
        // x is the new left edge and y the new upper (larger-y) edge, each clamped so the viewport
        // stays inside the limits. Example: with viewWidth 1000 and a viewport 400 wide, x 800 is
        // clamped to 600. With viewHeight 800, a height of 200 and y 100, y is raised to 200,
        // giving top 0 and bottom 200.
        float w = viewport.width();
        float h = viewport.height();
        float newX = Math.max(minX, Math.min(x, viewWidth - w));
        float newY = Math.max(minY + h, Math.min(y, viewHeight));
        viewport.set(newX, newY - h, newX + w, newY);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Overrides the view to show a given stream.
     *
     * @param stream A MJPEG input stream.
     */

    public void setSource(MjpegInputStream stream, CameraViewActivity a)
    {
        source = stream;
        activity = a;
        hasSource = true;
        startStream();
    }

    /**
     * Overrides the view to use the given Video.
     *
     * @param v A Video to use as the source stream.
     */

    public void setVideo(Video v, CameraViewActivity a)
    {
        activity = a;
        decoder = v;
        hasSource = true;
        startStream();
    }

    public void startStream()
    {
        // Does nothing until a stream or video is set, and sets running before the thread starts.
        // A thread that has ended is replaced by a new one, and one that still runs goes on with
        // the new source.
        if (source != null || decoder != null) {
            running = true;
            if (thread.getState() == Thread.State.TERMINATED)
                thread = new MjpegRenderThread(this, getHolder(), getContext());
            if (thread.getState() == Thread.State.NEW)
                thread.start();
        }
    }

    /**
     * Clears running, then blocks on join and repeats the join after an interruption, so it
     * returns only after the render thread has ended. Callers on the UI thread wait for the
     * thread's current iteration to finish.
     */
    public void stopStream()
    {
        if (running) {
            running = false;
            boolean retry = true;

            while (retry) {
                try {
                    thread.join();
                    retry = false;
                } catch (InterruptedException e) {
                    e.getStackTrace();
                }
            }
        }
    }

    /**
     * Constructor for the MjpegView to be inflated from XML.
     *
     * @param context Provided by parent classes.
     * @param attrs Provided by parent classes.
     */
    public MjpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Manages touch events for zooming and scrolling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors run before the results are combined, so the gesture detector sees every
        // event even when the scale detector consumes it. super.onTouchEvent runs only when
        // neither handled it.
        boolean a = scaleDetector.onTouchEvent(event);
        boolean b = gestureDetector.onTouchEvent(event);
        return (b | a) || super.onTouchEvent(event);
    }

    /**
     * Sets the current display mode for the view.
     *
     * @param mode The new requested display mode.
     */
    public void setDisplayMode(int mode)
    {
        displayMode = mode;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // The new surface size goes to the render thread, which draws into the surface.
        thread.resize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // The stream is stopped here so the render thread ends before the surface it draws into is
        // released.
        surfaceReady = false;
        stopStream();
    }
}
