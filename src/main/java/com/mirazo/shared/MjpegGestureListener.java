/*
 * Touch gestures for the MJPEG view. Dragging pans the viewport and redraws a frame, and a double
 * tap resizes the render thread to the view's size.
 */
package com.mirazo.shared;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MjpegGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MjpegView view;

    MjpegGestureListener(MjpegView uiView) {
        view = uiView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.thread.resize(view.getWidth(), view.getHeight());
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
        // Scroll distances are screen pixels converted to viewport units: 100 px on a 1280-wide
        // surface showing 640 units moves 50. The y value is negated because viewport y runs
        // upward.
        float moveX = x * view.viewport.width() / view.surfaceRect.width();
        float moveY = -y * view.viewport.height() / view.surfaceRect.height();

        view.pan(view.viewport.left + moveX, view.viewport.bottom + moveY);

        // The frame is drawn while holding the SurfaceHolder lock, as the scale listener also
        // does.
        synchronized (view.getHolder()) {
            view.thread.drawFrame(false);
        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;

    }
}
