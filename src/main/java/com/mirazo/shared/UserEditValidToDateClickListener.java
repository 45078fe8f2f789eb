/*
 * Opens the date picker for a user's valid-to date. It sets the activity's timeTarget to 1 before
 * showing the picker, and starts the picker at the stored valid-to time, or at the current time
 * when validToMillis is 0.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Date;

import app.settings.ByteConverter;

class UserEditValidToDateClickListener implements View.OnClickListener {
	final UserEditActivity activity;
	
	UserEditValidToDateClickListener(UserEditActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
            // --- show panel to set validity date ---           	  
             activity.timeTarget = 1;      	              
             Date date = (activity.validToMillis == 0L)? new Date() : ByteConverter.dateFromTimestamp(activity.validToMillis);             
             activity.showDatePickerDialog(date);
   }
}
