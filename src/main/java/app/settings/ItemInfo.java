package app.settings;

import java.util.HashMap;

public class ItemInfo {

	public int status = 0;
	public int id = 0;
	public boolean all = false;
	public String title;
	public String text;
	public HashMap items = new HashMap();
	public String code;
	private String extra;
	public boolean flagged = false;
	public boolean hasAny = false;
	public boolean hasNine = false;
	public boolean hasTen = false;
	public boolean hasEleven = false;
	public boolean hasSpecial = false;
	
	private void updateFlags()
	{
		hasAny = false; hasNine = false; hasTen = false; hasEleven = false; 
		if (extra.contains("9")) {
			hasNine = true; hasTen = true; hasEleven = true; hasAny = true; 
		} else {
			if (extra.contains("0"))  hasAny = true;
			if (extra.contains("1"))  hasAny = true;
			if (extra.contains("2"))  hasAny = true;
			if (extra.contains("3"))  hasAny = true;
		}
		hasSpecial = (this.hasCode(6) && (this.hasCode(28) || this.hasCode(25) || this.hasCode(26) || this.hasCode(27)));
	}
	
	public boolean parse(char[] data)
	{
		boolean isValid = true;
		
		status = data[1];
		
		if (status != 2) 
		{
			String raw = ByteConverter.charRangeToString(data, 3, data.length - 3);
			String delimiter = Character.toString('\u0003');
			String[] parts = raw.split(delimiter);
			raw = parts[0];
			id = Integer.valueOf(raw);
			raw = parts[1];
			title = raw;
			raw = parts[2];
			flagged = raw.matches("1");
			raw = parts[4];
			items.clear();
			if (raw.matches("all")) {
				all = true;
			} else {
				all = false;
				delimiter = Character.toString(' ');
				String[] itemParts = parts[4].split(delimiter);
				if (itemParts.length >= 1) {
					for (int i = 0; i < itemParts.length; i++) {
						delimiter = "-";
						String[] parts2 = itemParts[i].split(delimiter);
						if (parts2.length >= 3) {
							Counts counts = new Counts();
							String raw2 = parts2[0];
							counts.hours = Integer.valueOf(raw2);
							raw2 = parts2[1];
							int pos = raw2.indexOf("T");
							if (pos > 0) 
								raw2 = raw2.substring(0, pos);
							counts.minutes = Integer.valueOf(raw2);
							raw2 = parts2[2];
							pos = raw2.indexOf("T");
							if (pos > 0) 
								raw2 = raw2.substring(0, pos);
							counts.seconds = Integer.valueOf(raw2);
							raw2 = String.valueOf(counts.hours);
							items.put(raw2, counts);
						}
					}
				}
			}
			if (data[2] != 2) {
				code = parts[7];
			} else {
				code = "";
			}
			if (parts.length > 10) {
				extra = parts[10];
			} else {
				extra = "";
			}
			updateFlags();
			if (parts.length > 19 && parts[19].length() > 1) {
				text = String.format(" %s ", parts[19]);
			} else {
				text = "";
			}
		}

		if (status != 0)
			isValid = false;
		
		return isValid;
	}

	public boolean hasCode(int index) 
	{
		if (code.length() < index || index < 1)
			return false;
		
		String ss = code.substring(index-1, index);
	    return (ss.compareTo("1") == 0);
	}
	
}
