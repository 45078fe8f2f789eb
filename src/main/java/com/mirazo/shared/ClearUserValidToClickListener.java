/*
 * Clears a user's valid-to setting. It zeroes validToMillis, which the date listener treats as
 * "start at now", and blanks the date and time buttons, which are found by resource name.
 */
package com.mirazo.shared;

import android.view.View;
import android.widget.Button;

class ClearUserValidToClickListener implements View.OnClickListener {
	final UserEditActivity activity;
	
	ClearUserValidToClickListener(UserEditActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onClick(View v) {
		activity.validToMillis = 0L;
        Button tp = (Button) activity.findViewByName("btn_useredit_valid_to_date");                       
        tp.setText("");
        tp = (Button) activity.findViewByName("btn_useredit_valid_to_time");                       
        tp.setText("");   	  
    }
}
