package app.settings;

import java.util.HashMap;

public class PageList {

	public int status = 0;
	public HashMap entries = new HashMap();
	public int count = 0;
	
	public void clear() 
	{
		entries.clear();
	}
	
	public boolean parse(char[] data)
	{
		boolean isValid = true;
		
		status = data[1];
		
		clear();
		
		if (status != 2) 
		{
			count = (int)ByteConverter.readBigEndianLong(data, 1, 1);

			String event = ByteConverter.charRangeToString(data, 2, data.length - 2);
			String delimiter = Character.toString('\u0009');
			String[] entryStrings = event.split(delimiter);
			delimiter = Character.toString('\u0003');
			for (int i = 0; i < entryStrings.length; i++) {
				String[] parts = entryStrings[i].split(delimiter, -1);
				if (parts.length > 1) {
					DateSchedule ds = new DateSchedule();
					String str = parts[1];
					if (str.substring(0, 1).startsWith("R")) {
						ds.allDay = true;
						String sDate = ByteConverter.formatTimestamp(Long.valueOf(str.substring(1)));
						sDate = String.format("%s20%s", sDate.substring(0, 6), sDate.substring(6,8));
						str = sDate;
					} else {
						ds.allDay = false;
						str = String.format("%04d", Integer.valueOf(str));
						ds.startTime = str;
						str = parts[2];
						ds.endTimeDisplay = str;
						if (Integer.valueOf(ds.endTimeDisplay) == 0) {
							str = String.format("%s.%s", ds.startTime.substring(2,4), ds.startTime.substring(0, 2));
						} else
							str = String.format("%s.%s.%s", ds.startTime.substring(2,4), ds.startTime.substring(0, 2), ds.endTimeDisplay);
					}
					ds.endDate = str;
					str = parts[0];
					ds.startDay = Integer.valueOf(str);
					str = parts[3];
					ds.startDate = str;
					entries.put(String.valueOf(ds.startDay), ds);
				}
			}
		}

		if (status == 2)
			isValid = false;
		
		return isValid;
	}
	
}
