/*
 * Timer task that, on each run, posts a message with arg1 1011 to the fragment's handler. This
 * moves the work from the Timer thread to that handler's thread.
 */
package com.mirazo.shared;

import android.os.Message;

import java.util.TimerTask;

class UserListRefreshTimerTask extends TimerTask {

    final UserListFragment fragment;

    UserListRefreshTimerTask(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg2 = Message.obtain();
        msg2.arg1 = 1011;
        fragment.handler.sendMessage(msg2);
    }
}
