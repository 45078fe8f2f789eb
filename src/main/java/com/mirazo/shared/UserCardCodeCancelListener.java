/*
 * Dialog button handler for UserCardCodeEditActivity that cancels the clicked dialog rather than
 * dismissing it, so any cancel listener on it also runs.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class UserCardCodeCancelListener implements DialogInterface.OnClickListener
{
	final UserCardCodeEditActivity activity;
	
	UserCardCodeCancelListener( UserCardCodeEditActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) 
	{
		dialog.cancel();
	}
}
