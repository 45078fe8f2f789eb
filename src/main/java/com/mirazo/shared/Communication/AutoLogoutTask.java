/*
 * Timer task that runs once the auto-logout delay has passed. Unless a logout was already sent, it
 * broadcasts a message with arg1 1006 through the service's dispatchMessage.
 */
package com.mirazo.shared.Communication;

import android.os.Message;

import java.util.TimerTask;

import rpc.Logger;

class AutoLogoutTask extends TimerTask {
    final CommService service;

    AutoLogoutTask(CommService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!this.service.logoutSent) {
            Logger.log(this.toString(), "Auto Logout Timer Task Extends");
            Message message = Message.obtain();
            message.arg1 = 1006;
            this.service.dispatchMessage(message);
        }

    }
}
