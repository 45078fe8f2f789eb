/*
 * Opens ConfigurationActivity from the settings screen with a blank SystemID string in its extras.
 * It starts the activity for a result with request code 0, so the settings screen's result handler
 * gets the outcome.
 */
package com.mirazo.shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenConfigurationClickListener implements View.OnClickListener
{
  final SettingsActivity screen;

  OpenConfigurationClickListener( SettingsActivity screen )
  {
    this.screen = screen;
  }
  
  @Override
  public void onClick( View arg0 )
  {
    Intent i = new Intent( screen.context , ConfigurationActivity.class );
    Bundle b = new Bundle();
    
    b.putString( "SystemID",  "" );

    i.putExtras( b );
    
    screen.startActivityForResult( i, 0 );
  }
}
