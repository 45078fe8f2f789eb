/*
 * Runs on a Timer thread and posts a message with arg1 1011 to the activity's handler, so the work
 * happens on that handler's thread.
 */
package com.mirazo.shared;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask
extends TimerTask {

   private final InputsActivity activity;

   RefreshTimerTask(InputsActivity activity)
   {
      this.activity = activity;
   }

   public void run()
   {
      Message msg = Message.obtain();
      msg.arg1 = 1011;
      this.activity.handler.sendMessage(msg);
   }

}
