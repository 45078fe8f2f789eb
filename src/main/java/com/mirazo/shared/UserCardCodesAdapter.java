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
import app.settings.CardCodeItem;

/**
 * Shows each CardCodeItem's code as a row for UserCardCodesListActivity. Rows come from the
 * filteredItems subset that UserCardCodesFilter publishes, while items keeps the full list. Both
 * fields start as the same list, and getCount, getItem and getView read only filteredItems.
 */
class UserCardCodesAdapter extends ArrayAdapter
{
  final UserCardCodesListActivity activity;
  
  /**
   * items is the full list; filteredItems is the list currently shown.
   */
  ArrayList items, filteredItems;

  private UserCardCodesFilter filter;

  public CardCodeItem getItem( int i )
  {
    return ( CardCodeItem ) filteredItems.get( i );
  }

  public UserCardCodesAdapter(
      UserCardCodesListActivity activity, Context context,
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
      filter = new UserCardCodesFilter( this );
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
    CardCodeItem c = getItem( pos );
    TextView t;
    
    // Each non-null item gets a freshly inflated row; for a null item, convertView is returned as
    // passed.
    if ( c != null )
    {
      LayoutInflater vi = ( LayoutInflater ) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
      v = vi.inflate( LayoutIds.usercardcode_view_item , null );

      t = ( TextView ) v.findViewById( ViewIds.txt_cardcode_name );
    }
    else
      t = null;
    
    if ( c != null )
    {
      if ( t != null )
        t.setText( c.code );
    }
    
    return v;
  }
}
