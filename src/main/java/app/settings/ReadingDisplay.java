package app.settings;

/**
 * Display form of one sensor reading, built by ReadingCache from an Observation: the texts the
 * sensor list and the floor plan show. Readings sort by key, so by sensor code and then day.
 */
public class ReadingDisplay implements Comparable
{
	public String key = "";
	public int code;
	public String name = "";
	public boolean isEmpty;
	public String dayText = "";
	public String dayLabel = "";
	public boolean isSpecial;
	public double amount;
	public String amountText = "";
	public int humidity;
	public String humidityText = "";
	public int temperatureRaw;
	public String temperatureText = "";

	/**
	 * The sensor's number, whose history the sensor monitor asks for (extra UNIT). Device name and
	 * sensor type are not in the panel's sensor reply, so they keep these defaults.
	 */
	public int unit;
	public String deviceName = "";
	public boolean isAn1;
	public boolean isPmx;

	@Override
	public int compareTo(Object other)
	{
		return this.key.compareTo(((ReadingDisplay) other).key);
	}
}
