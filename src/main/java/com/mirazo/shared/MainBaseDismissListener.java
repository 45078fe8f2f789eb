/*
 * Dialog button handler that dismisses the clicked dialog and then calls scheduleTimer on the
 * owning MainBaseActivity.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class MainBaseDismissListener implements DialogInterface.OnClickListener 
{
	final MainBaseActivity activity;
	
	MainBaseDismissListener( MainBaseActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) 
	{
		dialog.dismiss();
		activity.scheduleTimer();
	}
}
