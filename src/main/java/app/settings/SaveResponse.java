package app.settings;

/**
 * Reply to saving a special day: [1] status (2 = failed), [2-3] id of the saved special day.
 */
public class SaveResponse
{
	public int status;
	public int id;

	public boolean parse(char[] data)
	{
		status = data[1];
		if (status != 2)
			id = (int)ByteConverter.readBigEndianLong(data, 2, 2);

		return status != 2;
	}
}
