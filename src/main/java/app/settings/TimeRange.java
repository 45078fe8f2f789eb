/*
 * One time window on one weekday. Start and end are stored as "HHMM" strings, and "xxxx" marks an
 * empty side. The format methods turn the stored form into "HH:MM", while the parse methods read
 * "HH:MM" input back into numbers. Day numbers 0 (Sunday) to 6 (Saturday) map to localized names
 * from string resources.
 */
package app.settings;

import android.content.Context;
import app.login.StringResources;

public class TimeRange
{
	/**
	 * Four digits "HHMM", or "xxxx" for no time.
	 */
	public String startTime;
	public String endTime;
	public int dayOfWeek;
	/**
	 * GroupRecord sets this to the range's 1-based position within its day.
	 */
	public int startIndex;
	public int endIndex;
	
	/**
	 * Defaults cover the whole day, 0000 to 2359, on day 1 (Monday).
	 */
	public TimeRange()
	{
		startTime = "0000";
		endTime = "2359";
		dayOfWeek = 1;
		startIndex = 0;
		endIndex = 0;
	}	
	
	public String formatStart()
	{
		if (isStartEmpty())
			return "00:00";

		// "0830" becomes "08:30"; a stored value shorter than four chars makes substring throw.
		return String.format("%s:%s", startTime.substring(0, 2), startTime.substring(2, 4));
	}
	
	/**
	 * Expects five chars "HH:MM": "08:30" gives 830. Any other length gives 0.
	 */
	public int parseTime(String time)
	{
		String hour = "0";
		String minute = "0";
		
		if (time.length() == 5)
		{
		    hour = time.substring(0, 2);  //hour and minute
		    minute = time.substring(3, 5);
		}

		return Integer.valueOf(hour) * 100 + Integer.valueOf(minute);
	}
	
	/**
	 * parseHour and parseMinute assume "HH:MM" without a length check; shorter input throws.
	 */
	public int parseHour(String time)
	{
	    String hour = time.substring(0, 2);

		return Integer.valueOf(hour);
	}
	
	public int parseMinute(String time)
	{
	    String minute = time.substring(3, 5);

		return Integer.valueOf(minute);
	}
	
	public String formatRange()
	{
		// An empty side is left blank, so start "0800" with end "xxxx" gives "08:00-". formatEnd
		// alone would substitute 23:59 instead.
		return String.format("%s-%s", isStartEmpty() ? "" : formatStart(), isEndEmpty() ? "" : formatEnd());
	}
	
	public String formatEnd()
	{
		if (isEndEmpty())
			return "23:59";

		return String.format("%s:%s", endTime.substring(0, 2), endTime.substring(2, 4));
	}
	
	public boolean isStartEmpty()
	{
		if (startTime.contentEquals("xxxx"))
			return true;
		
		return false;
	}
	
	public boolean isEndEmpty()
	{
		if (endTime.contentEquals("xxxx"))
			return true;
		
		return false;
	}
	
	public String getCurrentDayName(Context context)
	{
		String result = "";
		
		// Days outside 0 to 6 give "".
		switch (dayOfWeek)
		{
			case 0: result = context.getString(StringResources.title_sunday);
				break;	
			case 1: result = context.getString(StringResources.title_monday);
				break;	
			case 2: result = context.getString(StringResources.title_tuesday);
				break;	
			case 3: result = context.getString(StringResources.title_wednesday);
				break;	
			case 4: result = context.getString(StringResources.title_thursday);
				break;	
			case 5: result = context.getString(StringResources.title_friday);
				break;	
			case 6: result = context.getString(StringResources.title_saturday);
				break;	
		}
		
		return result;
	}	
	
	/**
	 * Same mapping as getCurrentDayName, for any given day number.
	 */
	public String getDayName(Context context, int day)
	{
		String result = "";
		
		switch (day)
		{
			case 0: result = context.getString(StringResources.title_sunday);
			break;	
			case 1: result = context.getString(StringResources.title_monday);
				break;	
			case 2: result = context.getString(StringResources.title_tuesday);
				break;	
			case 3: result = context.getString(StringResources.title_wednesday);
				break;	
			case 4: result = context.getString(StringResources.title_thursday);
				break;	
			case 5: result = context.getString(StringResources.title_friday);
				break;	
			case 6: result = context.getString(StringResources.title_saturday);
				break;	
		}
		
		return result;
	}	
}
