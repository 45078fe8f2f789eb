/*
 * Pinch zoom for the MJPEG view. The change in finger span resizes the viewport around the focus
 * point, and each accepted step redraws a frame under the SurfaceHolder lock. onScaleBegin stores
 * the starting span and sets the view's scaling flag, and onScaleEnd clears it.
 */
package com.mirazo.shared;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;

import app.login.ScaleSpans;

class MjpegScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private float startWidth;
    private float startHeight;
    final MjpegView view;

    private PointF focusPoint = new PointF();

    MjpegScaleListener(MjpegView uiView) {
        view = uiView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float spanX = ScaleSpans.getSpanX(detector);
        float spanY = ScaleSpans.getSpanY(detector);

        // The larger span drives both axes, so the video keeps its aspect.
        if (spanY > spanX)
            spanX = spanY;

        float x = detector.getFocusX();
        float y = detector.getFocusY();

        // For example, a span shrinking from 300 to 150 gives 2, which doubles the viewport, so
        // pinching in zooms out.
        float scaleX = (startWidth / spanX);
        float scaleY = (startHeight / spanX);

        float width = scaleX * view.viewport.width();
        float height = scaleY * view.viewport.height();

        // Oversize steps are refused rather than clamped, so the viewport never grows beyond
        // viewWidth by viewHeight.
        if (width > view.viewWidth)
            return false;
        if (height > view.viewHeight)
            return false;

        // A rejected step keeps the old baseline, so the next event measures from the last
        // accepted span.
        if (width < 100)
            return false;
        if (height < 100)
            return false;

        view.toVideoPoint(x, y, focusPoint);
        // The focus offset inside surfaceRect is rescaled to the new size, so the video point
        // under the fingers stays in place.
        view.viewport.set(focusPoint.x - ((x - view.surfaceRect.left) * width) / view.surfaceRect.width(), focusPoint.y
                - ((view.surfaceRect.bottom - y) * height) / view.surfaceRect.height(), 0, 0);

        view.viewport.right = view.viewport.left + width;
        view.viewport.bottom = view.viewport.top + height;

        synchronized (view.getHolder()) {
            view.thread.drawFrame(false);
        }

        this.startWidth = spanX;
        this.startHeight = spanX;

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.scaling = true;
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
        view.scaling = false;
    }
}
