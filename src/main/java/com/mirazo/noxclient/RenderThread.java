/*
 * Background loop that opens the RTSP stream, decodes frames and draws them onto the activity's
 * surface. setViewSize, called from surfaceChanged, fixes the view and viewport geometry and sets
 * viewSizeKnown. run steps the decoder on each pass and draws only after that flag is set and while
 * no pinch is in progress. The geometry lives in the activity and is shared with the gesture
 * listeners; setViewSize and each drawing pass hold the surface holder's monitor.
 */
package com.mirazo.noxclient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;

@SuppressWarnings("unused")
public class RenderThread extends Thread {
    /**
     * Holds all shared state; the thread reads its fields directly on every pass.
     */
    final CameraFFmpegActivity activity;
    private int frameCount = 0;
    private SurfaceHolder surfaceHolder;
    private long startTime;


    // determine the drawing rectangle of the retrieved image
    // depending on the scale mode of the activity
    private Rect computeDrawRect(int srcWidth, int srcHeight)
    {
        // Caps the frame at the view height first and only otherwise at the width, keeping smaller
        // frames as they are; a 1920x1080 frame in a 1080x1920 view gets f ≈ 1.78 and becomes
        // 1080x607, left 0, top 960 - 303 = 657.
        if(activity.scaleMode == 1)
        {
            // shrink the image to fit into the view and center it
            if(activity.viewRect.height() > activity.viewRect.width())
            {
                if(srcHeight > activity.viewRect.height())
                {
                    float f = (float)srcHeight / activity.viewRect.height();
                    srcWidth /= f;
                    srcHeight = activity.viewRect.height();
                }
                else if(srcWidth > activity.viewRect.width())
                {
                    float f = (float)srcWidth / activity.viewRect.width();
                    srcHeight /= f;
                    srcWidth = activity.viewRect.width();
                }
                int left = activity.viewRect.width() / 2 - srcWidth / 2;
                int top = activity.viewRect.height() / 2 - srcHeight / 2;
                return new Rect(left, top, left + srcWidth, top + srcHeight);
            }
            else
            {

                // Landscape views apply the same height-then-width shrink.
                if(srcHeight > activity.viewRect.height())
                {
                    float f = (float)srcHeight / activity.viewRect.height();
                    srcWidth /= f;
                    srcHeight = activity.viewRect.height();
                }
                else if(srcWidth > activity.viewRect.width())
                {
                    float f = (float)srcWidth / activity.viewRect.width();
                    srcHeight /= f;
                    srcWidth = activity.viewRect.width();
                }
                int left = activity.viewRect.width() / 2 - srcWidth / 2;
                int top = activity.viewRect.height() / 2 - srcHeight / 2;
                return new Rect(left, top, left + srcWidth, top + srcHeight);
            }
        }
        else if(activity.scaleMode == 4)
        {
            // take the full width and derive the height from the aspect ratio,
            // if that becomes too high, take the full height instead
            float aspectRatio = (float)srcWidth / srcHeight;
            // For a 1000x800 view and a 16:9 frame, aspectRatio ≈ 1.78 and dstHeight = 1000/1.78 =
            // 562, which fits, giving 1000x562 at left 0 and top 400 - 281 = 119.
            int dstWidth = activity.viewRect.width();
            int dstHeight = (int) (activity.viewRect.width() / aspectRatio);
            // If the derived height overflows the view, the height is capped and the width is
            // recomputed from it.
            if(dstHeight > activity.viewRect.height())
            {
                dstHeight = activity.viewRect.height();
                dstWidth = (int) (activity.viewRect.height() * aspectRatio);

            }
            // width and height should be centered here
            int left = activity.viewRect.width() / 2 - dstWidth / 2;
            int top = activity.viewRect.height() / 2 - dstHeight / 2;
            return new Rect(left, top, left + dstWidth, top + dstHeight);
        }
        else if(activity.scaleMode == 8)
        {
            // Fills the whole view; viewRect always starts at 0,0 here, so its width and height
            // serve as right and bottom.
            return new Rect(activity.viewRect.left, activity.viewRect.top, activity.viewRect.width(), activity.viewRect.height());
        }
        return null;

    }

    public RenderThread(CameraFFmpegActivity activity, SurfaceHolder holder, Context context)
    {
        this.activity = activity;
        surfaceHolder = holder;

    }

    public void setViewSize(int width, int height)
    {
        // Holding the holder's monitor keeps the render loop from drawing while the geometry is
        // replaced.
        synchronized (surfaceHolder)
        {
            activity.viewRect = new Rect(0, 0, width, height);

            // after resize, the progress overlay is hidden again with the next frame
            activity.overlayHidden = false;
            // compute and set creation-specific attributes (real view size, viewport)
            activity.minX = 0;
            activity.maxX = width;
            activity.minY = 0;
            activity.maxY = height;

            // The viewport starts equal to the whole view, meaning no zoom and no pan, so a resize
            // also discards any zoom.
            activity.viewport = new RectF(activity.minX, activity.minY, activity.maxX, activity.maxY);

            // frames can be drawn now
            activity.viewSizeKnown = true;
        }
    }

    @Override
    public void run() {

        startTime = System.currentTimeMillis();
        final Paint paint = new Paint();

        Canvas canvas = null;
        try {
            // init blocks this thread, not the UI thread, while connecting; a result of zero or
            // less skips the loop, and stopRendering then does not close the stream.
            activity.initResult = activity.video.init(activity.rtspUrl, true);

            // Computed once from the source size reported by init, using the viewRect that
            // setViewSize set before the thread was started.
            Rect rect = computeDrawRect(activity.video.sourceWidth(), activity.video.sourceHeight());

            // Each pass decodes at most one frame; the loop ends when stopRendering clears running
            // or if init failed.
            while (activity.running && activity.initResult > 0) {
                if (activity.viewSizeKnown) {
                    synchronized (surfaceHolder)
                    {
                        canvas = null;
                        try
                        {
                            // During a pinch the listener holds the canvas, so no frame is decoded
                            // or drawn until scaling clears.
                            if (!activity.scaling && activity.video.stepFrame())
                            {
                                canvas = surfaceHolder.lockCanvas();
                                if (canvas != null)
                                {
                                    Bitmap img = activity.video.currentBitmap();
                                    if(img != null)
                                    {
                                        // The spinner is hidden on the first drawn frame after
                                        // each setViewSize, which resets overlayHidden.
                                        if (!activity.overlayHidden)
                                        {
                                            activity.hideProgress();
                                            activity.overlayHidden = true;
                                        }

                                        // map the drawing rectangle into the current viewport on screen
                                        int left = (int) activity.toScreenX(activity.viewRect.left + rect.left);
                                        // The draw rectangle is mapped through the viewport as
                                        // image coordinates, so zoom and pan come from scaling the
                                        // destination; with no zoom the edges equal rect.left,
                                        // rect.top, rect.right and rect.bottom. The third and
                                        // fourth values are the right and bottom edges.
                                        int top  = (int) activity.toScreenY(activity.viewRect.bottom - rect.top);
                                        int right  = (int) activity.toScreenX(activity.viewRect.left + rect.left + rect.width());
                                        int bottom = (int) activity.toScreenY(activity.viewRect.bottom - rect.top - rect.height());
                                        Rect screenRect = new Rect(left, top, right, bottom);
                                        // Clearing to black fills the parts of the view the frame
                                        // does not cover.
                                        canvas.drawColor(Color.BLACK);
                                        canvas.drawBitmap(img, null, screenRect, paint);
                                    }
                                }
                            }

                        }
                        catch(Exception exc)
                        {
                            // A failure in one frame is reported, and the loop continues with the
                            // next pass.
                            activity.showErrorSnackbar(exc.getMessage());
                        }
                        finally
                        {
                            // Posting in finally releases the canvas even when drawing threw.
                            if (canvas != null)
                            {
                                surfaceHolder.unlockCanvasAndPost(canvas);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures outside the per-frame block, such as in init or computeDrawRect, end the
            // thread after the report.
            activity.showErrorSnackbar( e.getMessage());
        }

    }
}
