/*
 * Decodes a numbered name-and-description record. Char 1 is the type, and type 2 returns false
 * with the fields unchanged.
 */
package app.settings;

public class PairRecord
{
	public int type;
	public int number;
	public String name;
	public String description;
	
	public boolean parse(char charArray[])
	{
		boolean result = true;
		
		type = (int)charArray[1];
    	if (type != 2)
    	{
    		number = (int)ByteConverter.readBigEndianLong(charArray, 2, 2);
    		String splitter = Character.toString((char)3);
    		// The number comes from chars 2 and 3; text from char 4 on is split on char 3. Fewer
    		// than two parts makes textArray[1] throw.
    		String textArray[] = ByteConverter.charRangeToString(charArray, 4, charArray.length - 4).split(splitter);
    		name = textArray[0];
    		description = textArray[1];
    	}
		
		if (type == 2)
			result = false;
		
		return result;
	}
	
}
