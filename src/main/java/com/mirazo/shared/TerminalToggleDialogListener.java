/*
 * Dialog button handler that flips the terminal's running flag and gives the clear button the
 * active or inactive background to match, then dismisses the dialog. The which argument is not
 * checked, so any dialog button toggles.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

import app.login.DrawableIds;

class TerminalToggleDialogListener implements DialogInterface.OnClickListener {
	final TerminalActivity activity;
	
	TerminalToggleDialogListener(TerminalActivity activity) {
		this.activity = activity;
	}
	
    public void onClick(DialogInterface dialog, int which) {
    	activity.running = !activity.running;
    	if (activity.running) {
    		activity.clearButton.setBackgroundResource(DrawableIds.style_terminal_background); 
    	} else {
    		activity.clearButton.setBackgroundResource(DrawableIds.style_terminal_background_inactive); 
    	}
        dialog.dismiss();  
    }
}
