/*
 * Dispatches messages from the communication service to a CommFragment by their arg1 code. A few
 * codes are handled here: auto logout, reacting to a lost connection, and showing
 * obj's text as a toast for 2000. Code 1002 is ignored, and every other code goes to the
 * fragment's handleCommMessage.
 */
package com.mirazo.shared;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.login.AppSession;

class ServiceMessageHandler extends Handler {
	final CommFragment fragment;
	
	ServiceMessageHandler(CommFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message nextMsg) {
    	switch (nextMsg.arg1) {

        case 1001 :
        	fragment.onAutoLogout();
        	break;

        case 1002 :
       	 	break;

        case 1006 :
       		fragment.onAutoLogout();
       		break;

        case 1007 :
        	fragment.onReconnect();
        	break;

        case 2000 : {
        	fragment.onAutoLogout();
            // obj may be null, in which case only onAutoLogout runs and no toast appears.
            if (nextMsg.obj != null) {
                String content = nextMsg.obj.toString();
                Toast.makeText(AppSession.getInstance().getContext(), content, Toast.LENGTH_SHORT).show();
            }}
            break;

        default :
        	fragment.handleCommMessage(nextMsg);
        	break;
    	}
    	super.handleMessage(nextMsg);
	}
}
