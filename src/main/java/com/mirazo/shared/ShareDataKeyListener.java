/*
 * Enter on key-down submits filterText with the input field's text when a filter is set. The key
 * is consumed even when the filter is empty; key-up and other keys return false, so the view
 * handles them.
 */
package com.mirazo.shared;

import android.view.KeyEvent;
import android.view.View;

class ShareDataKeyListener
implements View.OnKeyListener {

   private final ShareDataActivity activity;

   ShareDataKeyListener(ShareDataActivity activity)
   {
      this.activity = activity;
   }

   public boolean onKey(View view, int keyCode, KeyEvent event)
   {
      if(event.getAction() == KeyEvent.ACTION_DOWN) {
         if(keyCode == KeyEvent.KEYCODE_ENTER) {
            if(this.activity.filterText.length() > 0) {
               this.activity.submitEntry(this.activity.filterText, this.activity.inputField.getText().toString());
            }

            return true;
         }
      }

      return false;
   }

}
