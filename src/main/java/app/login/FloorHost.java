/*
 * Declares the callbacks that floor-screen components use on their host: dialog hosting, reset
 * confirmation, state picking, area selection and clearing, sort mode, and starting the inputs
 * activity.
 */
package app.login;

import android.os.Bundle;

import app.settings.OrderedItem;

public interface FloorHost {
    androidx.fragment.app.Fragment getDialogHost();
    void showResetConfirm();
    boolean showsInputItems();
    void onItemChanged(int position);
    void showStatePicker();
    void setAwaitingResult(boolean awaiting);
    void clearArea();
    int getSortMode();
    OrderedItem getArea();
    void refreshAreas();
    void startInputsActivity(Bundle extras);
    android.content.Context getContext();
}
