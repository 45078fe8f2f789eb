/*
 * Long-pressing a system stores it as selectedSystem and opens the activity's menu for it.
 * Returning true consumes the press, so no normal click follows.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.AdapterView;

import app.settings.SystemData;

class ItemLongClickListener
implements AdapterView.OnItemLongClickListener {

   private final SettingsActivity activity;

   ItemLongClickListener(SettingsActivity activity)
   {
      this.activity = activity;
   }

   public boolean onItemLongClick(AdapterView parent, View v, int position, long id)
   {
      this.activity.selectedSystem = (SystemData)this.activity.getListAdapter().getItem(position);
      this.activity.showSystemMenu(this.activity.selectedSystem);
      return true;
   }

}
