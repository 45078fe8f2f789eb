package com.mirazo.shared;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MjpegGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MjpegView view;

    MjpegGestureListener(MjpegView uiView) {
        view = uiView;
    }

    /**
     * A double tap resets the zoom to fit the view.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.renderer.fitToView(view.getWidth(), view.getHeight());
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down is needed for later scroll and fling events to arrive.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
        // Turns the screen scroll into video units. The Y sign is flipped because video Y points
        // up.
        float moveX = x * view.visibleRect.width() / view.viewBounds.width();
        float moveY = -y * view.visibleRect.height() / view.viewBounds.height();

        view.panTo(view.visibleRect.left + moveX, view.visibleRect.bottom + moveY);

        // Locks on the surface holder for the same reason as the scale listener.
        synchronized (view.getHolder()) {
            view.renderer.render(false);
        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;

    }
}
