/*
 * Parses one log record: status comes from index 1, and for any status other than 2 the group from
 * index 2, a 2-char index at 3, a 4-char timestamp at 5 and tab-separated text from 9.
 */
package app.settings;

public class LogItem
{
	public long timestamp;
	public String description; 
	public String data; 
	public String extraInfo;
	public String extraData;
	public int index;
	public int group;
	public int status;

	public LogItem()
	{
	}

	//------------------------------------------------------------------------------
	public boolean parseRecord(char[] record)
	{
		status = record[1];
		if(status != 2)
		{
			this.group = record[2];
			this.index = (int)ByteConverter.readBigEndianLong(record, 3, 2);
			this.timestamp = ByteConverter.readBigEndianLong(record, 5, 4);
			this.description = ByteConverter.formatTimestamp(this.timestamp);
			this.data = ByteConverter.charRangeToString(record, 9, record.length - 9);
			// The first tab part stays in data, the second goes to extraData and any third to
			// extraInfo; with no tab, both extra fields stay null.
			String[] parts = this.data.split("" + (char)9);
			if (parts.length >= 2)
			{
				this.extraData = parts[1];
				this.data = parts[0];
				if (parts.length >= 3) this.extraInfo = parts[2];
			}
			// A zero timestamp rejects the record the same way status 2 does.
			if (this.timestamp == 0) status = 2;
		}
		if (status == 2) return false;
		return true;
	}
	//------------------------------------------------------------------------------
}
