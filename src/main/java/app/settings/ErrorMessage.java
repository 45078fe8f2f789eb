package app.settings;

import android.content.Context;

import app.login.StringResources;

/**
 * Reply to an area command: [1] status (2 = refused), [2-3] area slot, [4-5] error code, then a
 * text whose first token names the input ("12-...") that prevents the command.
 */
public class ErrorMessage
{
	public int status;
	public int areaSlot;
	public int code;
	public String text = "";

	public boolean parse(char[] data)
	{
		status = data[1];
		areaSlot = (int)ByteConverter.readBigEndianLong(data, 2, 2);
		code = (int)ByteConverter.readBigEndianLong(data, 4, 2);
		text = ByteConverter.charRangeToString(data, 6, data.length - 6);

		return status != 2;
	}

	/**
	 * Text for an error code: 1 active alarms, 2 active warnings, 4 block time, 8 no access, 16 open
	 * inputs, 32 open inputs in a slave, 64 active alarms in a slave, 128 block time in a slave, 256
	 * no access in a slave.
	 */
	public static String getText(Context context, int code)
	{
		int id;
		switch (code)
		{
			case 1:
				id = StringResources.error_area_active_alarms;
				break;
			case 2:
				id = StringResources.error_area_active_warnings;
				break;
			case 4:
				id = StringResources.error_area_in_block_time;
				break;
			case 8:
				id = StringResources.error_area_no_access;
				break;
			case 16:
				id = StringResources.error_area_open_inputs;
				break;
			case 32:
				id = StringResources.error_area_open_inputs_in_slave;
				break;
			case 64:
				id = StringResources.error_area_active_alarms_in_slave;
				break;
			case 128:
				id = StringResources.error_area_in_block_time_in_slave;
				break;
			case 256:
				id = StringResources.error_area_no_access_in_slave;
				break;
			default:
				id = StringResources.title_error;
				break;
		}
		return context.getString(id);
	}
}
