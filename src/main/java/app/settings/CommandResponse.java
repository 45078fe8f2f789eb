package app.settings;

/**
 * Reply to linking a special day to a time profile: [1] status (2 = failed).
 */
public class CommandResponse
{
	public int status;

	public boolean parse(char[] data)
	{
		status = data[1];

		return status != 2;
	}
}
