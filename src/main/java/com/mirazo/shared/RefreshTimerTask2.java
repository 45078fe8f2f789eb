package com.mirazo.shared;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that posts message 1011 to the fragment's handler, so the work runs on that handler's
 * thread.
 */
class RefreshTimerTask2 extends TimerTask {

    final UserListFragment adapter;

    RefreshTimerTask2(UserListFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Message msg2 = Message.obtain();
        msg2.arg1 = 1011;
        adapter.handler.sendMessage(msg2);
    }
}
