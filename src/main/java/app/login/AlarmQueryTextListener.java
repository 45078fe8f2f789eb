package app.login;

import android.widget.SearchView;

/**
 * Feeds every change of the search text into the alarm adapter's filter. Returning false on submit
 * leaves the submit to the SearchView's default handling.
 */
class AlarmQueryTextListener implements SearchView.OnQueryTextListener {
    final AlarmsFragment fragment;

    AlarmQueryTextListener(AlarmsFragment fragment) { this.fragment = fragment; }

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
