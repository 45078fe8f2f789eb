/*
 * Passes each change of the search text to the time profile list adapter's filter, narrowing the
 * shown profiles as the user types; a submitted query is left unhandled.
 */
package app.login;

import android.widget.Filter;
import android.widget.SearchView;

class TimeProfileSearchListener implements SearchView.OnQueryTextListener
{
    final TimeProfileListFragment owner;


    TimeProfileSearchListener(TimeProfileListFragment fragment) {
        owner = fragment;
    }


    @Override
    public boolean onQueryTextChange(String newText)
    {
        Filter filter = owner.adapter.getFilter();
        filter.filter(newText);
        return true;
    }


    @Override
    public boolean onQueryTextSubmit(String query)
    {
        return false;
    }
}
