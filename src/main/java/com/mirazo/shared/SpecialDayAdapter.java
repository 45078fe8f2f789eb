/*
 * Presents SpecialDayItem rows, each with a name and a label, for SpecialDaySelectionActivity. The
 * rows shown come from the filteredItems subset that SpecialDayFilter publishes, while items keeps
 * the full list. Both fields start as the same list, and getCount, getItem and getView read only
 * filteredItems, so a published filter result changes the count, the items and the rows together.
 */
package com.mirazo.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import app.login.LayoutIds;
import app.login.ViewIds;
import app.settings.SpecialDayItem;

class SpecialDayAdapter extends ArrayAdapter
{
  final SpecialDaySelectionActivity activity;

  /**
   * items is the full list the filter always scans; filteredItems is the list currently shown.
   */
  ArrayList items, filteredItems;

  private SpecialDayFilter filter;

  public SpecialDayItem getItem( int i )
  {
    return ( SpecialDayItem ) filteredItems.get( i );
  }

  public SpecialDayAdapter(
      SpecialDaySelectionActivity activity, Context context,
      int textViewResourceId, ArrayList objects )
  {
    super( context, textViewResourceId, objects );
    
    this.activity = activity;

    items = objects;
    filteredItems = objects;

    // Creates the filter at construction, so later getFilter calls reuse this one instance.
    getFilter();
  }

  @Override
  public int getCount()
  {
    return filteredItems.size();
  }

  @Override
  public Filter getFilter()
  {
    if ( filter == null )
    {
      filter = new SpecialDayFilter( this );
    }

    return filter;
  }

  @Override
  public long getItemId( int i )
  {
    return i;
  }

  @Override
  public View getView( int pos, View convertView, ViewGroup parent )
  {
    View v = convertView;
    // Position is an index into filteredItems, not into the full list.
    SpecialDayItem c = getItem( pos );
    TextView tt = null, tl = null;
    
    // Views are inflated only when nothing is recycled; the text views are looked up in either
    // case, so a recycled row shows the item of its new position.
    if ( c != null && v == null )
    {
      LayoutInflater vi = ( LayoutInflater ) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
      v = vi.inflate( LayoutIds.specialday_view_item , null );
    }
    
    if ( c != null )
    {
      tt = ( TextView ) v.findViewById( ViewIds.txt_specialday_name );
      tl = ( TextView ) v.findViewById( ViewIds.txt_specialday_time );

      if ( tt != null )
        tt.setText( c.name );
      if ( tl != null )
        tl.setText( c.label );
    }
    
    return v;
  }
}
