/*
 * Concrete system-list screen that adds no behaviour to the shared SystemListActivity.
 */
package com.mirazo.noxclient;

import android.os.Bundle;

import com.mirazo.shared.SystemListActivity;

public class SystemsActivity extends SystemListActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
