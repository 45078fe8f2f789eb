/*
 * Loads the native vpl library once, when the class is first used, and exposes its stream calls.
 * init opens a stream and stepFrame advances it. The frame and size getters read the current
 * frame, and close releases the stream.
 */
package com.mirazo.ffmpeg;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;

public class Video {
  private static final String TAG = "Video";

  static {
    try {
      System.loadLibrary("vpl");
      Log.d(TAG, "Lib loaded");
    } catch (Exception e) {
      Log.d(TAG, e.getMessage());
    }
  }

  // various native calls implemented in the C library

  public native int init(String url, boolean preferTcp);

  public native Bitmap currentBitmap();

  public native ByteBuffer currentImage2();

  public native boolean stepFrame();

  public native int sourceWidth();

  public native int sourceHeight();

  public native int close();
}
