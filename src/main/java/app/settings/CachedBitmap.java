/*
 * Loads the bitmap stored as "A" plus the name on first request and reuses it afterwards.
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;

public class CachedBitmap {

	public String name;
	public int id;
	private Bitmap bitmap = null;
	
	public CachedBitmap()
	{
		
	}
	
	public Bitmap getBitmap(Context context)
	{
		// A null result is not cached, so the load is tried again on the next call.
		if (bitmap == null) {
			bitmap = ByteConverter.loadBitmapFromFiles(context, "A" + name);
		}
		return bitmap;
	}
	
}
