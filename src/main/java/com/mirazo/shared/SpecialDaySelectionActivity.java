/*
 * Shows the special days held in commService's notification map as a sorted single-choice list. On
 * binding it requests the special days and shows progress; message 113 hides progress and rebuilds
 * the list. A command reply (123) finishes with ResultAction 29 on success. Back and home also
 * return 29.
 */
package com.mirazo.shared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;

import app.login.BaseListActivity;
import app.login.LayoutIds;
import app.login.StringResources;
import app.settings.CommandResponse;
import app.settings.SpecialDayItem;

import java.util.ArrayList;
import java.util.Collections;

public class SpecialDaySelectionActivity extends BaseListActivity
{
	SpecialDayAdapter adapter;
	SpecialDayItem selectedSpecialDay;
	/**
	 * The same list object is held by the adapter, so refreshList clears and refills it in place
	 * and then notifies the adapter.
	 */
	private ArrayList items = new ArrayList();
	private String searchQuery;
	private boolean initialized;
	int timeProfileId;
	private int selectionAction;
	private SearchView searchView = null;
	private Context context;
	
	/**
	 * Does nothing without a service; otherwise it also rebuilds the options menu.
	 */
	private void refreshList() {
	  if(commService==null)return;
	  hideProgress();

	  this.items.clear();
	  this.items.addAll(this.commService.getSpecialDayMap().values());
	  // Sorts by the elements' natural ordering, so map entries must be Comparable.
	  Collections.sort(this.items);

	  this.adapter.notifyDataSetChanged();
	  invalidateOptionsMenu();
	}
	
	@Override
	protected void handleCommMessage(Message msg) {
      switch (msg.arg1) {
      case 113:
          hideProgress();
          refreshList();
          break;
      case 123:
    	  CommandResponse t = (CommandResponse)msg.obj;
    	  // Status 2 means failure and leaves the list open with an error.
    	  if (t.status != 2) {
    		  Intent data = new Intent();
    		  data.putExtra("ResultAction", 29);
    		  setResult(RESULT_OK, data);
    		  finish();
    	  }
    	  else {
    		  showErrorSnackbar(getString(StringResources.title_error));
    	  }
    	  break;
      default:
    	  super.handleCommMessage(msg);
    	  break;
      case 1006:
    	  onAutoLogout();
    	  break;
      case 1007:
    	  onReconnect();
    	  break;
      }
	}
	
	@Override
	protected void onServiceReady() {
		if(commService==null)return;
		commService.addHandler(handler);
    	// The reply arrives later as message 113, which ends the progress display.
    	commService.requestSpecialDays();
    	showProgress();
	}
	
	@Override
	protected void onBeforeServiceUnbind() {
		if(commService!=null)commService.removeHandler(handler);
	}
	
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		data.putExtra("ResultAction", 29);
		setResult(RESULT_OK, data);
		finish();
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("specialday_selection"));
		
		Bundle data = getIntent().getExtras();
		selectionAction = data.getInt("SelectionAction");
		timeProfileId = data.getInt("TimeProfileID");
		initialized = false;
		context = this;		
		
		ActionBar actionBar = getSupportActionBar();
	    actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		
        // Restores a saved search text after recreation.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search");
        }

		adapter = new SpecialDayAdapter(this, context, LayoutIds.specialday_view_item, items);
		setListAdapter(adapter);
       	getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		getListView().setOnItemClickListener(new SpecialDayItemClickListener(this));
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no menu until the service is bound.
		if(commService==null)return false;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
			Intent data = new Intent();
			data.putExtra("ResultAction", 29);
			setResult(RESULT_OK, data);
			setTitle(StringResources.title_specialdays);
	    	finish();
	    	return true;
	    }
        return super.onOptionsItemSelected(item);
    }
			
	@Override
	protected void onPause() {
		super.onPause();
	}	
}
