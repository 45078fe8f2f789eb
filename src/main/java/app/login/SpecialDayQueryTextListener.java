/*
 * Passes each change of the search text to the special-day adapter's filter. Submit returns false,
 * which leaves it to the SearchView's default handling.
 */
package app.login;

import android.widget.SearchView;

class SpecialDayQueryTextListener implements SearchView.OnQueryTextListener {
    final SpecialDaysFragment fragment;

    SpecialDayQueryTextListener(SpecialDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.fragment.adapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
