/*
 * Filters the log list live on every change of the search text. Submit returns false, so the
 * SearchView keeps its default submit behaviour.
 */
package com.mirazo.shared;

import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
	final LogsFragment fragment;
	
	SearchQueryListener(LogsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public boolean onQueryTextChange(String newText) {
		fragment.logAdapter.getFilter().filter(newText);
		return true;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
