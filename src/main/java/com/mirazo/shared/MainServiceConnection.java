/*
 * Connects the main activity to the communication service. On connect it takes the service from
 * the binder and registers the activity's handler with it, and on disconnect it clears the
 * reference.
 */
package com.mirazo.shared;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import rpc.CommBinder;

class MainServiceConnection implements ServiceConnection {

    final MainBaseActivity activity;

    MainServiceConnection(MainBaseActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.service = ((CommBinder) service).getService();
        // The service must be stored first, because the handler is registered through it.
        activity.service.addHandler(activity.handler);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.service = null;
    }
}
