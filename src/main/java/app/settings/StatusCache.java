package app.settings;

/**
 * Service mode of the panel from the service reply: [1] status (2 = refused), [2-3] the mode now
 * set (0 to 3).
 */
public class StatusCache
{
	public int status;
	public int selectedOption;

	public boolean parse(char[] data)
	{
		status = data[1];
		if (status != 2)
			selectedOption = (int)ByteConverter.readBigEndianLong(data, 2, 2);

		return status != 2;
	}
}
