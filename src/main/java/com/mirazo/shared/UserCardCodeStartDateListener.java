/*
 * Opens UserCardCodeEditActivity's date picker for bound 0. It seeds the picker with
 * validFromMillis, or with the current time when that value is 0, meaning no start is set.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Date;

import app.settings.ByteConverter;

class UserCardCodeStartDateListener implements View.OnClickListener
{
	final UserCardCodeEditActivity activity;
	
	UserCardCodeStartDateListener( UserCardCodeEditActivity a )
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
		
		activity.showDatePicker( pickDate );
	}
}
