/*
 * Each tap toggles the tapped system's locked flag, its row checkbox and selectedCount together,
 * then asks the activity to update the count display. Here locked is the flag that marks an item
 * as selected.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import app.login.ViewIds;
import app.settings.SystemData;

class ShareDataItemClickListener
implements AdapterView.OnItemClickListener {

   private final ShareDataActivity activity;

   ShareDataItemClickListener(ShareDataActivity activity)
   {
      this.activity = activity;
   }

   public void onItemClick(AdapterView parent, View v, int position, long id)
   {
      this.activity.selected = (SystemData)this.activity.getListAdapter().getItem(position);
      CheckBox checkBox = (CheckBox)v.findViewById(ViewIds.cb_selection_selected);
      // For example, with selectedCount 2, tapping an unlocked item makes it 3, and tapping it
      // again restores 2.
      if(this.activity.selected.locked) {
         this.activity.selected.locked = false;
         --this.activity.selectedCount;
         checkBox.setChecked(false);
      } else {
         checkBox.setChecked(true);
         ++this.activity.selectedCount;
         this.activity.selected.locked = true;
      }

      this.activity.updateSelectionCount();
   }

}
