/*
 * Timer task that keeps the link alive. Each counted tick decrements the service's
 * lifeSignCounter, increments retries and sends a life sign. Once retries reaches 3 it is reset,
 * and area states 0 to 32000 are requested if the schedule store is not empty. When the counter
 * reaches 0, the task gives up instead.
 */
package com.mirazo.shared.Communication;

import android.os.Message;

import app.login.AppSession;
import rpc.Logger;

import java.util.TimerTask;

class LifeSignTask extends TimerTask {

    final CommService service;

    LifeSignTask(CommService service)
    {
        this.service = service;
    }

    public void run() {
        // The condition reduces to "not connected or active", so a tick is skipped only while
        // connected but inactive.
        if (!AppSession.getInstance().getCommunicationHelper().connected || (AppSession.getInstance().getCommunicationHelper().connected && AppSession.getInstance().getCommunicationHelper().active)) {
            service.lifeSignCounter--;
            service.retries++;
            if (service.lifeSignCounter > 0) {
                Logger.info("Send GetLifeSign", "");
                AppSession.getInstance().getCommunicationHelper().sendLifeSign();
                if (service.retries >= 3) {
                    service.retries = 0;
                    if (AppSession.getInstance().getScheduleStore().count > 0)
                        AppSession.getInstance().getCommunicationHelper().requestAreaStates(0, 32000);
                }
            } else {
                Logger.info("No LifeSignResponse anymore", "");
                // On giving up, the counter is reset to 99 and code 1007 is dispatched.
                service.lifeSignCounter = 99;
                Message msg = Message.obtain();
                msg.arg1 = 1007;
                service.dispatchMessage(msg);
            }
        }
    }
}
