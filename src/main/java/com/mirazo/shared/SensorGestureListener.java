/*
 * Pans a SensorMonitorView's dataRange with scroll gestures and consumes taps without acting on
 * them. onDown returns true so the detector keeps delivering the gesture's later events.
 */
package com.mirazo.shared;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SensorGestureListener extends GestureDetector.SimpleOnGestureListener
{
  final SensorMonitorView view;

  SensorGestureListener( SensorMonitorView view )
  {
    this.view = view;
  }

  public boolean onDown( MotionEvent e )
  {
    return true;
  }

  public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
  {
    // calculate the scale
    float mapX = distanceX * view.dataRange.width() / view.viewRect.width();
    float mapY = -distanceY * view.dataRange.height() / view.viewRect.height();

    // scroll the window
    view.moveWindow( view.dataRange.left + mapX, view.dataRange.bottom + mapY );

    return true;
  }

  public boolean onSingleTapUp( MotionEvent e )
  {
    return true;
  }
}
