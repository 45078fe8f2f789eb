/*
 * Handles a tap in SelectionActivity. When selectionAction is not 27, it returns the action, rank
 * and name of the tapped item in a RESULT_OK Intent and closes the activity. When it is 27, it
 * toggles the row's checkbox and adds or removes the rank string in selectionState.keysByValue,
 * the same map SelectionAdapter reads to tick rows.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import app.login.ViewIds;
import app.settings.NamedItem;

class SelectionItemClickListener implements AdapterView.OnItemClickListener
{
  final SelectionActivity activity;

  SelectionItemClickListener( SelectionActivity activity )
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick( AdapterView adapter, View arg1, int index, long arg3 )
  {
    // Stored first because both branches read selectedItem.
    activity.selectedItem = ( NamedItem ) activity.getItemsAdapter().getItem( index );
    
    if ( activity.selectionAction != 27 )
    {
      // return the selected item
      
      Intent i = new Intent();
  
      i.putExtra( "SelectionAction", activity.selectionAction );
      i.putExtra( "ID", activity.selectedItem.rank );
      i.putExtra( "SelectionName", activity.selectedItem.name );
      
      activity.setResult( Activity.RESULT_OK, i );
      
      activity.finish();
    }
    else
    {
      // The checkbox is taken from the tapped row's own view, so the new state shows without
      // refreshing the list.
      CheckBox cb = ( CheckBox ) arg1.findViewById( ViewIds.cb_selection_selected );
      
      if ( cb.isChecked() )
      {
        cb.setChecked( false );

        activity.selectionState.keysByValue.remove( String.valueOf( activity.selectedItem.rank ) );
      }
      else
      {
        cb.setChecked( true );

        // The rank string is both key and value, so rank 7 is stored as "7" mapped to "7".
        activity.selectionState.keysByValue.put( String.valueOf( activity.selectedItem.rank ), String.valueOf( activity.selectedItem.rank ) );
      }
    }
  }
}
