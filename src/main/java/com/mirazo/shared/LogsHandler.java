/*
 * On arg1 11 the fragment view is refreshed twice, first with true and then with false, and
 * logResponseReceived is then cleared. Every message, handled or not, is then passed to the base
 * Handler.
 */
package com.mirazo.shared;

import android.os.Handler;
import android.os.Message;

import rpc.Logger;

/*
*  Handler to handle a new log list.
 */
class LogsHandler
extends Handler
{
   private final LogsFragment logsFragment;

   LogsHandler(LogsFragment logsFragment) {
      this.logsFragment = logsFragment;
   }
   public void handleMessage(Message msg)
   {
      switch(msg.arg1)
      {
         case 11:
            // ActionRefreshLogView
            Logger.log("LogsFragment", "ActionRefreshLogView");
            logsFragment.refreshView(true);
            logsFragment.refreshView(false);
            logsFragment.logResponseReceived = false;
            break;
      }
      super.handleMessage(msg);
   }
}
