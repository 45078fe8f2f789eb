/*
 * Submits LoginActivity input when Enter is pressed on the view it is attached to; it acts only on
 * key-down, so one press submits once.
 */
package app.login;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final LoginActivity ownerClass;

    EnterKeyListener(LoginActivity ownerClass) {
        this.ownerClass = ownerClass;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            ownerClass.submitInput();
            return true;
        }
        return false;
    }
}
