/*
 * Decodes a text record whose text runs from char 2 to the end, trimmed. Type 2 in char 1 returns
 * false with the text unchanged.
 */
package app.settings;

public class TextRecord
{
	public int type;
	public String text;
	
	public boolean parse(char charArray[])
	{
		boolean result = true;
		
		type = (int)charArray[1];
		
		if (type != 2)
		{
			boolean is8 = false;
			
			// For type 4 only, the text after the last char 4 is kept: "A<4>B<4>C" gives "C".
			if ((charArray.length > 1) && (type == 4))
				is8 = true;
			
	    	if (is8)
	    	{
	    		text = ByteConverter.charRangeToString(charArray, 2, charArray.length - 2).trim();
	    		String splitter = Character.toString((char)4);
	    		String textArray[] = text.split(splitter);
		    	text = textArray[textArray.length - 1];
	    	}
	    	else
	    		text = ByteConverter.charRangeToString(charArray, 2, charArray.length - 2).trim();
		}
		
		if (type == 2)
			result = false;
		
		return result;
	}
	
}
