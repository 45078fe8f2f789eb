package com.mirazo.shared;

import android.view.View;

class UserCardCodesRefreshClickListener implements View.OnClickListener {
    final UserCardCodesListActivity activity;

    UserCardCodesRefreshClickListener(UserCardCodesListActivity uiActivity) {
        activity = uiActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openNewCardCode();
    }
}
