/*
 * Feeds a list view with NamedEntry rows, drawing entries whose isSelected flag is set with a
 * header layout and all others with an item layout. The adapter keeps the full list in items and
 * the visible subset in filteredItems. Both start as the same list, and getCount, getItem and
 * getView read only filteredItems, so whatever AccessTimeListFilter publishes there decides what
 * the list shows.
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
import app.settings.NamedEntry;

class AccessTimeAdapter extends ArrayAdapter
{
  final AccessTimeListActivity activity;

  /**
   * items holds every entry; filteredItems holds the rows currently shown and is the same list
   * object until a filter result replaces it.
   */
  ArrayList items, filteredItems;

  private AccessTimeListFilter filter;

  public NamedEntry getItem( int i )
  {
    return ( NamedEntry ) filteredItems.get( i );
  }

  public AccessTimeAdapter(
      AccessTimeListActivity activity, Context context,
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
      filter = new AccessTimeListFilter( this );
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
    NamedEntry c = getItem( pos );
    // A null entry counts as a plain row, so it gets the item layout and its text is left unset.
    boolean isHeader = c != null ? c.isSelected : false;

    LayoutInflater vi = ( LayoutInflater ) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    // A fresh view is inflated on each call, so a header row and an item row never share a
    // recycled view of the other layout.
    if ( isHeader )
      v = vi.inflate( LayoutIds.accesstime_header_view_item , null );
    else
      v = vi.inflate( LayoutIds.accesstime_view_item , null );

    TextView t;
    if ( isHeader )
      t = ( TextView ) v.findViewById( ViewIds.txt_accesstime_header_name );
    else
      t = ( TextView ) v.findViewById( ViewIds.txt_accesstime_name );
    if ( c != null )
    {
      if ( t != null )
        t.setText( c.title );
    }
    
    return v;
  }
}
