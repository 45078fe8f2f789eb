/*
 * Base fragment for screens that talk to CommService. It binds the service once its activity is
 * created and unbinds in onDestroy. CommServiceConnection fills commService and calls onCommReady,
 * and the shared ServiceMessageHandler routes service messages back here. Subclasses override the
 * empty hooks and handleCommMessage. commService stays null until the connection arrives and again
 * after a disconnect, so callers must check it.
 */
package com.mirazo.shared;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.mirazo.shared.Communication.CommService;

import app.login.AppSession;
import app.login.ViewIds;
import com.google.android.material.R;

public class CommFragment extends androidx.fragment.app.ListFragment {
    /**
     * bound is true only after bindService succeeded, so unbinding is attempted only for a live
     * binding.
     */
    private boolean bound;
    private ServiceConnection connection = new CommServiceConnection(this);
	protected ProgressBar progressBar;
	protected MenuItem alarmItem;
	protected BottomNavigationView bottomNavigation;
	protected ControlActivity controlActivity;
	protected CommService commService;
	protected boolean paused;

	/**
	 * Handler's no-argument constructor ties it to the looper of the thread that constructs the
	 * fragment, so service messages are handled on that thread.
	 */
	protected final Handler handler = new ServiceMessageHandler(this);
	
	/**
	 * The lookup runs again on every call until the "spinner" view is found. After that the cached
	 * view is reused.
	 */
	private ProgressBar getProgressBar() {
		if (progressBar == null) {
        	progressBar = (ProgressBar) findViewByName("spinner");
		}
    	return progressBar;
    }
    
    /**
     * Codes not listed here are ignored.
     */
    protected void handleCommMessage(Message nextMsg) {
    	switch (nextMsg.arg1) {
        case 1003 :
            showAlarmMenu();
            break;

        case 1004 :
            onPendingRefresh();
        	break;
        // Code 27 falls through into the 30 branch, so both refresh the alarm item from the
        // service's active alarm count. Without a service, both return without changing anything.
        case 27:
        	if (commService == null) return;
        case 30:
        	if (commService == null) return;
        	updateAlarmVisibility(commService.getAlarmCount());
        	break;
    	}
    }
    /**
     * Delegates to the host activity's onAutoLogout; the spinner is not touched here.
     */
    protected void onAutoLogout() {
    	controlActivity.onAutoLogout();
    }
    protected void hideSpinner() {
    	if (getProgressBar() != null) {
    		progressBar.setVisibility(View.INVISIBLE);
    	}
    }
    protected void onReconnect() {
    	controlActivity.onReconnect();
    }
    protected void onCommReady() {}
    protected void onResumeWithService() {}
    /**
     * A count of 0 hides the alarm item and a count of 3 shows it. Before the menu is prepared
     * alarmItem is null and nothing happens.
     */
    protected void updateAlarmVisibility(int alarms) {
    	if (alarmItem != null) {
    		alarmItem.setVisible(alarms > 0);
    	}
    }
    protected void showAlarmMenu() {
    	if (alarmItem != null) {
    		alarmItem.setVisible(true);
    	}
    }
    protected void showSpinner() {
    	if (getProgressBar() != null) {
        	progressBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Requires a view named "content" to anchor the snackbar. The snackbar gets a red background
     * with white text.
     */
    protected void showErrorSnackbar(String msg) {  
    	View v = findViewByName("content");
    	Snackbar sb = Snackbar.make(v, msg, Snackbar.LENGTH_SHORT);
    	v = sb.getView();
    	v.setBackgroundColor(Color.RED);
    	TextView sbt = (TextView) v.findViewById(R.id.snackbar_text);
    	sbt.setTextColor(Color.WHITE);  
    	sb.show();   
    }
    /**
     * The alarm item is shown only when the service is connected and the session's alarm store
     * holds at least one entry; otherwise it is hidden. The menu must contain action_alarm, or
     * alarmItem is null and setVisible throws.
     */
    protected void prepareOptionsMenu(Menu menu) {
        alarmItem = menu.findItem(ViewIds.action_alarm);
        if (commService != null) {
            if (AppSession.getInstance().getAlarmStore().getCount() > 0) {
                alarmItem.setVisible(true);
                return;
            }
        }
        alarmItem.setVisible(false);
    }
    protected void onPendingRefresh() {}
	
	/**
	 * Resolves a view id by name in the package named by the session's package name. A name that is
	 * not found gives 0.
	 */
	public int getIdResource(String name) {
		return getResources().getIdentifier(name, "id", AppSession.getInstance().getPackageName());
    }
    /**
     * Searches the whole activity's view hierarchy, not only this fragment's views.
     */
    public View findViewByName(String name) {
		int id = getResources().getIdentifier(name, "id", AppSession.getInstance().getPackageName());
		return getActivity().findViewById(id);
    }
    protected void onCommDisconnected() {}
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Binding waits until here because bindService is called on getActivity().
		super.onActivityCreated(savedInstanceState);
		bindCommService();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        // The host activity must be a ControlActivity, or this cast throws ClassCastException.
        controlActivity = (ControlActivity) getActivity();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	 super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public void onDestroy() {
    	// paused is also set here, so code that runs during teardown sees the fragment as paused.
    	paused = true;
		unbindCommService();
		super.onDestroy();
    }
    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // The resume hook runs only when the service is already connected. Before that, the first
        // service call comes later through onCommReady from the connection.
        if (commService != null) {
            onResumeWithService();
        }
    }
	void unbindCommService() {
	    if (bound) {
	        // onServiceUnbinding runs before unbindService, while commService is still set.
	        onServiceUnbinding();
	        getActivity().unbindService(connection);
	        bound = false;
	    }
	}
	protected void onServiceUnbinding() {
		
	}
	private void bindCommService() {
	    Intent intent = new Intent(getContext(), CommService.class);
	    // BIND_AUTO_CREATE starts the service if it is not running. A false result leaves bound
	    // false, so unbindCommService later does nothing.
	    if (getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
	        bound = true;
	    } else {
	        Log.e("MY_APP_TAG", "Error: The requested service doesn't exist, or this client isn't allowed access to it.");
	    }                    
	}
}
