/*
 * Caches parsed log items for a selected date and filters them into display summaries. addLogItem
 * stores each item in items and adds a LogSummary to pendingItems when the item passes the current
 * group flags and time window. updateWindow sets the flags and window from the selected date and
 * asks the communication helper for any range of groups 1 to 3 not yet requested. rebuildPending
 * then re-filters the stored items. setDate clears items and the requested-range marks, so the
 * next updateWindow requests again.
 */
package app.settings;

import app.login.AppSession;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import rpc.Logger;

public class LogController
{
	private int year, month, day;
	private int hour, minute;

	public HashMap items;
	public HashMap pendingItems;

	private boolean armed, open, closed;

	private long startTime;
	private long endTime;
	private int retentionDays;

	/**
	 * Each group keeps the range it last requested: group 1 uses lastWindowStart and
	 * lastArmedTime, group 2 lastOpenTime and lastArmedEnd, group 3 lastClosedTime and
	 * lastEventEnd.
	 */
	private long lastWindowStart;
	private long lastOpenTime;
	private long lastClosedTime;
	private long lastArmedTime;
	private long lastArmedEnd;
	private long lastEventEnd;

	private boolean locked;
	private int itemCounter;

	public Object lock;

	//------------------------------------------------------------------------------
	public LogController()
	{
		items = new HashMap();
		pendingItems = new HashMap();
		armed = false;
		open = false;
		closed = false;
		startTime = 0;
		endTime = 0;
		retentionDays = 0;

		lastWindowStart = 0;
		lastOpenTime = 0;
		lastClosedTime = 0;
		lastArmedTime = 0;
		lastArmedEnd = 0;
		lastEventEnd = 0;
		locked = false;
		itemCounter = 0;
		lock = new Object();

		// startTime and endTime stay 0 until updateWindow runs, so no item with a non-zero
		// timestamp reaches pendingItems before then.
		reset();
	}

	//------------------------------------------------------------------------------
	private void indexItem(LogItem item)
	{
		// Groups 1, 2 and 3 pass only while their flag (armed, open, closed) is set; other groups
		// are filtered by time alone. The key uses the item's data instead of its index, so items
		// with equal group, timestamp and data share one summary.
		synchronized (lock)
		{
			boolean allowed = true;
			if (item.group == 1) { if (armed == false) allowed = false; }
			if (item.group == 2) { if (open == false) allowed = false; }
			if (item.group == 3) { if (closed == false) allowed = false; }

			if (item.timestamp < startTime) allowed = false;
			if (item.timestamp > endTime) allowed = false;
			if (allowed)
			{
				String key = String.format("%01d%12d%s", item.group, item.timestamp, item.data);
				LogSummary summary = new LogSummary();
				summary.title = item.description;
				summary.time = item.timestamp;
				summary.sequence = item.index;
				summary.detail = item.data;
				summary.priority = item.group;
				pendingItems.put(key, summary);
			}
		}
	}
	//------------------------------------------------------------------------------
	public boolean addLogItem(char[] data)
	{
		LogItem item = new LogItem();
		if (item.parseRecord(data))
		{
			itemCounter++;
			item.index = itemCounter;
			// The key is the group, then the timestamp padded with spaces to 12 chars, then the
			// index padded with zeros to 4: group 2, timestamp 5000 and index 7 give '2', eight
			// spaces, '5000', '0007'. Indexes above 9999 take more digits.
			String key = String.format("%01d%12d%04d", item.group, item.timestamp, item.index);
			Logger.log("LogController addLogItem:", "Wait Begin");
			Logger.log("LogController addLogItem:", "Wait End");
			items.put(key, item);
			indexItem(item);
			return true;
		}
		return false;
	}
	//------------------------------------------------------------------------------
	public boolean isArmed()
	{
		return armed;
	}
	//------------------------------------------------------------------------------
	public boolean isClosed()
	{
		return closed;
	}

	//------------------------------------------------------------------------------
	public boolean isOpen()
	{
		return open;
	}
	//------------------------------------------------------------------------------
	public int getRetentionDays()
	{
		return retentionDays;
	}
	//------------------------------------------------------------------------------
	public boolean isLocked()
	{
		return locked;
	}
	//------------------------------------------------------------------------------
	public String getDateKey()
	{
		String timestamp = ByteConverter.formatTimestamp(ByteConverter.dateDiffSeconds(year, month, day, hour, minute));
		return timestamp.substring(0, 8);
	}
	//------------------------------------------------------------------------------
	public void reset()
	{
		items.clear();
		pendingItems.clear();
		// Turns groups 1 and 2 on and group 3 off, sets one day and selects today; setDate also
		// clears the requested-range marks.
		armed = true;
		open = true;
		closed = false;
		retentionDays = 1;
		itemCounter = 0;
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		setDate(year, month, day);
	}
	//---------------------------------------------------------------------------
	public void rebuildPending()
	{
		// The items are copied to a list first so the loop runs on a fixed set.
		Collection values = items.values();
		ArrayList list = new ArrayList();
		list.addAll(values);
		pendingItems.clear();
		for (int i = 0; i < list.size(); i++)
		{
			LogItem item = (LogItem)list.get(i);
			indexItem(item);
		}
	}
	//---------------------------------------------------------------------------
	public boolean updateWindow(boolean armedFlag, boolean openFlag, boolean closedFlag, int daysAgo)
	{
		Calendar calendar = Calendar.getInstance();
		armed = armedFlag;
		closed = closedFlag;
		open = openFlag;
		retentionDays = daysAgo;

		// The window ends at 23:59 of the selected day and starts daysAgo days earlier; when that
		// day is today, the end moves one more day forward. With daysAgo 2 the start is 172800
		// seconds before 23:59 of the selected day.
		startTime = ByteConverter.dateDiffSeconds(year, month, day, 23, 59) - 24 * 3600 * daysAgo;
		if (calendar.get(Calendar.DAY_OF_MONTH) == day)
		{
			if (calendar.get(Calendar.MONTH) == month)
			{
				if (calendar.get(Calendar.YEAR) == year) endTime = ByteConverter.dateDiffSeconds(year, month, day, 23, 59) + 24 * 3600;
				else endTime = ByteConverter.dateDiffSeconds(year, month, day, 23, 59);
			}
			else endTime = ByteConverter.dateDiffSeconds(year, month, day, 23, 59);
		}
		else endTime = ByteConverter.dateDiffSeconds(year, month, day, 23, 59);

		boolean updated = false;
		// A group is requested only while its flag is set and the new window reaches later or
		// earlier than its last request; the stored bounds then become the new window.
		if (((endTime > lastArmedTime) || (startTime < lastWindowStart)) && armed)
		{
			lastWindowStart = startTime;
			lastArmedTime = endTime;
			AppSession.getInstance().getCommunicationHelper().requestLog(1, lastWindowStart, lastArmedTime, "", true);
			updated = true;
		}
		if (((endTime > lastArmedEnd) || (startTime < lastOpenTime)) && open)
		{
			lastOpenTime = startTime;
			lastArmedEnd = endTime;
			AppSession.getInstance().getCommunicationHelper().requestLog(2, lastOpenTime, lastArmedEnd, "", true);
			updated = true;
		}
		if (((endTime > lastEventEnd) || (startTime < lastClosedTime)) && closed)
		{
			lastClosedTime = startTime;
			lastEventEnd = endTime;
			AppSession.getInstance().getCommunicationHelper().requestLog(3, lastClosedTime, lastEventEnd, "", true);
			updated = true;
		}
		return updated;
	}
	//---------------------------------------------------------------------------
	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}
	//---------------------------------------------------------------------------
	public void setDate(int year, int month, int day)
	{
		this.year = year;
		this.month = month;
		this.day = day;

		lastWindowStart = 0;
		lastArmedTime = 0;
		lastOpenTime = 0;
		lastArmedEnd = 0;
		lastClosedTime = 0;
		lastEventEnd = 0;

		items.clear();
	}
	//---------------------------------------------------------------------------
}
