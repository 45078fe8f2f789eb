/*
 * Resets the login screen for the next entry on the UI thread. It hides the buttons, prompts for a
 * login name while none is entered and for a password once one is, clears the display and input,
 * and focuses the input field.
 */
package app.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

class LoginUiUpdater implements Runnable {
    final UiThreadPoster owner;

    LoginUiUpdater(UiThreadPoster owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.activity.setButtonsVisibility(View.INVISIBLE);

        if (this.owner.activity.username.length() == 0) {
            this.owner.activity.infoView.setText(StringResources.enter_login_name);
            // With no transformation, the typed name shows in plain text. The password branch
            // masks it instead.
            this.owner.activity.inputField.setTransformationMethod(null);
        } else {
            this.owner.activity.infoView.setText(StringResources.enter_login_password);
            this.owner.activity.inputField.setTransformationMethod(new PasswordTransformationMethod());
        }

        this.owner.activity.displayView.setText("");
        this.owner.activity.inputField.setText("");
        this.owner.activity.inputField.setVisibility(View.VISIBLE);
        this.owner.activity.inputField.requestFocus();

        // The keyboard task runs 250 ms later on the Timer's own thread, after the field has taken
        // focus.
        new Timer().schedule(new ShowKeyboardTask(this.owner.activity), 250L);
    }
}
