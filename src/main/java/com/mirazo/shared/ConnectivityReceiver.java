/*
 * Listens to connectivity broadcasts for the main activity. When the network is lost while the
 * communication helper still reports a connection, it dispatches a message to the shared
 * communication service.
 */
package com.mirazo.shared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import app.login.AppSession;

class ConnectivityReceiver extends BroadcastReceiver {

    final MainBaseActivity activity;

    ConnectivityReceiver(MainBaseActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either the no-connectivity extra or a disconnected network info counts as losing the
        // link; a broadcast without network info counts only through the extra.
        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

        if (noConnectivity || (networkInfo != null && !networkInfo.isConnected())) {
            // A loss is sent only while the helper still reports a connection, so broadcasts that
            // arrive after it reports none are ignored.
            if (AppSession.getInstance().getCommunicationHelper().getConnectionState()) {
                // Message.obtain takes a message from the pool. It carries the fixed codes 1002
                // and 1005 in arg1 and arg2.
                Message msg = Message.obtain();
                msg.arg1 = 1002;
                msg.arg2 = 1005;
                // Any failure during dispatch is swallowed, so the receiver returns normally.
                try {
                    AppSession.getInstance().getCommService().dispatchMessage(msg);
                } catch (Exception x) {
                }
            }
        }
    }

}
