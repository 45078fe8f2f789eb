package app.settings;

import java.util.ArrayList;

public class Header {

	public int status = 0;
	public int fieldB = 0;
	public int fieldC = 0;
	public int fieldD = 0;
	public int fieldE = 0;
	public int fieldF = 0;
	public String title;
	public String raw;
	public ArrayList tokens = new ArrayList();
	
	public boolean parse(char[] data)
	{
		boolean isValid = true;

		status = data[1];
		
		if (status != 2) 
		{
			fieldB = (int)ByteConverter.readBigEndianLong(data, 1, 1);
			fieldC = (int)ByteConverter.readBigEndianLong(data, 2, 2);
			fieldD = (int)ByteConverter.readBigEndianLong(data, 4, 2);
			fieldE = (int)ByteConverter.readBigEndianLong(data, 6, 2);
			fieldF = (int)ByteConverter.readBigEndianLong(data, 8, 2);
			raw = ByteConverter.charRangeToString(data, 10, data.length - 10);
			String delimiter = Character.toString('\u0009');
			String[] parts = raw.split(delimiter);
			if (parts.length > 1) {
				title = parts[1];
				raw = parts[0];
				delimiter = Character.toString(' ');
				parts = raw.split(delimiter);
				for (int i = 0; i < parts.length; i++) {
					tokens.add(parts[i]);
				}
			}
		}
		
		if (status == 2)	
			isValid = false;
		
		return isValid;
	}
	
}
