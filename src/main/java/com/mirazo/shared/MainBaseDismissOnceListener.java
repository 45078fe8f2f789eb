/*
 * Dismisses the clicked dialog, then calls scheduleTimer on the owning MainBaseActivity, the same
 * steps MainBaseDismissListener takes.
 */
package com.mirazo.shared;

import android.content.DialogInterface;

class MainBaseDismissOnceListener implements DialogInterface.OnClickListener 
{
	final MainBaseActivity activity;
	
	MainBaseDismissOnceListener( MainBaseActivity a )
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
