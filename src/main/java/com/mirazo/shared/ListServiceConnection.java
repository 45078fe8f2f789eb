/*
 * Stores the CommService in SettingsActivity and registers the activity's handler with it through
 * addHandler. On disconnect only the reference is cleared.
 */
package com.mirazo.shared;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import rpc.CommBinder;

class ListServiceConnection
implements ServiceConnection {

   private final SettingsActivity activity;

   ListServiceConnection(SettingsActivity activity)
   {
      this.activity = activity;
   }

   public void onServiceConnected(ComponentName className, IBinder service)
   {
      this.activity.commService = ((CommBinder )service).getService();
      this.activity.commService.addHandler(this.activity.handler);
   }

   public void onServiceDisconnected(ComponentName className)
   {
      this.activity.commService = null;
   }

}
