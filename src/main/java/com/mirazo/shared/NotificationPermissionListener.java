/*
 * Dialog button handler that asks the owning MainBaseActivity's permissionLauncher for
 * POST_NOTIFICATIONS and then dismisses the dialog.
 */
package com.mirazo.shared;

import android.Manifest;
import android.content.DialogInterface;

class NotificationPermissionListener implements DialogInterface.OnClickListener
{
	final MainBaseActivity activity;
	
	NotificationPermissionListener( MainBaseActivity a )
	{
		activity = a;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		activity.permissionLauncher.launch( Manifest.permission.POST_NOTIFICATIONS );
		dialog.dismiss();
	}
}
