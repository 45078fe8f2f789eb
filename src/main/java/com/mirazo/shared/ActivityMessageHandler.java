/*
 * Routes each message to the owning BaseCommActivity by its arg1 value: two values trigger
 * auto-logout or reconnect, one shows dialog 12 only when arg2 is 1005, and any other value goes
 * to handleCommMessage.
 */
package com.mirazo.shared;

import android.os.Handler;
import android.os.Message;

class ActivityMessageHandler extends Handler
{
  final BaseCommActivity owner;

  ActivityMessageHandler( BaseCommActivity owner )
  {
    this.owner = owner;
  }
  
  public void handleMessage( Message msg )
  {
    switch ( msg.arg1 )
    {
      case 1006 :
        owner.onAutoLogout();
        break;

      case 1007 :
        owner.onReconnect();
        break;

      case 1002 :
        if ( msg.arg2 == 1005 )
          owner.showDialog( 12 );
        break;

      default :
        owner.handleCommMessage( msg );
        break;
    }

    super.handleMessage( msg );
  }
}
