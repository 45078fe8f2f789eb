/*
 * Stores the CommService taken from the CommBinder in the activity and then calls onServiceReady.
 * On disconnect, onServiceDisconnectedHook runs while commService is still set, and the field is
 * then cleared.
 */
package com.mirazo.shared;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import rpc.CommBinder;

class BaseServiceConnection
implements ServiceConnection {

   private final BaseCommActivity activity;

   BaseServiceConnection(BaseCommActivity activity)
   {
      this.activity = activity;
   }

   public void onServiceConnected(ComponentName className, IBinder service)
   {
      activity.commService = ((CommBinder )service).getService();
      activity.onServiceReady();
   }

   public void onServiceDisconnected(ComponentName className)
   {
      activity.onServiceDisconnectedHook();
      activity.commService = null;
   }

}
