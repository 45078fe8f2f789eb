/*
 * Gives a dialog-hosting fragment and an input state that can be read or cleared.
 */
package app.login;

import app.settings.InputListItem;

public interface InputHost {
    androidx.fragment.app.Fragment getDialogHost();
    void clearState();
    InputListItem getState();
}
