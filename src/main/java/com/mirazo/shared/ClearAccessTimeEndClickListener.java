/*
 * Blanks the end-time label. The end pick listener then treats the end as unset and opens at
 * 23:59.
 */
package com.mirazo.shared;

import android.view.View;

class ClearAccessTimeEndClickListener implements View.OnClickListener {
    final AccessTimeEditActivity activity;

    ClearAccessTimeEndClickListener(AccessTimeEditActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.toTimeButton.setText("");
    }
}
