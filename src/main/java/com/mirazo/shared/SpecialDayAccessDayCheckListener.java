/*
 * Makes the day checkbox one of three mutually exclusive options. Checking it clears the never and
 * special boxes and hides the times button. Unchecking it is undone at once, so one option always
 * stays selected.
 */
package com.mirazo.shared;

import android.view.View;

class SpecialDayAccessDayCheckListener implements View.OnClickListener {
	final SpecialDayEditActivity activity;
	
	SpecialDayAccessDayCheckListener(SpecialDayEditActivity activity) {
		this.activity = activity;
	}
	 @Override
	 public void onClick(View view) {
		 if (activity.accessDayCheck.isChecked()) {
			 activity.accessNeverCheck.setChecked(false);
			 activity.accessSpecialCheck.setChecked(false);
			 activity.accessTimesButton.setVisibility(View.INVISIBLE);
		 } else {
			 activity.accessDayCheck.setChecked(true);  
		 }
     }
}
