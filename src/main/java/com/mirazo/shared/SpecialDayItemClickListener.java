/*
 * On a tap, stores the special day at that position in the activity's adapter, then asks
 * commService to link its rank to the activity's timeProfileId.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.AdapterView;

import app.settings.SpecialDayItem;

class SpecialDayItemClickListener implements AdapterView.OnItemClickListener
{
  final SpecialDaySelectionActivity activity;

  SpecialDayItemClickListener( SpecialDaySelectionActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick( AdapterView adapter, View arg1, int index, long arg3 )
  {
    activity.selectedSpecialDay = (SpecialDayItem) activity.adapter.getItem( index );
    activity.commService.linkSpecialDay(
        activity.selectedSpecialDay.rank,
        activity.timeProfileId );
  }
}
