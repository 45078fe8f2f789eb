/*
 * Background thread that takes video frames for an MjpegView and paints them onto its
 * SurfaceHolder. run loops while the view's running flag is set, either reading a whole Bitmap
 * from source or decoding into a pre-sized bitmap through decoder, then draws while holding the
 * surface holder's lock. resize takes the same lock to reset the view's surface and viewport
 * fields and repaint. drawFrame places the frame in a rectangle chosen by the view's displayMode,
 * paints it over black and, when enabled, adds an fps badge rebuilt about once per second. An
 * exception shows a snackbar and clears running, which ends the loop and closes the decoder.
 */
package com.mirazo.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MjpegRenderThread extends Thread
{
  final MjpegView mjpegView;
  
  /**
   * Start of the current fps counting window, in wall-clock milliseconds.
   */
  private long lastFpsTimeMs;
  private SurfaceHolder surfaceHolder;
  /**
   * Frames drawn with the overlay since the fps text was last rebuilt.
   */
  private int frameCount = 0;
  /**
   * Frame to show next; drawFrame returns at once while this is null.
   */
  private Bitmap frameBitmap = null;
  private Paint paint = new Paint();
  /**
   * Cached fps text image, null until the first one-second window has passed.
   */
  private Bitmap fpsOverlay;
  private PorterDuffXfermode overlayXfermode;
  private String fpsText;
  
  public MjpegRenderThread( MjpegView mjpegView, SurfaceHolder surfaceHolder, Context context)
  {
    this.mjpegView = mjpegView;
    this.surfaceHolder = surfaceHolder;
  }

  /**
   * Returns the frame's rectangle in surface pixels for the view's displayMode, or null for a mode
   * not handled here.
   */
  private Rect computeDestRect( int videoWidth, int videoHeight )
  {
    int displayMode = mjpegView.displayMode;
    int destX = 0;
    int destY = 0;
    int destWidth = videoWidth;
    int destHeight = videoHeight;
    
    // Mode 1 only scales down and keeps aspect ratio. A 1920x1080 frame on a 1080x1920 portrait
    // surface is not taller than the surface but is wider, so the scale 1920/1080 gives 1080x607,
    // centred at y = 960 - 303 = 657. Frames smaller than the surface keep their size and are only
    // centred.
    if ( displayMode == 1 )
    {
      // fit to screen
      // this assumes we'll always have to resize down
      // if we find a video is smaller than the screen,
      // we won't resize up
      
      if ( mjpegView.surfaceRect.height() > mjpegView.surfaceRect.width() )
      {
        // portrait
        
        if ( videoHeight > mjpegView.surfaceRect.height() )
        {
          // scale by height
          float scale = ( float ) videoHeight / ( float ) mjpegView.surfaceRect.height();
          destHeight = mjpegView.surfaceRect.height();
          destWidth = ( int ) ( ( float ) videoWidth / scale );
        }
        else
        {
          // scale by width
          if ( videoWidth > mjpegView.surfaceRect.width() )
          {
            float scale = ( float ) videoWidth / ( float ) mjpegView.surfaceRect.width();
            destWidth = mjpegView.surfaceRect.width();
            destHeight = ( int ) ( ( float ) videoHeight / scale );
          }
        }
        
        // center
        destX = mjpegView.surfaceRect.width() / 2 - destWidth / 2; 
        destY = mjpegView.surfaceRect.height() / 2 - destHeight / 2; 

        return new Rect( destX, destY, destX + destWidth, destY + destHeight );
      }
      else
      {
        // landscape
        
        if ( videoHeight > mjpegView.surfaceRect.height() )
        {
          // scale by height
          float scale = ( float ) videoHeight / ( float ) mjpegView.surfaceRect.height();
          destHeight = mjpegView.surfaceRect.height();
          destWidth = ( int ) ( ( float ) videoWidth / scale );
        }
        else
        {
          // scale by width
          if ( videoWidth > mjpegView.surfaceRect.width() )
          {
            float scale = ( float ) videoWidth / ( float ) mjpegView.surfaceRect.width();
            destWidth = mjpegView.surfaceRect.width();
            destHeight = ( int ) ( ( float ) videoHeight / scale );
          }
        }
        
        // center
        destX = mjpegView.surfaceRect.width() / 2 - destWidth / 2; 
        destY = mjpegView.surfaceRect.height() / 2 - destHeight / 2; 

        return new Rect( destX, destY, destX + destWidth, destY + destHeight );
      }

    }
    else if ( displayMode == 4 )
    {
      // fill
      
      float videoAspect = ( float ) videoWidth / ( float ) videoHeight; 
      
      destWidth = mjpegView.surfaceRect.width();
      destHeight = ( int ) ( ( float ) mjpegView.surfaceRect.width() / videoAspect );
      if ( destHeight > mjpegView.surfaceRect.height() )
      {
        // oops, too big, scale by height instead
        destHeight = mjpegView.surfaceRect.height();
        destWidth = ( int ) ( ( float ) mjpegView.surfaceRect.height() * videoAspect );
      }
      
      // center
      destX = mjpegView.surfaceRect.width() / 2 - destWidth / 2;
      destY = mjpegView.surfaceRect.height() / 2 - destHeight / 2;
      
      return new Rect( destX, destY, destX + destWidth, destY + destHeight );
    }
    else if ( displayMode == 8 )
    {
      // Mode 8 takes the surface's size and ignores the frame's aspect ratio; resize always sets
      // left and top to 0, so this covers the whole surface.
      return new Rect( mjpegView.surfaceRect.left, mjpegView.surfaceRect.top, mjpegView.surfaceRect.width(), mjpegView.surfaceRect.height() );
    }

    return null;
  }

  /**
   * Paints frameBitmap onto the surface; both callers, run and resize, hold the surfaceHolder lock
   * around it. With drawOverlay false the fps badge is neither drawn nor counted.
   */
  final void drawFrame( boolean drawOverlay )
  {
    if ( frameBitmap == null )
      return;

    Canvas canvas = null;
    try
    {
      canvas = surfaceHolder.lockCanvas();

      if ( !mjpegView.surfaceInitialized )
      {
        mjpegView.surfaceInitialized = true;
      }

      // get the formula stuff to produce the correct location and scale values
      Rect dst = computeDestRect( frameBitmap.getWidth(), frameBitmap.getHeight() );

      int x0 = ( int ) mjpegView.toViewX( mjpegView.surfaceRect.left + dst.left );
      int y0 = ( int ) mjpegView.toViewY( mjpegView.surfaceRect.bottom - dst.top );
      int x1 = ( int ) mjpegView.toViewX( mjpegView.surfaceRect.left + dst.left + dst.width() );
      int y1 = ( int ) mjpegView.toViewY( mjpegView.surfaceRect.bottom - dst.top - dst.height() );
      
      // create a rect to describe where to use the source rect
      dst = new Rect( x0, y0, x1, y1 );

      // Clearing to black first leaves black bars around a frame that does not fill the surface.
      canvas.drawColor( Color.BLACK );

      // draw the video frame
      canvas.drawBitmap( frameBitmap, null, dst, paint );
      
      // draw the fps count if required
      if ( mjpegView.showFps && drawOverlay )
      {
        paint.setXfermode( overlayXfermode );

        if ( fpsOverlay != null )
        {
          // align according to the position flags
          int y, x;
          // Bit 1 of overlayPosition puts the badge at the top of the frame, otherwise at the
          // bottom; bit 8 puts it at the left, otherwise at the right. A value of 9 gives
          // top-left.
          if ( ( mjpegView.overlayPosition & 1 ) == 1 )
            y = dst.top;
          else
            y = dst.bottom - fpsOverlay.getHeight();
          
          if ( ( mjpegView.overlayPosition & 8 ) == 8 )
            x = dst.left;
          else
            x = dst.right - fpsOverlay.getWidth();

          canvas.drawBitmap( fpsOverlay, x, y, null );
        }
        
        paint.setXfermode( null );

        frameCount++;
        
        // update the fps overlay every second
        if ( System.currentTimeMillis() - lastFpsTimeMs >= 1000 )
        {
          fpsText = String.valueOf( frameCount ) + " fps";
          frameCount = 0;
          lastFpsTimeMs = System.currentTimeMillis();
    
          fpsOverlay = renderFpsText( mjpegView.paint, fpsText );
        }
      }
    }
    catch (Exception e)
    {
      // Reports the failure and clears running, so the render loop exits after this frame.
      mjpegView.activity.showErrorSnackbar( e.getMessage() );
      e.printStackTrace();
      
      // kill the thread
      mjpegView.running = false;
    }
    finally
    {
      // Posting the canvas is what shows the drawing, and it is done only when a canvas was
      // locked.
      if (canvas != null)
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
  }

  /**
   * Builds a bitmap two pixels larger than the text bounds in each direction, fills it with the
   * view's backgroundColor, and draws the text in textColor under the view's zoom scale. It
   * changes the colour of the paint passed in. The x offset of -r.left + 1 places the first glyph
   * one pixel in, and the y value puts the baseline so that the text is centred vertically.
   */
  private Bitmap renderFpsText( Paint paint, String text )
  {
    Rect r = new Rect();
    paint.getTextBounds( text, 0, text.length(), r );
    
    // put a border around it
    int x = r.width() + 2;
    int y = r.height() + 2;
    Bitmap bmp = Bitmap.createBitmap( x, y, Bitmap.Config.ARGB_8888 );
    
    Canvas canvas = new Canvas( bmp );

    // save and restore undo the zoom scale once the text is drawn.
    canvas.save();
    
    canvas.scale( mjpegView.zoom, mjpegView.zoom );

    paint.setColor( mjpegView.backgroundColor );
    canvas.drawRect( 0, 0, x, y, paint );
    
    paint.setColor( mjpegView.textColor );
    canvas.drawText( text, -r.left + 1, y / 2 - ( ( paint.ascent() + paint.descent() ) / 2  ) + 1, paint );
    
    canvas.restore();

    return bmp;
  }

  /**
   * Called with a new surface size. Under the same lock as the render loop, it replaces
   * surfaceRect, resets the viewport to 0,0 through width,height, clears surfaceInitialized, and
   * redraws the last frame at the new size without the fps badge.
   */
  public void resize( int width, int height )
  {
    synchronized ( surfaceHolder )
    {
      mjpegView.surfaceRect = new Rect( 0, 0, width, height );

      mjpegView.surfaceInitialized = false;
      
      // reset the view rect
      mjpegView.minX = 0;
      mjpegView.viewWidth = width;
      mjpegView.minY = 0;
      mjpegView.viewHeight = height;
      mjpegView.viewport = new RectF( mjpegView.minX, mjpegView.minY, mjpegView.viewWidth, mjpegView.viewHeight );
      
      drawFrame( false );
    }
  }


  public void run()
  {
    lastFpsTimeMs = System.currentTimeMillis();

    // DST_OVER draws new pixels behind the ones already on the canvas.
    overlayXfermode = new PorterDuffXfermode( PorterDuff.Mode.DST_OVER );
    
    // we pre-create the bitmap so the first frame will not cause any delays
    if ( mjpegView.decoder != null )
      frameBitmap = Bitmap.createBitmap( mjpegView.decoder.sourceWidth(), mjpegView.decoder.sourceHeight(), Bitmap.Config.ARGB_8888 );
    
    boolean frameDecoded = false;
    
    // With no source or while paused, the loop repeats without drawing until running is cleared.
    while ( mjpegView.running )
    {
      if ( mjpegView.hasSource )
      {
        if ( !mjpegView.paused )
        {
          // A non-null source takes precedence over the decoder, and the Bitmap it returns
          // replaces frameBitmap.
          if ( mjpegView.source != null )
          {
            try
            {
              frameBitmap = mjpegView.source.readFrame();
              frameDecoded = true;
            }
            catch ( IOException e )
            {
              mjpegView.activity.showErrorSnackbar( e.getMessage() );
              e.printStackTrace();
              
              // kill the thread
              mjpegView.running = false;
            }
          }
          else if ( mjpegView.decoder != null )
          {
            try
            {
              // stepFrame reports whether a new frame was produced, and pixels are copied only in
              // that case.
              frameDecoded = mjpegView.decoder.stepFrame();

              if ( frameDecoded )
              {
                ByteBuffer bb = mjpegView.decoder.currentImage2();
                frameBitmap.copyPixelsFromBuffer( bb );
              }
            }
            catch (Exception e)
            {
              mjpegView.activity.showErrorSnackbar( e.getMessage() );
              e.printStackTrace();
              
              // kill the thread
              mjpegView.running = false;
            }
          }
          
          if ( !frameDecoded )
          {
            frameCount = -1;
            frameDecoded = false;
          }
          
          // The lock keeps resize from changing surfaceRect and the viewport while a frame is
          // being drawn.
          synchronized ( surfaceHolder )
          {
            drawFrame( true );
          }
        }
      }
    }

    // The decoder is closed once the loop ends, whether running was cleared from outside or after
    // an error.
    if ( mjpegView.decoder != null )
      mjpegView.decoder.close();
  }
}
