/*
 * Shows a live RTSP stream on a SurfaceView and lets the user pinch-zoom over a viewport of the
 * image. onCreate builds the stream URL from the launch extras and creates the render thread.
 * surfaceChanged gives that thread the view size and starts it, and onPause stops it and closes
 * the stream. The render thread and the gesture listeners read and write this activity's
 * package-private fields (viewRect, viewport, the min/max bounds, scaling, lockedCanvas) directly.
 * The viewport is therefore the shared zoom and pan state, and the coordinate helpers here serve
 * all of them.
 */
package com.mirazo.noxclient;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.view.GestureDetectorCompat;

import app.login.MenuIds;

import com.mirazo.ffmpeg.Video;
import com.mirazo.shared.BaseCommActivity;

public class CameraFFmpegActivity extends BaseCommActivity implements SurfaceHolder.Callback {
    // -- Attributes

    SurfaceView surfaceView;
    /**
     * Created in onCreate and started by startRendering when the surface reports its size; a
     * thread that onPause has stopped is replaced by a new one on the next start.
     */
    private RenderThread renderThread;
    Video video = new Video();
    private ProgressBar progressBar;
    /**
     * Loop condition of the render thread; set before the thread starts and cleared by
     * stopRendering so the loop ends.
     */
    boolean running = false;
    // size of video view
    Rect viewRect;
    /**
     * Image bounds the viewport is clamped to; setViewSize sets them to 0..width and 0..height of
     * the view.
     */
    int maxX, minX, maxY, minY;
    // visible part of the image, holding its zoom and pan state
    RectF viewport;
    private float zoom = 1;
    // result of initializing the video stream
    int initResult;

    // surface to render everything to
    SurfaceHolder holder;
    // set once the view size is known, frames are only drawn after that
    boolean viewSizeKnown = false;
    // set to true once the progress overlay has been hidden
    boolean overlayHidden = false;
    // scaling state
    boolean scaling = false;
    // current rendering position
    float panX, panY;
    // canvas locked while scaling is active
    Canvas lockedCanvas;

    private ScaleGestureDetector scaleDetector;
    private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ZoomGestureListener(this);
    private GestureDetectorCompat gestureDetector;
    private final GestureDetector.SimpleOnGestureListener gestureListener = new ViewportGestureListener(this);

    private String cameraName;
    private String uri;
    private String username;
    private String password;
    String rtspUrl;

    // drawing mode used by the render thread to fit the image into the view
    int scaleMode;

    // transform an image X coordinate into a screen X coordinate
    final float toScreenX(float x)
    {
        // With a view 1000 wide and a viewport from 250 to 750, image x 500 maps to
        // 1000*(500-250)/500 = 500, the view centre; a viewport narrower than the view magnifies.
        return viewRect.left + viewRect.width() * (x - viewport.left) / viewport.width();
    }

    // transform an image Y coordinate into a screen Y coordinate
    // image and screen Y-coordinates are flipped
    final float toScreenY(float y)
    {
        // Measured upward from the view's bottom edge, so image y equal to viewport.top lands on
        // viewRect.bottom; with view height 800 and viewport top 0, height 400, image y 100 maps
        // to 800 - 800*100/400 = 600.
        return viewRect.bottom - viewRect.height() * (y - viewport.top) / viewport.height();
    }

    // hide overlay progress display
    final void hideProgress()
    {
        progressBar.setVisibility(View.INVISIBLE);
    }

    // transform a point that was on the visible screen into the corresponding image point
    final boolean screenToImage(float x, float y, PointF p) {
        // Points outside the view leave p untouched and return false, so p holds a valid result
        // only when true is returned.
        if (!viewRect.contains((int) x, (int) y))
        {
            return false;
        }
        // Inverse of toScreenX and toScreenY: the screen offset is scaled by viewport size over
        // view size, and the y offset is taken from the bottom edge and negated to undo the flip.
        float xi = viewport.left + viewport.width() * (x - viewRect.left) / viewRect.width();
        float yi = viewport.top + viewport.height() * (y - viewRect.bottom) / (-viewRect.height());
        p.set(xi, yi);
        return true;
    }

    // move the viewport so that its left and bottom edges have the given coordinates,
    // clamped so that it stays inside the image bounds
    final void moveViewport(float x, float y)
    {
        final float w = viewport.width();
        final float h = viewport.height();

        // Left is kept between minX and maxX - w so the right edge never passes maxX, and the
        // bottom edge between minY + h and maxY so the top stays at or above minY; with bounds
        // 0..1000 and width 500, x 700 becomes 500.
        x = Math.max(minX, Math.min(x, maxX - w));
        y = Math.max(minY + h, Math.min(y, maxY));

        // Rebuilt from the clamped left and bottom edges with width and height unchanged, so only
        // the pan moves, never the zoom.
        viewport.set(x, y - h, x + w, y);
        Log.d("ViewportLeft", String.valueOf(viewport.left));
        Log.d("ViewportTop", String.valueOf(viewport.top));
    }

    // show overlay progress display
    private void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void startRendering() {
        // running doubles as the guard, so repeated surfaceChanged calls start the thread only
        // once.
        if (!running) {
            running = true;
            if (renderThread.getState() != Thread.State.NEW)
                renderThread = new RenderThread(this, holder, context);
            renderThread.start();
        }
    }

    public void stopRendering() {
        running = false;
        // wait for the render thread to terminate, closing the video afterwards
        boolean retry = true;
        // An interrupt during join only repeats the join, so this method returns only after the
        // render loop has finished.
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException e) {
                e.getStackTrace();
            } finally {
                // Runs after every join attempt and closes the stream only when init reported a
                // positive result, the same condition the render loop requires.
                if (initResult > 0)
                    video.close();
            }
        }
    }

    @Override
    protected void onServiceReady() {
        // Registers the inherited handler once the service is bound; onBeforeServiceUnbind removes
        // it again before unbinding.
        if(commService != null) {
            commService.addHandler(handler);
        }
    }

    @Override
    protected void onBeforeServiceUnbind() {
        if(commService != null) {
            commService.removeHandler(handler);
        }
    }

    @Override
    public void onBackPressed() {
        hideProgress();
        // Returns RESULT_OK with a ResultAction extra of 18 to the caller; the home item in the
        // options menu sends the same result.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ResultAction", 18);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // All four extras are read as non-null strings; the length checks below call methods on
        // username and password directly.
        cameraName = extras.getString("NAME");
        uri = extras.getString("URI");
        username = extras.getString("USERNAME");
        password = extras.getString("PASSWORD");

        if ((password.length() > 0) && (username.length() > 0)) {
            uri = uri.substring(7); // Assumes uri starts with "rtsp://"
            rtspUrl = "rtsp://" + username + ":" + password + "@" + uri;
        } else {
            rtspUrl = uri;
        }

        setContentView(getLayoutId("camera_surfaceview"));

        progressBar = (ProgressBar) findViewByName("spinner");
        showProgress();

        surfaceView = (SurfaceView) findViewByName("surfaceView");
        holder = surfaceView.getHolder();


        // The callback's surfaceChanged delivers the view size, and that is what starts rendering.
        holder.addCallback(this);

        // The thread shares this activity and the holder but does nothing until startRendering.
        renderThread = new RenderThread(this, holder, context);
        // Mode 1 makes the render thread shrink the frame to fit the view and centre it.
        scaleMode = 1;

        // Both detectors report to listeners that change this activity's viewport and scaling
        // state.
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        gestureDetector = new GestureDetectorCompat(context, gestureListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setTitle(cameraName);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.input_options, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            hideProgress();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ResultAction", 18);
            setResult(RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stops the render thread and closes the stream before the activity finishes pausing.
        stopRendering();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // allow the detectors to process the event, but if not actually handled there,
        // let it be handled normally by e.g. control elements
        return scaleDetector.onTouchEvent(event) | gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Sets the view rect, bounds and viewport before the thread starts, so the first frame has
        // valid geometry; a later size change resets the viewport to no zoom.
        renderThread.setViewSize(width, height);
        startRendering();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
