/*
 * Resets the card code's valid-from bound. Zero millis marks the bound as unset, and the date and
 * time buttons are blanked so the screen shows the same state.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.Button;

class ClearValidFromClickListener implements View.OnClickListener {
    final UserCardCodeEditActivity activity;

    ClearValidFromClickListener(UserCardCodeEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.validFromMillis = 0;
        ((Button) activity.findViewByName("btn_useredit_valid_from_date")).setText("");
        ((Button) activity.findViewByName("btn_useredit_valid_from_time")).setText("");
    }
}
