/*
 * Click handler that asks the user list fragment to open a new user, whichever view was clicked.
 */
package com.mirazo.shared;

import android.view.View;

class AddUserClickListener implements View.OnClickListener {
	final UserListFragment fragment;
	
	AddUserClickListener(UserListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.openNewUser();
	}
}
