/*
 * Gives each StreamType ordinal a case number: HTML 1, MJPEG 2, RTSP 3, and unset entries stay 0.
 * Each store sits in its own try, so a missing constant raises NoSuchFieldError and leaves only
 * that entry at 0.
 */
package com.mirazo.shared;

// Maps StreamType ordinals to the case indexes of a switch on StreamType.
abstract class StreamTypeSwitchMap
{
	static final int[] STREAM_TYPE = new int[StreamType.values().length];

	static
	{
		try
		{
			STREAM_TYPE[StreamType.HTML.ordinal()] = 1;
		}
		catch ( NoSuchFieldError e ) {}
		try
		{
			STREAM_TYPE[StreamType.MJPEG.ordinal()] = 2;
		}
		catch ( NoSuchFieldError e ) {}
		try
		{
			STREAM_TYPE[StreamType.RTSP.ordinal()] = 3;
		}
		catch ( NoSuchFieldError e ) {}
	}
}
