/*
 * Shows a live terminal log: the list mirrors commService.getTerminalLines() and always scrolls to
 * the newest line. Recording is on while the service is bound and off when it unbinds or on back.
 * Message 166 refreshes the list only while running is true and no terminal dialog is open. A
 * click opens dialog 1 with start/stop and clear buttons, and dismissing it refreshes the list.
 */
package com.mirazo.shared;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.login.BaseListActivity;
import app.login.LayoutIds;
import app.login.StringResources;

import java.util.ArrayList;

public class TerminalActivity extends BaseListActivity implements View.OnClickListener
{
  TerminalAdapter adapter;
  private ArrayList lines = new ArrayList();
  Button clearButton = null;
  /**
   * Chooses the positive button title and gates refreshes from message 166.
   */
  boolean running = true;
  
  /**
   * True while the terminal dialog is open, which holds back live refreshes.
   */
  private boolean dialogOpen = false;
  
	/**
	 * refresh terminal screen
	 */
	protected void refreshList() {
		// Reuses the list held by the adapter and refills it from the service.
		lines.clear();
		lines.addAll(this.commService.getTerminalLines());

		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds dialog
	 */
  @Override
	protected void configureDialog(int id, AlertDialog.Builder dialog) {
		switch (id) {
		case 1:
			dialog.setTitle(StringResources.title_system_terminal);
			dialog.setCancelable(false);
			// The label shows stop while running and start otherwise.
			int title = running ? StringResources.button_title_stop : StringResources.button_title_start;
			dialog.setPositiveButton(title, new TerminalToggleDialogListener(this));
			dialog.setCancelable(true);
			dialog.setNegativeButton(StringResources.button_title_clear, new TerminalClearDialogListener(this));
			break;
		default:
			super.configureDialog(id, dialog);
			break;
		}
	}  
  
  @Override
  protected void onDialogDismissed(DialogInterface dialog) {
  	dialogOpen = false;
  	refreshList();
  	super.onDialogDismissed(dialog);
  }
  
  	/**
  	 * handles message
  	 */
   @Override
   protected void handleCommMessage(Message msg) {
       switch (msg.arg1) {
       case 166:
       	if (dialogOpen == false && running) refreshList();
           break;
       default:
      	super.handleCommMessage(msg);
      	break;      	
       }
   }
   
   /**
    * prepares dialog
    */
   @Override
   protected void onPrepareDialogExtra(int id, Dialog dialog) {
		switch (id) {
		case 1:
			dialog.setTitle(StringResources.title_system_terminal);
			break;
		default:
			super.onPrepareDialogExtra(id, dialog);
			break;
		}   	
   }
	
    @Override
	protected void onServiceReady() {
		commService.setRecording(true);
		commService.addHandler(handler);
		refreshList();
	}
    
    @Override
	protected void onBeforeServiceUnbind() {
		commService.setRecording(false);
		commService.removeHandler(handler);
	}
    
    @Override
    public void onBackPressed() {
    	commService.setRecording(false);
    	Intent data = new Intent();
    	data.putExtra("ResultAction", 18);
	    setResult(RESULT_OK, data);
      finish();
  }    
         
    @Override
	public void onClick(View view) {
	    dialogOpen = true;
	   	// Removing the dialog first forces buildDialog to run again, so the button title matches
	   	// the current running state.
	   	removeDialog(1);
	   	showDialog(1);    
	}      
    
    @SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("terminal"));
        clearButton = (Button) findViewByName("btn_terminal_background");

		adapter = new TerminalAdapter(this, this, LayoutIds.terminal_view_item, lines);
		setListAdapter(adapter);
        // Keeps the newest terminal line in view as lines are added.
        getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }
    
	@Override
	protected void onPause() {
		super.onPause();
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
			
}
