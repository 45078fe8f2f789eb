/*
 * Holds one schedule's dates, times and flags for display; the constructor fills in a whole-day
 * schedule for today, and applySchedule overwrites it from a Header. The static helpers convert
 * between "HH:MM" or "dd.MM.yyyy" text and compact "HHMM" or "yyyyMMdd" forms; they throw on input
 * shorter than the positions they index or on non-digits there.
 */
package app.settings;

import java.util.ArrayList;
import java.util.Calendar;

public class DateSchedule
{
  public int mode;
  public String startDate;
  public String endDate;
  public String startTime;
  public String startDisplayDate;
  public String endDisplayDate;
  public String endTimeDisplay;
  public String startDateText;
  public String endDateText;
  public String startTimeText;
  public String endTimeText;
  public ArrayList intervals = new ArrayList();
  public boolean fullDay;
  public boolean startsOpen;
  public boolean endsOpen;
  public boolean unrestricted;
  public boolean neverExpires;
  public boolean expires;
  public boolean allDay;
  public boolean hasWindow;
  public boolean hasIntervals;
  public int startDay;


  /**
   * Reads the first two chars of "HH:MM" text, so "08:45" gives 8; parseHourValue does the same.
   */
  public static int parseHour(String value)
  {
    return Integer.valueOf(value.substring(0,2));
  }


  /**
   * Reads chars 3 and 4 of "HH:MM" text, so "08:45" gives 45; parseMinuteValue does the same.
   */
  public static int parseMinute(String value)
  {
    return Integer.valueOf(value.substring(3,5));
  }


  public static int currentYear()
  {
    Calendar cal = Calendar.getInstance();
    return cal.get(Calendar.YEAR);
  }


  public static int parseHourValue(String value)
  {
    return Integer.valueOf(value.substring(0,2));
  }


  public static int parseMinuteValue(String value)
  {
    return Integer.valueOf(value.substring(3,5));
  }


  public void applySchedule(Header card)
  {
    // When fieldD, fieldE and fieldF are all zero, raw must split on "-" into at least five parts:
    // start date as yyyyMMdd, start time as HHMM, end date, end time, and a part that does or does
    // not start with "never". Each date is shown as dd.MM.yyyy and each time as HH:MM.
    if ((card.fieldD == 0) && (card.fieldE == 0) && (card.fieldF == 0))
    {
      fullDay = false;
      String[] parts = card.raw.split("-");
      startDateText = String.format("%s.%s.%s",parts[0].substring(6,8), parts[0].substring(4,6), parts[0].substring(0,4));
      startTimeText = String.format("%s:%s",parts[1].substring(0,2), parts[1].substring(2,4));
      endDateText = String.format("%s.%s.%s",parts[2].substring(6,8), parts[2].substring(4,6), parts[2].substring(0,4));
      endTimeText = String.format("%s:%s",parts[3].substring(0,2), parts[3].substring(2,4));
      if (parts[4].startsWith("never"))
        neverExpires = true;
      else
        expires = true;
      startsOpen = true;
      unrestricted = true;
    }
    else
    {
      fullDay = true;
      // Padding to four digits lets a short value split cleanly; for example, 315 becomes "0315"
      // and shows as "15.03", last two digits first.
      String text = String.format("%04d", card.fieldE);
      startDisplayDate = String.format("%s.%s", text.substring(2,4), text.substring(0,2));
      text = String.format("%04d", card.fieldF);
      endDisplayDate = String.format("%s.%s", text.substring(2,4), text.substring(0,2));
      mode = card.fieldD;
      // Mode 0 marks the start side open, and any other mode marks the end side open.
      if (mode == 0)
      {
        startsOpen = true;
        endsOpen = false;
      }
      else
      {
        startsOpen = false;
        endsOpen = true;
      }
      startTimeText = "00:00";
      endTimeText = "23:59";
      neverExpires = true;
      unrestricted = true;

      // Raw text starting with "0000-2359" together with at most one token means a single
      // whole-day window. Otherwise each token containing a "-" becomes a TimeRange, and if no
      // token has one the schedule stays unrestricted.
      if (card.raw.startsWith("0000-2359") && (card.tokens.size() < 2))
      {
        hasWindow = true;
        unrestricted = false;
      }
      else
      {
        for(int index = 0; index < card.tokens.size(); index++)
        {
          TimeRange interval = new TimeRange();
          String[] range = ((String)card.tokens.get(index)).split("-");
          if (range.length > 1)
          {
            interval.startTime = range[0];
            interval.endTime = range[1];
            intervals.add(interval);
            hasIntervals = true;
            unrestricted = false;
          }
        }
      }
    }
  }


  public static String formatTime(String time)
  {
    return String.format("%02d%02d", Integer.valueOf(time.substring(0,2)), Integer.valueOf(time.substring(3,5)));
  }


  public static String formatDate(String date)
  {
    return String.format("%04d%02d%02d", Integer.valueOf(date.substring(6,10)), Integer.valueOf(date.substring(3,5)), Integer.valueOf(date.substring(0,2)));
  }


  public static int parseHourMinute(String time)
  {
    String hour;
    String minute;
    int result;
    // Text of any length other than five falls back to "0" for both parts, which gives 0.
    if (time.length() == 5)
    {
      hour = time.substring(0, 2);
      minute = time.substring(3, 5);
    }
    else
      hour = minute = "0";

    result = (100 * Integer.valueOf(minute)) + Integer.valueOf(hour);

    return result;
  }


  /**
   * Defaults to today as both start and end date, 00:00 to 23:59, full day and never expiring.
   */
  public DateSchedule()
  {
    Calendar cal = Calendar.getInstance();

    int day = cal.get(Calendar.DATE);
    int month = cal.get(Calendar.MONTH) + 1;
    int year = cal.get(Calendar.YEAR);
    cal.get(Calendar.HOUR);
    cal.get(Calendar.MINUTE);
    fullDay = true;
    startDisplayDate = String.format("%02d.%02d", day, month);
    endDisplayDate = String.format("%02d.%02d", day, month);
    startsOpen = true;
    endTimeDisplay = "";
    unrestricted = true;
    startDateText = String.format("%02d.%02d.%04d", day, month, year);
    endDateText = String.format("%02d.%02d.%04d", day, month, year);
    startTimeText = "00:00";
    endTimeText = "23:59";
    neverExpires = true;
  }
}
