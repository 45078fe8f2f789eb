package app.settings;

/**
 * Reply to saving or deleting an access time: [1] status (2 = failed).
 */
public class ServiceMessage
{
	public int status;

	public boolean parse(char[] data)
	{
		status = data[1];

		return status != 2;
	}
}
