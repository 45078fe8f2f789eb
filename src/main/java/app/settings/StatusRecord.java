/*
 * Decodes a short status record: a two-char value from chars 2 and 3 and a flag from char 4. Type
 * 2 in char 1 returns false with the fields unchanged.
 */
package app.settings;

public class StatusRecord
{
	public int type;
	public int value;
	public int flag;
	
	public boolean parse(char charArray[])
	{
		boolean result = true;
		
		type = (int)charArray[1];
    	if (type != 2)
    	{
    		value = (int)ByteConverter.readBigEndianLong(charArray, 2, 2);
    		flag = (int)charArray[4];
    	}
		
		if (type == 2)
			result = false;
		
		return result;
	}
	
}
