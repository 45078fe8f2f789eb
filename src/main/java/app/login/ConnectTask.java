/*
 * Timer task that starts a connection for the login activity. It parses the configured location as
 * a local port, marks the activity as connecting, and opens the comm service connection with the
 * site config's fields. It resets the owner's shared flags, which LoginHandler later checks.
 */
package app.login;

import rpc.SecurityLevel;

import java.util.TimerTask;

class ConnectTask extends TimerTask {
    final LoginActivity owner;

    ConnectTask(LoginActivity loginActivity) {
        super();
        this.owner = loginActivity;
    }

    @Override
    public void run() {
        if (!this.owner.stopped) {
            int localPort = 0;
            String locationStr = this.owner.config.location.trim();
            // A blank location gives port 0. Any non-blank text that is not an integer makes
            // Integer.valueOf throw NumberFormatException.
            if (locationStr.length() > 0) {
                localPort = Integer.valueOf(locationStr).intValue();
            }
            if (this.owner.commService != null) {
                // State 1 or higher means a connection is in progress or already open, so a second
                // run does not open another one.
                if (this.owner.state >= 1) {
                    return;
                }
                this.owner.state = 1;
                // Clears the once-per-connection flags that LoginHandler sets, so the new
                // connection goes through each setup step again.
                this.owner.updating = false;
                this.owner.sessionActive = false;
                this.owner.keyTimerActive = false;
                if (this.owner.config.legacy) {
                    this.owner.config.level = SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION;
                }
                this.owner.commService.openConnection(this.owner.context,
                        this.owner.config.model,
                        this.owner.config.serial,
                        localPort,
                        this.owner.config.key,
                        this.owner.config.level,
                        this.owner.config.extra);
                return;
            }
            // run executes on the timer's thread, so the error text is posted to the UI thread.
            this.owner.runOnUiThread(() -> this.owner.infoView.setText(this.owner.getString(StringResources.error_no_commservice)));
        }
    }
}
