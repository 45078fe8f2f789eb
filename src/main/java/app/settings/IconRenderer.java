/*
 * Loads and prepares one icon bitmap whose file name is built from a prefix, an orientation digit
 * and a state digit. updateIcon reloads only when orientation, level, selected or enabled differ
 * from the last call. rotationSuffix both returns the orientation digit and sets rotation, which
 * the later rotate step reads. The loaded image has white made transparent and is then rotated
 * about its centre when rotation is positive.
 */
package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;

public class IconRenderer
{
	/**
	 * Last level passed to updateIcon. Starting at 255 means a first call with a level such as 0
	 * to 3 differs and triggers a load.
	 */
	public int alpha;
	public int baseWidth;
	public int baseHeight;
	public Bitmap bitmap;
	/**
	 * isPrimary and isAlternate keep the last selected and enabled flags for updateIcon's change
	 * test.
	 */
	public boolean isPrimary;
	public boolean isAlternate;
	public int orientation;
	/**
	 * Set only by rotationSuffix, and read when rotating the loaded bitmap.
	 */
	public float rotation;
	public int state;
	public Path path;
	public Region clipRegion;
	public String prefix;
	public String fileName;
	public Point origin;
	public boolean isSelected;
	public boolean isEnabled;
	
	public IconRenderer()
	{
		alpha = 255;
		isPrimary = false;
		state = 0;
		clipRegion = new Region();
	}
	
	/**
	 * Maps orientation 0 to 7 to a file digit "0" or "1" and a rotation of 0, 90, 180 or 270
	 * degrees. Any other value returns "0" and leaves the previous rotation.
	 */
	private String rotationSuffix(int orientation)
	{
		String result = "0";
		
	    switch (orientation)
	    {
	        case 0:
	            result = "1";
	            rotation = (270f);
	            break;
	        case 1:
	            result = "0";
	            rotation = (0f);
	            break;
	        case 2:
	            result = "1";
	            rotation = (0f);
	            break;
	        case 3:
	            result = "0";
	            rotation = (270f);
	            break;
	        case 4:
	            result = "0";
	            rotation = (90f);
	            break;
	        case 5:
	            result = "1";
	            rotation = (180f);
	            break;
	        case 6:
	            result = "0";
	            rotation = (180f);
	           break;
	       case 7:
	            result = "1";
	            rotation = (90f);
	            break;
	    }	
	    
	    return result;
	}

	public void updateIcon(Context context, int orientation, int alpha, boolean selected, boolean enabled)
	{
		String state;
		
		if ((this.orientation != orientation) ||
			(this.alpha != alpha) ||
			(this.isPrimary != selected) ||
			(this.isAlternate != enabled))
		{
			this.orientation = orientation;
			this.alpha = alpha;
			
		    // Levels 0 and 3 pick "4", and every other level picks "3". selected then overrides
		    // with "1", and enabled overrides again with "2", so enabled wins when both are set.
		    state = "4";
		    if (alpha == 0)
		    	state = "4";
		    else if (alpha == 1)
		    	state = "3";
		    else if (alpha == 2)
		    	state = "3";
		    else if (alpha == 3)
		    	state = "4";
		    else
		    	state = "3";
		    
		    isPrimary = selected;
		    if (selected)
		    	state = "1";
		    
		    isAlternate = enabled;
		    if (enabled)
		    	state = "2";
		    
			String orientationState = rotationSuffix(orientation);
		    // Example: prefix "btn", orientation 5, level 1, neither flag set gives "BTN1-3.PNG"
		    // with rotation 180.
		    fileName = String.format("%s%s-%s.PNG", prefix, orientationState, state);
		    fileName = fileName.toUpperCase();
		    
		    bitmap = ByteConverter.loadBitmapFromFiles(context, fileName);
		    if (bitmap == null)
		    {
		    	// The retry uses digit "0" but keeps the rotation already set by rotationSuffix.
		    	// If both loads fail, bitmap stays null while orientation and level stay updated,
		    	// so the same arguments will not retry.
		    	orientationState = "0";
			    fileName = String.format("%s%s-%s.PNG", prefix, orientationState, state);
			    fileName = fileName.toUpperCase();
			    
			    bitmap = ByteConverter.loadBitmapFromFiles(context, fileName);
		    }	
		    
		    if (bitmap != null)
		    {
		    	bitmap = ByteConverter.makeColorTransparent(bitmap, Color.WHITE);
		    	if (rotation > 0)
		    	{
		    		Matrix matrix = new Matrix();
		    		// Rotates about the bitmap centre; createBitmap with filtering builds the
		    		// rotated copy.
		    		matrix.setRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		    		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		    	}
		    }
		}	
	}
}
