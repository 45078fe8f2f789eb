/*
 * Button handler that closes the owning activity with RESULT_OK and an Intent whose ResultAction
 * extra is 0, whichever dialog button was pressed.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class DismissDialogListener implements DialogInterface.OnClickListener
{
  final BaseCommActivity owner;

  DismissDialogListener( BaseCommActivity owner )
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick( DialogInterface dialog, int which )
  {
    // create a result
    Intent result = new Intent();
    
    result.putExtra( "ResultAction", 0 );
    
    // The result must be set before finish so the calling activity receives it.
    owner.setResult( Activity.RESULT_OK, result );
    
    // close this activity
    owner.finish();
  }
}
