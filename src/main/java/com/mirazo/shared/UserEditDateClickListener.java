/*
 * Opens the date picker with timeTarget 0, starting at the stored valid-from time, or at the
 * current time when validFromMillis is 0.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Date;

import app.settings.ByteConverter;

class UserEditDateClickListener
implements View.OnClickListener {

   private final UserEditActivity activity;

   UserEditDateClickListener(UserEditActivity activity)
   {
      this.activity = activity;
   }

   public void onClick(View view)
   {
      this.activity.timeTarget = 0;
      Date d = this.activity.validFromMillis == 0L?new Date():ByteConverter.dateFromTimestamp(this.activity.validFromMillis);
      this.activity.showDatePickerDialog(d);
   }

}
