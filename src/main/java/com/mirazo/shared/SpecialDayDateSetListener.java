/*
 * Stores a date chosen in a DatePickerDialog into SpecialDayEditActivity, then calls
 * applyDateSelection once all three fields are set.
 */
package com.mirazo.shared;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SpecialDayDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final SpecialDayEditActivity activity;
	
	SpecialDayDateSetListener( SpecialDayEditActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth )
	{
		activity.pickerYear = year;
		// The picker's month is zero-based, so one is added: March arrives as 2 and is stored as
		// 3.
		activity.pickerMonth = monthOfYear + 1;
		activity.pickerDay = dayOfMonth;
		
		activity.applyDateSelection();
	}
}
