/*
 * Sets pickedBound to 0 and opens UserCardCodeEditActivity's time picker. The picker is seeded
 * with validFromMillis, or with the current time when that value is 0.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Date;

import app.settings.ByteConverter;

class UserCardCodeValidFromTimeListener implements View.OnClickListener
{
	final UserCardCodeEditActivity activity;
	
	UserCardCodeValidFromTimeListener( UserCardCodeEditActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onClick( View v ) 
	{
		activity.pickedBound = 0;

		Date pickDate;
		if ( activity.validFromMillis == 0 )
		{
			pickDate = new Date();
		} 
		else
		{
			pickDate = ByteConverter.dateFromTimestamp( activity.validFromMillis );
		}
		
		activity.showTimePicker( pickDate );
	}
}
