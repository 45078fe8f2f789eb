/*
 * Opens the time picker with timeTarget 1, unlike the valid-from listeners' 0. It starts at
 * validToMillis, or at the current time when that is 0.
 */
package com.mirazo.shared;

import android.view.View;

import java.util.Date;

import app.settings.ByteConverter;

class UserEditValidToTimeClickListener
implements View.OnClickListener {

   private final UserEditActivity activity;

   UserEditValidToTimeClickListener(UserEditActivity activity)
   {
      this.activity = activity;
   }

   public void onClick(View view)
   {
      this.activity.timeTarget = 1;
      Date d = this.activity.validToMillis == 0L?new Date():ByteConverter.dateFromTimestamp(this.activity.validToMillis);
      this.activity.showTimePickerDialog(d);
   }

}
