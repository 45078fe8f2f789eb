/*
 * Dialog button handler for AccessTimeEditActivity that cancels the clicked dialog, so any cancel
 * listener on it also runs.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class AccessTimeCancelListener implements DialogInterface.OnClickListener
{
	final AccessTimeEditActivity activity;
	
	AccessTimeCancelListener( AccessTimeEditActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		dialog.cancel();
	}
}
