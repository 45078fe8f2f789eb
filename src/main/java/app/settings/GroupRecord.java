/*
 * Parses a weekly schedule record into seven per-day lists of TimeRange entries plus a list of
 * notes. parse always calls clear first, so one instance can be reused for each record. The
 * payload is split on tab into a days part and a notes part. Days are separated by char 4, a day
 * number is separated from its ranges by char 3, and ranges are separated by spaces, each as
 * "start-end". Status 2 in char 1 means the record has no content and parse returns false.
 */
package app.settings;

import java.util.ArrayList;

public class GroupRecord
{
	/**
	 * Lists are chosen by day number as in parse's switch: 0 is Sunday through 6, which is
	 * Saturday.
	 */
	public ArrayList sundayEntries;
	public ArrayList mondayEntries;
	public ArrayList tuesdayEntries;
	public ArrayList wednesdayEntries;
	public ArrayList thursdayEntries;
	public ArrayList fridayEntries;
	public ArrayList saturdayEntries;	
	public ArrayList notes;
	/**
	 * Each count rises together with its list's add, so after parse it equals that list's size.
	 */
	public int sundayCount;
	public int mondayCount;
	public int tuesdayCount;
	public int wednesdayCount;
	public int thursdayCount;
	public int fridayCount;
	public int saturdayCount;
	/**
	 * Char 1 of the last parsed record; clear resets it to 0.
	 */
	private int status;
		
	public GroupRecord()
	{
		sundayEntries = new ArrayList();
		mondayEntries = new ArrayList();
		tuesdayEntries = new ArrayList();
		wednesdayEntries = new ArrayList();
		thursdayEntries = new ArrayList();
		fridayEntries = new ArrayList();
		saturdayEntries = new ArrayList();
		notes = new ArrayList();
	}
	
	public void clear()
	{
		status = 0;
		saturdayEntries.clear();
		fridayEntries.clear();
		thursdayEntries.clear();
		wednesdayEntries.clear();
		tuesdayEntries.clear();
		mondayEntries.clear();
		sundayEntries.clear();
		notes.clear();
		
		mondayCount = 0;
		tuesdayCount = 0;
		wednesdayCount = 0;
		thursdayCount = 0;
		fridayCount = 0;
		saturdayCount = 0;
		sundayCount = 0;
	}
	
	public boolean parse(char charArray[])
	{
		clear();
		
		boolean result = true;
		
		status = (int)charArray[1];
    	if (status != 2)
    	{
    		String splitterTabString = Character.toString((char)9);
    		String splitterCharString = Character.toString((char)4);
    		String splitCharString = Character.toString((char)3);
    		String splitSpaceString = Character.toString((char)32);
    		
    		// The tab split gives the days part first and the notes part second. A missing part
    		// becomes "", which yields no entries.
    		String parts[] = ByteConverter.charRangeToString(charArray, 2, charArray.length - 2).split(splitterTabString);
        	String daysString = parts.length > 0 ? parts[0] : "";  //days seperated by 4
        	String notesString = parts.length > 1 ? parts[1] : "";  //notes seperated by 32
        	
            String daysArray[] = daysString.split(splitterCharString); //days seperated by 4
    		for (int d = 0; d < daysArray.length; d++)
    		{
    			String days[] = daysArray[d].split(splitCharString);
    			// A day piece without a char 3 separator, or with nothing after it, is skipped.
    			if (days.length > 1)
    			{
    				String day = days[0];   //day number and items seperated by 3
    				// A non-numeric day makes Integer.valueOf throw NumberFormatException. Days of
    				// 7 or more are skipped, and negative days pass this test but match no case,
    				// so they are dropped.
    				int dayOfWeek = Integer.valueOf(day);
    				
    				if (dayOfWeek < 7)
    				{
	    				String entryString = days[1];
	    				String itemArray[] = entryString.split(splitSpaceString);  //items 32
	    				
	    	    		int startIndex = 0;
	    	    		for (int a = 0; a < itemArray.length; a++)
	    	    		{
		    				TimeRange entry = new TimeRange();
		    				entry.dayOfWeek = Integer.valueOf(day);
		    				
		    				// An item without "-" makes timeArray[1] throw. Example day piece
		    				// "1<3>0800-1200 1300-1700" adds two Monday entries with startIndex 1
		    				// and 2.
		    				String timeArray[] = itemArray[a].split("-");
		    				entry.startTime = timeArray[0];  //start - end seperated by -
		    				entry.endTime = timeArray[1];
	
		    	    		// startIndex is the 1-based position of the range within its own day.
		    	    		startIndex += 1;
		    				entry.startIndex = startIndex;
		    				
		    				switch (Integer.valueOf(day))
		    				{
		    					case 0: sundayCount += 1;
		    						sundayEntries.add(entry);
		    						break;	
		    					case 1: mondayCount += 1;
				    				mondayEntries.add(entry);
		    						break;	
		    					case 2: tuesdayCount += 1;
		    						tuesdayEntries.add(entry);
	
		    	    				break;
		    					case 3: wednesdayCount += 1;
		    						wednesdayEntries.add(entry);
		    						break;	
		    					case 4: thursdayCount += 1;
		    						thursdayEntries.add(entry);
		    						break;	
		    					case 5: fridayCount += 1;
		    						fridayEntries.add(entry);
		    						break;
		    					case 6: saturdayCount += 1;
		    						saturdayEntries.add(entry);
		    						break;	
		    				}	
	    	    		}
    				}	
    			}
    		}
    		
        	//notes
	    	String noteArray[] = notesString.split(splitSpaceString);
			for (int n = 0; n < noteArray.length; n++)
			{
				// Splitting on spaces yields empty strings for an empty notes part or repeated
				// spaces; these are not stored.
				if (noteArray[n].length() > 0)
					notes.add(noteArray[n]);
			}
    	}
		
		if (status == 2)
			result = false;
		
		return result;
	}
	
}
