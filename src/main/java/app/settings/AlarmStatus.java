package app.settings;

import android.content.Context;

import app.login.StringResources;

/**
 * Reply to an alarm acknowledge: [1] status (2 = refused), [2] state (0 = cleared, otherwise the
 * error code), [3-4] input code, [5-8] alarm timestamp, then the alarm key.
 */
public class AlarmStatus
{
	public int status;
	public int state;
	public int code;
	public long stamp;
	public String key = "";

	/**
	 * Every field is read also for a refused acknowledge, so the state tells why.
	 */
	public boolean parse(char[] data)
	{
		status = data[1];
		state = data[2];
		code = (int)ByteConverter.readBigEndianLong(data, 3, 2);
		stamp = ByteConverter.readBigEndianLong(data, 5, 4);
		key = ByteConverter.charRangeToString(data, 9, data.length - 9);

		return status != 2;
	}

	/**
	 * Text for an acknowledge error: 1 alarm does not exist, 2 no rights, 3 input still open, 4 area
	 * is set.
	 */
	public static String getErrorText(Context context, int state)
	{
		int id;
		switch (state)
		{
			case 1:
				id = StringResources.error_alarm_doesnt_exist;
				break;
			case 2:
				id = StringResources.error_alarm_no_rights;
				break;
			case 3:
				id = StringResources.error_alarm_input_open;
				break;
			case 4:
				id = StringResources.error_alarm_area_is_set;
				break;
			default:
				id = StringResources.title_error;
				break;
		}
		return context.getString(id);
	}
}
