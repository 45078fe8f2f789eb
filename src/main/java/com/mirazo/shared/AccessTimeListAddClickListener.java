/*
 * Sends taps on the add control to the list activity's openAddAccessTime.
 */
package com.mirazo.shared;

import android.view.View;

class AccessTimeListAddClickListener implements View.OnClickListener {
    final AccessTimeListActivity activity;

    AccessTimeListAddClickListener(AccessTimeListActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddAccessTime();
    }

}
