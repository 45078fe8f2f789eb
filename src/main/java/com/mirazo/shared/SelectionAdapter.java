/*
 * Renders NamedItem rows for SelectionActivity, each with a name and a checkbox. The checkbox is
 * shown only when the activity's selectionAction is 27, and it is ticked when the item's rank, as
 * a string, is a key in selectionState.keysByValue. Recycled rows are reused, so every field is
 * set again on each call.
 */
package com.mirazo.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import app.login.LayoutIds;
import app.login.ViewIds;
import app.settings.NamedItem;

class SelectionAdapter extends ArrayAdapter
{
  final SelectionActivity activity;

  private ArrayList items;

  public SelectionAdapter( SelectionActivity activity, Context context, int textViewResourceId, ArrayList objects )
  {
    super( context, textViewResourceId, objects );
    
    this.activity = activity;

    items = objects;
  }

  public View getView( int pos, View convertView, ViewGroup parent )
  {
    View v = convertView;

    // Inflates a new row only when no recycled view is passed in.
    if ( v == null )
    {
      LayoutInflater vi = ( LayoutInflater ) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
      v = vi.inflate( LayoutIds.selection_view_item , null );
    }

    NamedItem c = ( NamedItem ) items.get( pos );

    if ( c != null )
    {
      TextView tt = ( TextView ) v.findViewById( ViewIds.txt_selection_name );
      if ( tt != null )
            tt.setText( c.name );
      
      CheckBox cb = ( CheckBox ) v.findViewById( ViewIds.cb_selection_selected );
      // INVISIBLE keeps the checkbox's layout space, so the name sits in the same place in either
      // mode.
      cb.setVisibility( activity.selectionAction == 27 ? View.VISIBLE : View.INVISIBLE );
      cb.setEnabled( true );
      // An item with rank 7 is ticked when keysByValue contains the key "7".
      cb.setChecked( activity.selectionState.keysByValue.containsKey( String.valueOf( c.rank ) ) );
    }

    return v;
  }
}
