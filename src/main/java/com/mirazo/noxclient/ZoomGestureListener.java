/*
 * Turns pinch gestures into viewport changes on CameraFFmpegActivity. onScaleBegin locks the
 * surface canvas and sets scaling, which pauses frame drawing and scrolling. onScale resizes the
 * viewport by the span ratio and re-anchors it at the focus, and onScaleEnd posts the canvas and
 * clears scaling.
 */
package com.mirazo.noxclient;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import app.login.ScaleSpans;

class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CameraFFmpegActivity activity;
    private PointF focusPoint = new PointF();
    /**
     * Both hold the span of the last accepted event, set to the larger of the X and Y spans, so
     * width and height scale by the same factor.
     */
    private float lastSpanX;
    private float lastSpanY;

    ZoomGestureListener(CameraFFmpegActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Takes the larger of the two axis spans, as onScaleBegin does.
        float newSpan = ScaleSpans.getSpanX(detector);
        float spanY = ScaleSpans.getSpanY(detector);

        if (spanY > newSpan)
            newSpan = spanY;

        // current focus of the zoom, in "screen coordinates"
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();

        // target size of the viewport, based on the change of the span
        // the viewport needs to be resized first, then repositioned
        float newWidth = lastSpanX / newSpan * activity.viewport.width();
        float newHeight = lastSpanY / newSpan * activity.viewport.height();

        // Growing past the view size resets the viewport to the full maxX by maxY, so zooming out
        // stops at 1x.
        if((newWidth > activity.maxX) || (newHeight > activity.maxY))
        {
            newWidth = activity.maxX;
            newHeight = activity.maxY;
        }

        // Viewports under 100 units on either side are rejected, and lastSpanX keeps the last
        // accepted span, so the next ratio is measured from it.
        if(newWidth < 100)
        {
            return false;
        }

        if(newHeight < 100)
        {
            return false;
        }

        // compute the image coordinates the new focus is pointing to
        // depending on the transformation so far
        activity.screenToImage(focusX, focusY, focusPoint);
        // reposition the viewport so that the corresponding image point
        // is again under the focus
        activity.viewport.set(
                focusPoint.x - (focusX - activity.viewRect.left) * newWidth / activity.viewRect.width(),
                focusPoint.y - (activity.viewRect.bottom - focusY) * newHeight / activity.viewRect.height(),
                0, 0);
        // The set call places left and top so the focus point's image coordinates stay under the
        // fingers; top is measured from the view bottom because y is flipped, and right and bottom
        // follow from the new size.
        activity.viewport.right = activity.viewport.left + newWidth;
        activity.viewport.bottom = activity.viewport.top + newHeight;
        // Both stored spans move to this event's span, so the next ratio is relative to it.
        lastSpanX = newSpan;
        lastSpanY = newSpan;

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // The canvas stays locked for the whole gesture; if none is available the gesture is
        // refused and scaling stays false.
        activity.lockedCanvas = activity.holder.lockCanvas();

        if(activity.lockedCanvas == null)
            return false;

        activity.scaling = true;
        lastSpanX = ScaleSpans.getSpanX(detector);
        lastSpanY = ScaleSpans.getSpanY(detector);
        if (lastSpanY > lastSpanX)
            lastSpanX = lastSpanY;
        else
            lastSpanY = lastSpanX;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        activity.scaling = false;
        // Posts the canvas locked in onScaleBegin, which frees the surface for the render thread
        // again.
        activity.holder.unlockCanvasAndPost(activity.lockedCanvas);
    }
}
