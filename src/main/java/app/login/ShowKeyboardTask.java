/*
 * Timer task that asks the login activity to show the keyboard for its input field. It runs on the
 * timer's thread.
 */
package app.login;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final LoginActivity owner;

    ShowKeyboardTask(LoginActivity loginActivity) {
        super();
        this.owner = loginActivity;
    }

    @Override
    public void run() {
        this.owner.showKeyboard(this.owner.inputField);
    }
}
