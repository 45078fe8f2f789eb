/*
 * Item id 1 toggles the filter: a non-empty filterText is cleared, otherwise the input field's
 * text is applied. Case 1 falls through to return true, so every selection is accepted.
 */
package com.mirazo.shared;

import android.view.MenuItem;

class ShareDataNavListener
implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {

   private final ShareDataActivity activity;

   ShareDataNavListener(ShareDataActivity activity)
   {
      this.activity = activity;
   }

   public boolean onNavigationItemSelected(MenuItem item)
   {
      switch(item.getItemId()) {
      case 1:
         if(this.activity.filterText.length() > 0) {
            this.activity.clearFilter();
         } else {
            this.activity.applyFilter(this.activity.inputField.getText().toString());
         }
      default:
         return true;
      }
   }

}
