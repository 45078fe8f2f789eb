package app.login;

import java.util.TimerTask;

/**
 * Timer task that reports an expired login through the comm service, if one exists.
 */
class LoginTimeoutTask extends TimerTask {
    final LoginActivity owner;

    LoginTimeoutTask(LoginActivity loginActivity) {
        super();
        this.owner = loginActivity;
    }

    @Override
    public void run() {
        if (this.owner.commService != null) {
            this.owner.commService.notifyLoginExpired();
        }
    }
}
