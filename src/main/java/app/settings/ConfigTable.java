package app.settings;

import android.graphics.Color;
import android.graphics.Point;

import app.login.AppSession;

import java.util.ArrayList;

/**
 * Reads a system's floor-plan config file ("IOS<id>-CONFIG.TXT" in the app files) into the maps of
 * its ConfigStore. One record per line, fields separated by char 3:
 * <pre>
 * FILE    name  md5                      graphic the plan needs, fetched as "IOS<id>-<NAME>"
 * FLOOR   floor image                    floor plan, keysA under the two-digit floor id
 * INPUT   floor input x y orientation prefix
 *                                        input icon, keysB; icon files "IOS<id>-<PREFIX><0|1>-<1..4>.PNG"
 * AREA    floor area colours points      area polygon, keysC under "<area>,000"; colours are
 *                                        "state:#AARRGGBB" pairs, points "x y x y ..."
 * LABEL   floor sensor day x y top bottom
 *                                        sensor label, keysD; top and bottom are 1 to show that line
 * CAMERA  floor x y orientation prefix name internStream internPage externStream externPage user password
 *                                        camera marker and list entry, keysE
 * </pre>
 * Coordinates are floor-image pixels from the bottom-left corner. Other lines are skipped.
 */
public class ConfigTable
{
	public String id = "";
	public ArrayList names = new ArrayList();
	public ArrayList values = new ArrayList();
	private ConfigStore store;

	public ConfigTable(ConfigStore store)
	{
		this.store = store;
	}

	public void load(String configId, String fileName)
	{
		id = configId;
		names.clear();
		values.clear();
		String text = String.valueOf(AppSession.getInstance().getMainController().readFileChars(fileName));
		String prefix = String.format("IOS%s-", id);
		for (String line : text.split("\n"))
		{
			String[] f = line.replace("\r", "").split(Character.toString((char)3), -1);
			switch (f[0])
			{
				case "FILE":
					names.add(f[1]);
					values.add(f[2]);
					break;
				case "FLOOR":
				{
					CachedBitmap floor = new CachedBitmap();
					floor.id = Integer.parseInt(f[1]);
					floor.name = (prefix + f[2]).toUpperCase();
					store.keysA.put(String.format("%02d", floor.id), floor);
					break;
				}
				case "INPUT":
				{
					IconRenderer icon = new IconRenderer();
					icon.baseWidth = Integer.parseInt(f[1]);
					icon.baseHeight = Integer.parseInt(f[2]);
					icon.origin = new Point(Integer.parseInt(f[3]), Integer.parseInt(f[4]));
					icon.orientation = Integer.parseInt(f[5]);
					icon.prefix = prefix + f[6];
					store.keysB.put(f[1] + "-" + f[2], icon);
					break;
				}
				case "AREA":
				{
					RegionShape area = new RegionShape();
					area.offset = Integer.parseInt(f[1]);
					area.count = Integer.parseInt(f[2]);
					for (String pair : f[3].trim().split(" "))
					{
						String[] kv = pair.split(":");
						area.cache.put(kv[0], Color.parseColor(kv[1]));
					}
					String[] points = f[4].trim().split(" ");
					area.values = new float[points.length];
					for (int i = 0; i < points.length; i++)
						area.values[i] = Float.parseFloat(points[i]);
					store.keysC.put(String.format("%d,000", area.count), area);
					break;
				}
				case "LABEL":
				{
					HitArea label = new HitArea();
					label.offsetX = Integer.parseInt(f[1]);
					label.offsetY = Integer.parseInt(f[2]);
					label.width = Integer.parseInt(f[3]);
					label.anchor = new Point(Integer.parseInt(f[4]), Integer.parseInt(f[5]));
					label.isTouchable = f[6].equals("1");
					label.isHighlighted = f[7].equals("1");
					store.keysD.put(String.format("%04d%06d", label.offsetY, label.width), label);
					break;
				}
				case "CAMERA":
				{
					AlarmEvent camera = new AlarmEvent();
					camera.baseWidth = Integer.parseInt(f[1]);
					camera.origin = new Point(Integer.parseInt(f[2]), Integer.parseInt(f[3]));
					camera.orientation = Integer.parseInt(f[4]);
					camera.prefix = prefix + f[5];
					camera.sortKey = f[6];
					camera.tagA = f[7];
					camera.owner = f[8];
					camera.tagB = f[9];
					camera.alias = f[10];
					camera.email = f[11];
					camera.label = f[12];
					store.keysE.put(camera.sortKey, camera);
					break;
				}
			}
		}
		AppSession.getInstance().getMainController().applyMonitorFilter();
	}
}
