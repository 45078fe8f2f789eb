/*
 * Decodes a channel record from a char array. Char 1 is a type, and type 2 means no content and
 * gives false. Other types carry a two-char position, a flag char, and seven text fields separated
 * by char 3.
 */
package app.settings;

public class ChannelRecord
{
	public int type;
	public int position;
	public int flag;
	public String name;
	public String code;
	public String network;
	public String inputIds;
	public String extra;
	public int typeChar;
	public int statusChar;
	public int number;
	public boolean isFavorite;
	
	public boolean parse(char charArray[])
	{
		boolean result = true;
		
		type = (int)charArray[1];
    	if (type != 2)
    	{
    		// Position comes from chars 2 and 3, and the flag comes from char 4.
    		position = (int)ByteConverter.readBigEndianLong(charArray, 2, 2);
    		flag = (int)charArray[4];
    		String splitter = Character.toString((char)3);
    		// The text starts at char 5. A payload with fewer than seven fields makes the indexing
    		// below throw ArrayIndexOutOfBoundsException.
    		String textArray[] = ByteConverter.charRangeToString(charArray, 5, charArray.length - 5).split(splitter);
    		name = textArray[0];
    		code = textArray[1];
    		network = textArray[2];
    		inputIds = textArray[3];
    		extra = textArray[4];
    		typeChar = textArray[5].charAt(0);
    		statusChar = textArray[6].charAt(0);
    		
    		if (code.length() == 0)
    			number = 0;
    		else
    			number = (code.startsWith("{00") == true) ? Integer.valueOf(code.substring(4,7)) : position;
    	}
		
		if (type == 2)
			result = false;
		
		return result;
	}
	
}
