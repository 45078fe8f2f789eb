/*
 * Handler for the main activity's login messages. It logs each message's arg1 and then lets the
 * default Handler processing run.
 */
package com.mirazo.shared;

import android.os.Handler;
import android.os.Message;


import rpc.Logger;

class LoginMessageHandler extends Handler {

    final MainBaseActivity activity;

    LoginMessageHandler(MainBaseActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.log("LOGIN MSG:", String.valueOf(msg.arg1));
        super.handleMessage(msg);
    }
}
