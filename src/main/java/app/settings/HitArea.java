/*
 * Holds one touchable screen area: its region, offset, size, anchor point and outline path, plus
 * highlight and touch flags. Only the region is created here.
 */
package app.settings;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;

public class HitArea
{
	public Region hitRegion;
	public boolean isHighlighted;
	public boolean isTouchable;
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;
	public Point anchor;
	public Path outline;
	
	public HitArea()
	{
		hitRegion = new Region();
	}
}
