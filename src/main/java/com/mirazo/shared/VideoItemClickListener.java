/*
 * Opens a video stream for the tapped camera entry. The session's stream launcher builds the
 * intent, and a null intent shows an error snackbar instead. Otherwise a bundle picks the URI and
 * stream kind from whether the service reports an internal connection, adds the entry's name and
 * credentials, and starts the activity.
 */
package com.mirazo.shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.login.AppSession;
import app.login.StringResources;
import app.settings.AlarmEvent;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final CameraListFragment fragment;
	
	VideoItemClickListener(CameraListFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	      	AlarmEvent e = (AlarmEvent) this.fragment.getListAdapter().getItem(position);
	      	
        	Bundle b = new Bundle();
        	
        	// commService must be non-null here, because isIntern is called on it right after a
        	// successful launch.
        	Intent snapshotIntent = AppSession.getInstance().getMainController().getCallback().createIntent(this.fragment.commService, e);
            if (snapshotIntent != null) {
            	if (this.fragment.commService.isIntern()) {
            		// On an internal connection an empty tagA falls back to owner in a web view.
            		// Otherwise a tagA containing "RTSP" in any letter case sets RTSP, and any
            		// other tagA sets MJPEG.
            		if (e.tagA.length() <= 0) {
        				b.putBoolean("WEBVIEW", true);
        				b.putString("URI", e.owner);   
            		} else {
        		       	b.putString("URI", e.tagA); 
        		       	if (e.tagA.toUpperCase().contains("RTSP")) {
        		       		b.putBoolean("RTSP", true);
        		       	} else {
        		       		b.putBoolean("MJPEG", true);
        		       	}
            		}
            	} else {
            		// On an external connection the same choice uses tagB, falling back to alias
            		// in a web view when tagB is empty.
            		if (e.tagB.length() <= 0) {
    	    			b.putString("URI", e.alias); 
    	    				b.putBoolean("WEBVIEW", true);
            		} else {
		    		       	b.putString("URI", e.tagB);
		    		       	if (e.tagB.toUpperCase().contains("RTSP")) {
		    		       		b.putBoolean("RTSP", true);
		    		       	} else {
		    		       		b.putBoolean("MJPEG", true);
		    		       	}
            		}
            	} 
        		// The name, user name and password travel as extras, and the activity is started
        		// with request code 0.
        		b.putString("NAME", e.sortKey); 
        		b.putString("USERNAME", e.email);
        		b.putString("PASSWORD", e.label);
        		snapshotIntent.putExtras(b);
        		fragment.startActivityForResult(snapshotIntent, 0);
       	} else {
        	fragment.showErrorSnackbar(fragment.getString(StringResources.error_video_stream));
       	}
	}
}
