/*
 * Copies the hour and minute chosen in a TimePickerDialog, unchanged, into
 * SpecialDayEditActivity's picker fields. It then calls applyTimeSelection, which must run after
 * both are set.
 */
package com.mirazo.shared;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class SpecialDayTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final SpecialDayEditActivity activity;
	
	SpecialDayTimeSetListener( SpecialDayEditActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onTimeSet( TimePicker view, int hour, int minute ) 
	{
		activity.pickerHour = hour;
		activity.pickerMinute = minute;
		
		activity.applyTimeSelection();
	}
}
