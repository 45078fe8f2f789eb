/*
 * One-shot timeout that moves launchSystemSetup onto the UI thread, since a TimerTask runs on the
 * timer's own thread, and then cancels the timer.
 */
package com.mirazo.shared;

import java.util.TimerTask;

class MainTimeoutTask extends TimerTask {
    final MainBaseActivity activity;

    MainTimeoutTask(MainBaseActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::launchSystemSetup);
        activity.timer.cancel();
    }

}
