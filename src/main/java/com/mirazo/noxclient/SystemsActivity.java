/*
 * Concrete system-list screen that adds no behaviour to the shared SystemListActivity.
 */
package com.mirazo.noxclient;

import android.os.Bundle;

import com.mirazo.shared.SettingsActivity;

public class SystemsActivity extends SettingsActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
