/*
 * Pinch zoom for the floor view. It resizes the viewport by the change in finger span and moves it
 * so the point under the fingers stays in place. onScaleBegin records the starting span and sets
 * the scaling flag, each onScale compares against the last accepted span, and onScaleEnd clears
 * the flag.
 */
package com.mirazo.shared;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import app.login.ScaleSpans;

class FloorScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private float startWidth;
    private float startHeight;
    final FloorView floorView;

    private PointF focusPoint = new PointF();

    FloorScaleListener(FloorView uiView) {
        floorView = uiView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float spanX = ScaleSpans.getSpanX(detector);
        float spanY = ScaleSpans.getSpanY(detector);

        // The larger span drives both axes, so zoom stays uniform.
        if (spanY > spanX)
            spanX = spanY;

        float x = detector.getFocusX();
        float y = detector.getFocusY();

        // For example, a span growing from 200 to 400 gives 0.5, so a 1000-wide viewport shrinks
        // to 500 and spreading the fingers zooms in.
        float scaleX = (startWidth / spanX);
        float scaleY = (startHeight / spanX);

        float width = scaleX * floorView.viewport.width();
        float height = scaleY * floorView.viewport.height();

        // Past either floor limit, both sides snap to maxX and maxY together.
        if (width > floorView.maxX || height > floorView.maxY) {
            width = floorView.maxX;
            height = floorView.maxY;
        }

        // A rejected step leaves the baseline unchanged, so the next event measures from the last
        // accepted span.
        if (width < 100)
            return false;
        if (height < 100)
            return false;

        floorView.toViewportPoint(x, y, focusPoint);
        // The focus offset on screen is rescaled to the new size. The y term measures from
        // bounds.bottom because viewport y runs upward.
        floorView.viewport.set(focusPoint.x - ((x - floorView.bounds.left) * width) / floorView.bounds.width(), focusPoint.y
                - ((floorView.bounds.bottom - y) * height) / floorView.bounds.height(), 0, 0);

        floorView.viewport.right = floorView.viewport.left + width;
        floorView.viewport.bottom = floorView.viewport.top + height;

        androidx.core.view.ViewCompat.postInvalidateOnAnimation(floorView);

        startWidth = spanX;
        startHeight = spanX;

        floorView.updateFullViewState();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        floorView.scaling = true;
        startWidth = ScaleSpans.getSpanX(detector);

        float spanY = ScaleSpans.getSpanY(detector);
        startHeight = spanY;

        if (startHeight > startWidth)
            startWidth = startHeight;
        else
            startHeight = startWidth;

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        floorView.scaling = false;
    }
}
