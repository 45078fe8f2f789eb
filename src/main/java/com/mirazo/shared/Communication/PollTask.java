/*
 * Timer task that, at each poll tick, hands a PollRunnable to the service's mainHandler so the
 * polling itself runs off the Timer thread.
 */
package com.mirazo.shared.Communication;

import java.util.TimerTask;

class PollTask extends TimerTask {
    final CommService service;

    PollTask(CommService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.mainHandler.post(new PollRunnable(this));
    }
}
