package app.login;

import java.util.TimerTask;

/**
 * Timer task that reports a server error through the comm service, if one exists.
 */
class KeepAliveTask extends TimerTask {
    final LoginActivity owner;

    KeepAliveTask(LoginActivity loginActivity) {
        super();
        this.owner = loginActivity;
    }

    @Override
    public void run() {
        if (this.owner.commService != null) {
            this.owner.commService.notifyServerError();
        }
    }
}
