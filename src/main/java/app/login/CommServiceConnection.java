/*
 * Binds LoginActivity to the communication service. On connect it stores the service, registers
 * the activity's handler and, if a connect was waiting, starts it. On disconnect it drops the
 * reference.
 */
package app.login;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import rpc.CommBinder;

class CommServiceConnection implements ServiceConnection {
    final LoginActivity activity;

    CommServiceConnection(LoginActivity activity) {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.commService = ((CommBinder) service).getService();
        activity.commService.addHandler(activity.serviceHandler);
        if (activity.pendingConnect) {
            // Cleared before startConnecting, so a waiting connect runs once for each time the
            // flag is set.
            activity.pendingConnect = false;
            activity.startConnecting();
        }
    }

    public void onServiceDisconnected(ComponentName className) {
        activity.commService = null;
    }
}
