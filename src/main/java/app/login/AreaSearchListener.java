/*
 * Passes every change of the search text to the owning area list adapter's filter, so the list
 * narrows as the user types; a submitted query is not handled here.
 */
package app.login;

import android.widget.Filter;
import android.widget.SearchView;

class AreaSearchListener implements SearchView.OnQueryTextListener
{

    final AreaListFragment owner;


    AreaSearchListener(AreaListFragment fragment)
    {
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
