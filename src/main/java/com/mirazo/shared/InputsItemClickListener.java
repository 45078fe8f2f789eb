/*
 * Stores the tapped InputListItem as the activity's selectedInput and then opens the activity's
 * dialog, in that order, so selectedInput is already set when showDialog runs.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.AdapterView;

import app.settings.InputListItem;

class InputsItemClickListener implements AdapterView.OnItemClickListener
{
  final InputsActivity activity;

  InputsItemClickListener( InputsActivity activity )
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick( AdapterView adapter, View arg1, int index, long arg3 )
  {
    activity.selectedInput = ( InputListItem ) activity.adapter.getItem( index );
    activity.showDialog();
  }
}
