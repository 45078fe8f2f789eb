/*
 * Opens the time picker with timeTarget 0, starting at the valid-from time, or at the current time
 * when validFromMillis is 0.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Date;

import app.settings.ByteConverter;

class UserEditTimeClickListener
implements View.OnClickListener {

   private final UserEditActivity activity;

   UserEditTimeClickListener(UserEditActivity activity)
   {
      this.activity = activity;
   }

   public void onClick(View view)
   {
      this.activity.timeTarget = 0;
      Date d = this.activity.validFromMillis == 0L?new Date():ByteConverter.dateFromTimestamp(this.activity.validFromMillis);
      this.activity.showTimePickerDialog(d);
   }

}
