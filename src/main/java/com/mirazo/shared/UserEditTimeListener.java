/*
 * Stores the picked hour, from 0 to 23, and minute in pickHour and pickMinute, then calls
 * onDateTimePicked once both are set.
 */
package com.mirazo.shared;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class UserEditTimeListener implements TimePickerDialog.OnTimeSetListener
{
  final UserEditActivity activity;

  UserEditTimeListener( UserEditActivity activity )
  {
    this.activity = activity;
  }
  
  @Override
  public void onTimeSet( TimePicker view, int hourOfDay, int minute )
  {
    activity.pickHour = hourOfDay;
    activity.pickMinute = minute;
    
    activity.onDateTimePicked();
  }
}
