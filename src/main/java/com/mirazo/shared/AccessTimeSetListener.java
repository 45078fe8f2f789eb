/*
 * Copies the hour and minute chosen in a time picker into AccessTimeEditActivity's picker fields.
 * It then calls onTimePicked, which must come after both fields are set.
 */
package com.mirazo.shared;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class AccessTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final AccessTimeEditActivity activity;
	
	AccessTimeSetListener( AccessTimeEditActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onTimeSet( TimePicker view, int hour, int minute )
	{
		activity.pickerHour = hour;
		activity.pickerMinute = minute;

		activity.onTimePicked();
	}
}
