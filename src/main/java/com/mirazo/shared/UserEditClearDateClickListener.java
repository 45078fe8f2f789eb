/*
 * Clears the valid-from value by setting validFromMillis to 0, so the date and time pickers next
 * open at the current time. Both valid-from buttons, date and time, are blanked.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.Button;

class UserEditClearDateClickListener
implements View.OnClickListener {

   private final UserEditActivity activity;

   UserEditClearDateClickListener(UserEditActivity activity)
   {
      this.activity = activity;
   }

   public void onClick(View view)
   {
      this.activity.validFromMillis = 0L;
      Button clearBtn = (Button)this.activity.findViewByName("btn_useredit_valid_from_date");
      clearBtn.setText("");
      clearBtn = (Button)this.activity.findViewByName("btn_useredit_valid_from_time");
      clearBtn.setText("");
   }

}
