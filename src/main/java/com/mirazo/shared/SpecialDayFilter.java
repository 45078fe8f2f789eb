/*
 * Case-insensitive substring filter on special-day names. It always scans the adapter's full items
 * list, so each query starts from every item and not from the last result. publishResults stores
 * the result in adapter.filteredItems and then refreshes the list through the activity's adapter
 * field.
 */
package com.mirazo.shared;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

import app.settings.SpecialDayItem;

class SpecialDayFilter extends Filter
{
  final SpecialDayAdapter adapter;

  SpecialDayFilter( SpecialDayAdapter adapter )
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
      for ( Iterator it = adapter.items.iterator(); it.hasNext(); )
      {
        SpecialDayItem c = ( SpecialDayItem ) it.next();

        // Both sides are lowercased, so "holi" matches "Holiday" and "HOLIDAY".
        if ( c.name.toLowerCase().indexOf( constraint.toString().toLowerCase() ) > -1 )
          results.add( c );
      }

      oReturn.count = results.size();
      oReturn.values = results;
    }
    else
    {
      oReturn.count = adapter.items.size();
      // A null or empty query publishes the full list itself, which restores every row.
      oReturn.values = adapter.items;
    }

    return oReturn;
  }

  @Override
  protected void publishResults( CharSequence constraint,
      FilterResults results )
  {
    adapter.filteredItems = ( ArrayList ) results.values;

    adapter.activity.adapter.notifyDataSetChanged();
  }
}
