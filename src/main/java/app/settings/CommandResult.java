package app.settings;

public class CommandResult {

	public int status = 0;
	public int code = 0;
	public String number;
	public int index = 0;
	public int area = 0;
	public String name;
	public String source;
	public String unit;
	public String areaName;
	public String extra;
	
	public boolean parse(char[] data)
	{
		boolean isValid = true;
		
		status = data[1];
		
		if (status != 2) 
		{
			code = (int)ByteConverter.readBigEndianLong(data, 2, 2);
			
			if (code != 31000 && code != 31001) {
				index = (int)ByteConverter.readBigEndianLong(data, 4, 2);
				number = ByteConverter.charRangeToString(data, 6, 7);
				area = (int)ByteConverter.readBigEndianLong(data, 13, 2);
				String str2 = ByteConverter.charRangeToString(data, 15, data.length - 15);
				String delimiter = Character.toString('\u0003');
				String[] strArray = str2.split(delimiter, -1);
				name = strArray[0];
				source = strArray[1];
				unit = strArray[2];
				areaName = strArray[3];
				extra = (strArray.length > 4) ? strArray[4]: "";
			} else {
				source = ByteConverter.charRangeToString(data, 15, data.length - 15);
			}
			if (code == 0 && area == 0) {
				status = 2;
			}
		}
				
		if (status == 2)
			isValid = false;
		
		return isValid;
	}	

}
