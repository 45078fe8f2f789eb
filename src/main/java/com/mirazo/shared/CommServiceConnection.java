/*
 * Links a CommFragment to the bound CommService. On connect it stores the service taken from the
 * binder and then calls onCommReady. On disconnect it clears the reference first, so
 * onCommDisconnected already sees commService as null.
 */
package com.mirazo.shared;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import rpc.CommBinder;

class CommServiceConnection implements ServiceConnection {
	final CommFragment fragment;

	CommServiceConnection(CommFragment commFragment) {
		fragment = commFragment;
	}
	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		fragment.commService = ((CommBinder)service).getService();
		fragment.onCommReady();
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		fragment.commService = null;
		fragment.onCommDisconnected();
	}
}
