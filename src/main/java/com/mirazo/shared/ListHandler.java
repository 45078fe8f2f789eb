/*
 * Handles SettingsActivity messages. Code 1013 refreshes the system list, but only while
 * commService is set; without a service, each message goes to the base Handler, and other codes
 * are dropped.
 */
package com.mirazo.shared;

import android.os.Handler;
import android.os.Message;

class ListHandler
extends Handler {

   private final SettingsActivity activity;

   ListHandler(SettingsActivity activity)
   {
      this.activity = activity;
   }

   public void handleMessage(Message msg)
   {
      if(this.activity.commService == null) {
         super.handleMessage(msg);
      } else {
         switch(msg.arg1) {
         case 1013:
            this.activity.refreshSystems();
            return;
         default:
         }
      }
   }

}
