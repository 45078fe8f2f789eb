/*
 * Holds one filtered log entry for display, and sorts entries newest first.
 */
package app.settings;

public class LogSummary implements Comparable
{
	public long time;
	public String title;
	public String detail;
	public int sequence;
	public int priority;

	public LogSummary()
	{
	}

	//------------------------------------------------------------------------------
	public int compareByTime(LogSummary obj)
	{
		if (obj.time > time) return 1;
		if (obj.time < time) return -1;
		return 0;

	}

	//------------------------------------------------------------------------------
	@Override
	public int compareTo(Object o)
	{
		return this.compareByTime((LogSummary)o);
	}

	//------------------------------------------------------------------------------
}
