/*
 * Filters the user list live on every change of the search text. Submit returns false, so the
 * SearchView keeps its default submit behaviour.
 */
package com.mirazo.shared;

import android.widget.SearchView;

class ItemSearchListener implements SearchView.OnQueryTextListener {
	final UserListFragment fragment;
	
	ItemSearchListener(UserListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
    public boolean onQueryTextChange(String newText) {
		fragment.adapter.getFilter().filter(newText);
		return true;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
