/*
 * Opens the "to" time picker of SpecialDayEditActivity. The picker is seeded from the to-time
 * button's text, or with 23:59 when that button is empty. Only hour and minute are set on the
 * current calendar, so the date and seconds stay as they are now; target index 1 goes to
 * showTimePicker.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Calendar;

import app.settings.DateSchedule;

class EndTimeClickListener implements View.OnClickListener
{
	final SpecialDayEditActivity activity;
	
	EndTimeClickListener( SpecialDayEditActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onClick( View v ) 
	{
		// To time
		Calendar calendar;
		int minute;
		
		if ( activity.toTimeButton.getText().toString().equals( "" ) )
		{
			calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 23 );
			minute = 59;
		}
		else
		{
			calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, DateSchedule.parseHour( 
				activity.toTimeButton.getText().toString() ) );
			minute = DateSchedule.parseMinute( 
				activity.toTimeButton.getText().toString() );
		}
		
		calendar.set(Calendar.MINUTE, minute );
    	activity.showTimePicker( calendar.getTime(), 1  );
	}
}
