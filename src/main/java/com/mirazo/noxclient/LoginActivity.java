/*
 * Wraps the shared login screen. onCreate looks up a layout named login in the resource package
 * given by the session's package name, which MainActivity sets to the app's package name, and sets it
 * before the parent's onCreate. The other overrides only delegate.
 */
package com.mirazo.noxclient;

import android.os.Bundle;
import android.view.View;

import app.login.AppSession;

public class LoginActivity extends app.login.LoginActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        int resByName = getResources().getIdentifier("login", "layout", AppSession.getInstance().getPackageName());
        setContentView(resByName);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void enableConfig() {
        super.enableConfig();
    }

    @Override
    protected void disableConfig() {
        super.disableConfig();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view); //NOSONAR
    }
}
