/*
 * Tapping a system in the SettingsActivity list stores it as selectedSystem and finishes with
 * RESULT_OK, ResultAction 1 and the system's title as the SystemID extra.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.settings.SystemData;

class ItemClickListener
implements AdapterView.OnItemClickListener {

   private final SettingsActivity activity;

   ItemClickListener(SettingsActivity activity)
   {
      this.activity = activity;
   }

   public void onItemClick(AdapterView parent, View v, int position, long id)
   {
      // The adapter item at the tapped position must be a SystemData.
      this.activity.selectedSystem = (SystemData)this.activity.getListAdapter().getItem(position);
      Intent intent = new Intent();
      intent.putExtra("ResultAction", 1);
      intent.putExtra("SystemID", this.activity.selectedSystem.title);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
   }

}
