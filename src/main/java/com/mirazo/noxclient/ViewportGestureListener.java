/*
 * Turns drag gestures into panning of CameraFFmpegActivity's viewport; the other callbacks only
 * return true.
 */
package com.mirazo.noxclient;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class ViewportGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CameraFFmpegActivity activity;

    ViewportGestureListener(CameraFFmpegActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // disable scrolling while scale is active
        if (activity.scaling)
            return false;

        // Converts the drag from screen pixels to image units by the viewport-to-view ratio,
        // negating y because image y is flipped; at 2x zoom a 100-pixel drag moves 50 units.
        float scrollX = distanceX * activity.viewport.width() / activity.viewRect.width();
        float scrollY = -distanceY * activity.viewport.height() / activity.viewRect.height();

        Log.d("Scroll X", String.valueOf(scrollX));
        Log.d("Scroll Y", String.valueOf(scrollY));

        activity.panX = activity.panX - scrollX;
        activity.panY = activity.panY + scrollY;

        // moveViewport clamps to the image bounds, so the pan values below come from the clamped
        // viewport rather than the raw deltas.
        activity.moveViewport(activity.viewport.left + scrollX, activity.viewport.bottom + scrollY);

        activity.panX = -activity.viewport.left;
        activity.panY = activity.viewport.bottom - activity.maxY;

        // Shifts the surface view itself by the pan offset.
        activity.surfaceView.setTranslationX(activity.panX);
        activity.surfaceView.setTranslationY(activity.panY);

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return true;
    }
}
