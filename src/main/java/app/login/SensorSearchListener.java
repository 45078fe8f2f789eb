/*
 * Applies each change of the search text to the sensor list's filter.
 */
package app.login;

import android.widget.SearchView;

class SensorSearchListener implements SearchView.OnQueryTextListener {

    final SensorListFragment fragment;
    SensorSearchListener(SensorListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering runs asynchronously; the list updates once the filter publishes its results.
        fragment.adapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling.
        return false;
    }
}
