/*
 * Resets the card code's valid-to bound. Zero millis is the value the valid-to date and time
 * listeners check before falling back to the current date.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.Button;

class ClearValidToClickListener implements View.OnClickListener {
    final UserCardCodeEditActivity activity;

    ClearValidToClickListener(UserCardCodeEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.validToMillis = 0;
        ((Button) activity.findViewByName("btn_useredit_valid_to_date")).setText("");
        ((Button) activity.findViewByName("btn_useredit_valid_to_time")).setText("");
    }
}
