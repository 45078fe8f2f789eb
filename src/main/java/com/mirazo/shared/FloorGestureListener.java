/*
 * Turns touch gestures on a FloorView into viewport changes and view callbacks. A double tap
 * resets the viewport to the whole map, from 0 to maxX and maxY; scrolls pan the viewport; single
 * taps go to handleTap; and flings count as swipes only while the whole map is shown. Scrolls and
 * taps are ignored while the view's scaling flag is set, so a pinch does not also pan or tap.
 */
package com.mirazo.shared;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

class FloorGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final FloorView floorView;

  FloorGestureListener( FloorView floorView )
  {
    this.floorView = floorView;
  }

  public boolean onDown( MotionEvent e )
  {
    // Returning true here is what lets the detector deliver the later scroll, tap and fling events
    // of the same gesture.
    return true;
  }

  public boolean onDoubleTap( MotionEvent e )
  {
    // hard-reset the viewport
    floorView.viewport.left = 0;
    floorView.viewport.top = 0;
    floorView.viewport.right = floorView.maxX;
    floorView.viewport.bottom = floorView.maxY;

    // Schedules a redraw on the next animation frame, then lets the view update its full-view
    // state.
    ViewCompat.postInvalidateOnAnimation( floorView );

    // notify the view
    floorView.updateFullViewState();

    return true;
  }

  public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
  {
    if ( floorView.scaling )
      return false;
    
    // calculate the map to viewport scale
    float mapX = distanceX * floorView.viewport.width() / floorView.bounds.width();
    float mapY = -distanceY * floorView.viewport.height() / floorView.bounds.height();

    // scroll the viewport
    floorView.scrollViewportTo( floorView.viewport.left + mapX, floorView.viewport.bottom + mapY );

    return true;
  }

  public boolean onSingleTapUp( MotionEvent e )
  {
    if ( floorView.scaling )
      return false;
    
    floorView.handleTap( e.getX(), e.getY() );

    return true;
  }

  public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
  {
    // Swipes are recognised only when the viewport exactly covers the whole map; otherwise the
    // fling is consumed and does nothing.
    if ( floorView.viewport.height() == floorView.maxY && floorView.viewport.width() == floorView.maxX )
    {
      float deltaY = e2.getY() - e1.getY();
      float deltaX = e2.getX() - e1.getX();

      // The larger axis of movement picks the direction, and equal deltas trigger nothing.
      // Distance and speed on that axis must both exceed 100, so a 150 pixel rightward drag at 300
      // pixels per second calls onSwipeRight.
      if ( Math.abs( deltaX ) > Math.abs( deltaY ) )
      {
        if ( Math.abs( deltaX ) > 100 && Math.abs( velocityX ) > 100 )
        {
          if ( deltaX > 0 )
            floorView.onSwipeRight();
          else
            // swipe left
            floorView.onSwipeLeft();
        }
      }
      else if ( Math.abs( deltaX ) < Math.abs( deltaY ) )
      {
        if ( Math.abs( deltaY ) > 100 && Math.abs( velocityY ) > 100 )
        {
          if ( deltaY > 0 )
            floorView.onSwipeDown();
          else
            // swipe up
            floorView.onSwipeUp();
        }
      }
    }

    return true;
  }
}
