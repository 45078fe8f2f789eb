/*
 * Handles BaseFragment messages by arg1. 1002 is a no-op, 1006 calls onAutoLogout, 1007 calls
 * onReconnect, and any other code goes to handleCommMessage. Every message then reaches the base
 * Handler.
 */
package com.mirazo.shared;

import android.os.Handler;
import android.os.Message;

class FragmentHandler
extends Handler
{
   private final BaseFragment fragment;

   FragmentHandler(BaseFragment fragment) {
      this.fragment = fragment;
   }
   public void handleMessage(Message msg)
   {
      switch(msg.arg1)
      {
         case 1002:
            break;
         case 1006:
            fragment.onAutoLogout();
            break;
         case 1007:
            fragment.onReconnect();
            break;
         default:
            fragment.handleCommMessage(msg);
      }
      super.handleMessage(msg);
   }
}
