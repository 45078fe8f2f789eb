/*
 * Drawer toggle for the control activity that changes the action bar title with the drawer. An
 * open drawer shows defaultTitle and a closed one shows title, and the options menu is refreshed
 * each time.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class ControlDrawerToggle extends ActionBarDrawerToggle {
    final ControlActivity activity;

    /**
     * open and close are the content-description string resources that ActionBarDrawerToggle uses
     * for the toggle.
     */
    ControlDrawerToggle(ControlActivity uiActivity, Activity parent, DrawerLayout drawerLayout, Toolbar toolbar,
                        int open, int close) {
        super(parent, drawerLayout, toolbar, open, close);
        activity = uiActivity;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // The catch covers a missing action bar, which leaves the title unchanged instead of
        // failing the drawer callback.
        try {
            activity.getSupportActionBar().setTitle(activity.title);
        } catch (Exception x) {
        }

        activity.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        try {
            activity.getSupportActionBar().setTitle(activity.defaultTitle);
        } catch (Exception x) {
        }

        activity.invalidateOptionsMenu(); // creates call to
        // onPrepareOptionsMenu()
    }


}
