/*
 * Case-insensitive substring filter over an InputsAdapter: performFiltering scans adapter.allItems
 * for names that contain the query, and publishResults puts the result into adapter.items and
 * refreshes the list. A null or empty query publishes allItems itself.
 */
package com.mirazo.shared;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

import app.settings.InputListItem;

class InputsFilter extends Filter
{
  final InputsAdapter adapter;

  InputsFilter( InputsAdapter adapter )
  {
    this.adapter = adapter;
  }

  @Override
  protected FilterResults performFiltering( CharSequence constraint )
  {
    FilterResults oReturn = new FilterResults();
    ArrayList results = new ArrayList();

    if ( constraint != null && constraint.length() > 0 )
    {
      for ( Iterator it = adapter.allItems.iterator(); it.hasNext(); )
      {
        InputListItem c = ( InputListItem ) it.next();

        // Both sides are lowercased, so the query "door" matches both "Front Door" and "DOORBELL".
        if ( c.name.toLowerCase().indexOf( constraint.toString().toLowerCase() ) > -1 )
          results.add( c );
      }

      oReturn.count = results.size();
      oReturn.values = results;
    }
    else
    {
      oReturn.count = adapter.allItems.size();
      // The full list object itself is published, so after a cleared query items and allItems
      // refer to the same list.
      oReturn.values = adapter.allItems;
    }

    return oReturn;
  }

  @Override
  protected void publishResults( CharSequence constraint,
      FilterResults results )
  {
    adapter.items = ( ArrayList ) results.values;

    adapter.notifyDataSetChanged();
  }
}
