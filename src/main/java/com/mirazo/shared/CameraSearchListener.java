/*
 * Sends each change of the search text to the filter of the fragment's adapter. Returning false on
 * submit leaves the SearchView's default submit handling in place.
 */
package com.mirazo.shared;

import android.widget.SearchView;

class CameraSearchListener implements SearchView.OnQueryTextListener {

    final CameraListFragment fragment;

    CameraSearchListener(CameraListFragment fragment) {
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
