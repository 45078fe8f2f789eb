/*
 * Turns a user save or delete reply into public fields, with parse reading the status and error
 * code from the reply chars. The static messageFor maps such an error code to user-facing text
 * through the given context's string resources.
 */
package app.settings;

import android.content.Context;

import app.login.StringResources;

/**
 * Reply to saving or deleting a user: [1] status (2 = refused), [2-3] error code.
 */
public class ServiceResult
{
	public int status;
	public int errorCode;

	public boolean parse(char[] data)
	{
		status = data[1];
		// The code is read even when the status is 2, because a refused save is exactly when the
		// code tells the reason.
		errorCode = (int)ByteConverter.readBigEndianLong(data, 2, 2);

		return status != 2;
	}

	/**
	 * Error codes count from 1 in the order of the list below; any other code gives the general
	 * error title.
	 */
	public static String messageFor(Context context, int errorCode)
	{
		int[] messages = {
			StringResources.userdetail_username_exists,
			StringResources.userdetail_usercode_exists,
			StringResources.userdetail_usercode_begins_with_999,
			StringResources.userdetail_cardcode_exists,
			StringResources.userdetail_cardcode_uses_by_usercode,
			StringResources.userdetail_usercode_used_by_cardcode,
			StringResources.userdetail_usercode_used_by_dangercode,
			StringResources.userdetail_cardcode_uses_by_dangercode,
			StringResources.userdetail_cardcode_to_long,
			StringResources.userdetail_cardcode_to_short,
			StringResources.userdetail_userprofile_does_not_exist,
			StringResources.userdetail_rawcode_outofsize,
			StringResources.userdetail_password_minimum_extra_characters_required,
			StringResources.userdetail_pin_to_long,
			StringResources.userdetail_usercode_to_long,
			StringResources.userdetail_usercode_to_short,
			StringResources.userdetail_minimum_data,
			StringResources.userdetail_password_to_short,
			StringResources.userdetail_password_minimum_uppercase_letters_required,
			StringResources.userdetail_password_minimum_lowercase_letters_required,
			StringResources.userdetail_password_minimum_numbers_required
		};
		// This check keeps errorCode - 1 inside the 21-entry array: code 1 gives index 0, code 21
		// gives the last entry, and 0, negatives or 22 and up fall back.
		if (errorCode < 1 || errorCode > messages.length)
			return context.getString(StringResources.title_error);
		return context.getString(messages[errorCode - 1]);
	}
}
