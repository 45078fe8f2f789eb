/*
 * Holds a shape's numeric values, label, cache and path. setPath stores the path and builds
 * clipRegion as the path clipped to its own integer bounding box.
 */
package app.settings;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.HashMap;

public class RegionShape
{
	public float values[];
	public int count;
	public boolean visible;
	public String label;
	public HashMap cache = new HashMap();
	public Region clipRegion;
	private Path path;
	public int offset;
	
	public void setPath(Path path)
	{
		this.path = path;
		Region segRegion = new Region();
		RectF rect = new RectF();
		this.path.computeBounds(rect, true);
		// Created on the first call and reused afterwards.
		if (clipRegion == null)
			clipRegion = new Region();
		// Bounds are truncated to int before Region.setPath clips the path to that rectangle.
		clipRegion.setPath(this.path, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));
	}

}
