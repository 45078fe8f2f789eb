/*
 * Click handler that opens AccessTimeEditActivity's weekday picker, passing the activity's current
 * weekdaySelection.
 */
package com.mirazo.shared;

import android.view.View;

class AccessTimeClickListener implements View.OnClickListener 
{
	final AccessTimeEditActivity activity;
	
	AccessTimeClickListener( AccessTimeEditActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onClick( View v )
	{
		activity.showWeekdayPicker( activity.weekdaySelection );
	}
}
