/*
 * Stores the tapped card code on the list activity as selectedRow, so the selection is in place
 * before openEditCardCode runs.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.AdapterView;

import app.settings.CardCodeItem;

class UserCardCodeItemClickListener implements AdapterView.OnItemClickListener {
    final UserCardCodesListActivity activity;

    UserCardCodeItemClickListener(UserCardCodesListActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedRow = (CardCodeItem) activity.cardCodeAdapter.getItem(position);
        activity.openEditCardCode();
    }
}
