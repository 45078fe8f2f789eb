/*
 * Blanks the start-time label. The start pick listener then treats the start as unset and opens at
 * 00:00.
 */
package com.mirazo.shared;

import android.view.View;

class ClearAccessTimeStartClickListener implements View.OnClickListener {
    final AccessTimeEditActivity activity;

    ClearAccessTimeStartClickListener(AccessTimeEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.fromTimeButton.setText("");
    }
}
