package app.settings;

public class Record {

	public int status = 0;
	public int code = 0;
	public int area = 0;
	public String timeText;
	public long stamp = 0;
	public String key;
	public boolean flagged = false;
	public int textId = 0; 
	public int fieldE = 0;

	public boolean parse(char[] data)
	{
		boolean isValid = true;
		
		status = data[1];
		
		if (status != 2) 
		{
			area = (int)ByteConverter.readBigEndianLong(data, 2, 2);
			stamp = ByteConverter.readBigEndianLong(data, 4, 4);
			timeText = ByteConverter.formatTimestamp(stamp);
			
			code = (int)ByteConverter.readBigEndianLong(data, 8, 2);
			textId = (int)ByteConverter.readBigEndianLong(data, 10, 2);
			fieldE = data[12];
			
			flagged = false;
			if (data[13] == '\u0003') {
				String data2 = ByteConverter.charRangeToString(data, 14, data.length - 14);
				String delimiter = Character.toString('\u0003');
				String[] keyTokens = data2.split(delimiter);
				key = keyTokens[0];
				flagged = Integer.valueOf(keyTokens[1])==1;
			}
			if (stamp == 0) {
				status = 2;
			}
		}
		
		if (status == 2)
			isValid = false;
		
		return isValid;
	}
	
}
