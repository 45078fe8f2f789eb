/*
 * Filters the inputs list on every change of the search text by handing the text to the adapter's
 * filter; returning false on submit leaves that event to the search view's default handling.
 */
package com.mirazo.shared;

import android.widget.SearchView;

class InputsQueryListener implements SearchView.OnQueryTextListener
{
  final InputsActivity activity;

  InputsQueryListener( InputsActivity activity )
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onQueryTextChange( String newText )
  {
    activity.adapter.getFilter().filter( newText );
    return true;
  }

  @Override
  public boolean onQueryTextSubmit( String query )
  {
    return false;
  }
}
