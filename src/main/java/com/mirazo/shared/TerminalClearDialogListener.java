/*
 * Dialog button handler that switches recording off, empties the service queue, switches recording
 * back on and closes the dialog. commService must be connected, or the first call throws.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class TerminalClearDialogListener implements DialogInterface.OnClickListener {
	final TerminalActivity activity;
	
	TerminalClearDialogListener(TerminalActivity activity) {
		this.activity = activity;
	}
    public void onClick(DialogInterface dialog, int which) {
    	activity.commService.setRecording(false);
    	activity.commService.clearTerminalLines();
    	activity.commService.setRecording(true);
        dialog.dismiss();  
    }
}
