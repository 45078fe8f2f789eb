/*
 * Cancels the dialog whose button was pressed, whichever button it is.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class UserEditCancelListener
implements DialogInterface.OnClickListener {

   private final UserEditActivity activity;

   UserEditCancelListener(UserEditActivity activity)
   {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int whichButton) {
      dialog.cancel();
   }

}
