package app.settings;

public class LabelRecord
{
	public int type;
	public String name;
	private String key;
	
	public boolean parse(char charArray[])
	{
		boolean result = true;
		
		type = (int)charArray[1];
    	if (type != 2)
    	{
    		int seperator = 2;
    	    // The key runs from char 2 to the first char 3 or the end of the array; the name
    	    // starts after that char 3 and stops at the first 0.
    	    while ((seperator < charArray.length) && (charArray[seperator] != 3)) //3 ends the key
    	    {
    	    	seperator += 1;
    	    }
    	    key = ByteConverter.charRangeToString(charArray, 2, seperator - 2);
    	    
    		int endPosition = seperator + 1;
    	    while ((endPosition < charArray.length) && (charArray[endPosition] != 0)) //0 ends the name
    	    {
    	    	endPosition += 1;
    	    }
    	    name = ByteConverter.charRangeToString(charArray, seperator + 1, endPosition - seperator - 1);
    	}
    	
    	if (type == 2)
    		result = false;
		
		return result;
	}
	
}
