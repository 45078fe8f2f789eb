/*
 * Makes the never checkbox one of three mutually exclusive options. Checking it clears the day and
 * special boxes and hides the times button. Unchecking it is undone at once, so one option always
 * stays selected.
 */
package com.mirazo.shared;

import android.view.View;

class SpecialDayAccessNeverCheckListener implements View.OnClickListener {
	final SpecialDayEditActivity activity;
	
	SpecialDayAccessNeverCheckListener(SpecialDayEditActivity activity) {
		this.activity = activity;
	}
	 @Override
	 public void onClick(View view) {
		 if (activity.accessNeverCheck.isChecked()) {
			 activity.accessDayCheck.setChecked(false);
			 activity.accessSpecialCheck.setChecked(false);
			 activity.accessTimesButton.setVisibility(View.INVISIBLE);
		 } else {
			 activity.accessNeverCheck.setChecked(true);  
		 }
     }
}
