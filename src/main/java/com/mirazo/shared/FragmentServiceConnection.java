/*
 * Stores the CommService taken from the CommBinder in the fragment, then calls onServiceConnected.
 * On disconnect commService is cleared first, so onServiceDisconnected already sees it as null.
 */
package com.mirazo.shared;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import rpc.CommBinder;

class FragmentServiceConnection
implements ServiceConnection {

   private final BaseFragment fragment;

   FragmentServiceConnection(BaseFragment fragment)
   {
      this.fragment = fragment;
   }

   public void onServiceConnected(ComponentName className, IBinder service)
   {
      this.fragment.commService = ((CommBinder )service).getService();
      this.fragment.onServiceConnected();
   }

   public void onServiceDisconnected(ComponentName className)
   {
      this.fragment.commService = null;
      this.fragment.onServiceDisconnected();
   }

}
