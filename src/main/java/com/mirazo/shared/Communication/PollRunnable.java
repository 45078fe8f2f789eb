/*
 * Runs on the service's main handler at each poll tick and polls the connection helper only once
 * resumePending is set.
 */
package com.mirazo.shared.Communication;

import app.login.AppSession;

class PollRunnable implements Runnable {
    final PollTask owner;

    PollRunnable(PollTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.service.resumePending) {
            AppSession.getInstance().getCommunicationHelper().poll();
        }

    }
}
