/*
 * Copies the picked date into the activity's pickYear, pickMonth and pickDay, then calls
 * applyPickedDateTime with all three already set. DatePicker months count from 0, so January
 * arrives as 0.
 */
package com.mirazo.shared;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class UserEditDateListener implements DatePickerDialog.OnDateSetListener
{
  final UserEditActivity activity;

  UserEditDateListener( UserEditActivity activity )
  {
    this.activity = activity;
  }
  
  @Override
  public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth )
  {
    activity.pickYear = year;
    activity.pickMonth = monthOfYear;
    activity.pickDay = dayOfMonth;

    activity.applyPickedDateTime();
  }
}
