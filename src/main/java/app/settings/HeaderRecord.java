/*
 * Decodes a fixed-layout header reply from a char array. Chars 1 to 14 hold single-char or
 * big-endian multi-char numbers, and everything from char 15 on is the message. parse fills every
 * field regardless of the result and returns true only when status is 0.
 */
package app.settings;

public class HeaderRecord
{
	public int status;
	public int size;
	public long sequence;
	public String dateText;
	public int duration;
	public int level;
	public int channel;
	public int flags;
	public int priority;
	public int version;
	// Suffix the service screen shows after the version; the login reply carries none, so it stays empty.
	public String versionUnit = "";
	public String message;
		
	public boolean parse(char[] charArray)
	{
		boolean result = true;
		
		status = (int)charArray[1];
		// Two chars big-endian: 0x01 and 0x2C give 300. duration below is built the same way from
		// chars 8 and 9.
		size = (int)charArray[2] * 256 + (int)charArray[3];
		// Four chars big-endian via powers of 256: 0, 0, 1, 0 give 256. The sequence then feeds
		// ByteConverter.formatTimestamp for dateText.
		sequence = (long) ((int)charArray[4] * Math.pow(256.0, 3.0) + (int)charArray[5] * Math.pow(256.0, 2.0) + (int)charArray[6] * Math.pow(256.0, 1.0) + (int)charArray[7]);
		dateText = ByteConverter.formatTimestamp(sequence);
		duration = (int)charArray[8] * 256 + (int)charArray[9];
		level = (int)charArray[10];
		channel = (int)charArray[11];
		flags = (int)charArray[12];
		priority = (int)charArray[13];
		version = (int)charArray[14];
		// An array shorter than 15 chars makes copyValueOf throw.
		message = String.copyValueOf(charArray, 15, charArray.length - 15);
		if (status != 0)
			result = false;
		
		return result;
	}
}
