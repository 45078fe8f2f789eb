/*
 * Makes the special checkbox one of three mutually exclusive options. Checking it clears the day
 * and never boxes and shows the times button. Unchecking it is undone at once, so one option
 * always stays selected.
 */
package com.mirazo.shared;

import android.view.View;

class SpecialDayAccessSpecialCheckListener implements View.OnClickListener {
	final SpecialDayEditActivity activity;
	
	SpecialDayAccessSpecialCheckListener(SpecialDayEditActivity activity) {
		this.activity = activity;
	}
	 @Override
	 public void onClick(View view) {
		 if (activity.accessSpecialCheck.isChecked()) {
			 activity.accessDayCheck.setChecked(false);
			 activity.accessNeverCheck.setChecked(false);
			 activity.accessTimesButton.setVisibility(View.VISIBLE);
		 } else {
			 activity.accessSpecialCheck.setChecked(true);  
		 }
     }
}
