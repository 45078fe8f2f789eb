/*
 * Sends taps on the add button to the card-code list activity's openNewCardCode.
 */
package com.mirazo.shared;

import android.view.View;

class AddCardCodeClickListener implements View.OnClickListener {
    final UserCardCodesListActivity activity;

    AddCardCodeClickListener(UserCardCodesListActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openNewCardCode();
    }
}
