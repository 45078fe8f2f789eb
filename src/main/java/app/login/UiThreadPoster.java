/*
 * Runnable that hands the login screen reset to the UI thread, so it can be run from any thread.
 */
package app.login;

class UiThreadPoster implements Runnable {
    final LoginActivity activity;

    UiThreadPoster(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new LoginUiUpdater(this));
    }
}
