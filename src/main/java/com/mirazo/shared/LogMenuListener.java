/*
 * Handles bottom-navigation taps on the log screen. The time item opens a number picker preloaded
 * with the fragment's current day count, and the calendar item shows a date dialog. Both dialogs
 * are built elsewhere and passed in, so this listener only configures and shows them.
 */
package com.mirazo.shared;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.login.AppSession;
import app.login.NumberPickerDialog;
import app.login.StringResources;
import app.login.ViewIds;

class LogMenuListener implements BottomNavigationView.OnNavigationItemSelectedListener {
	final LogsFragment fragment;
	final NumberPickerDialog numberPicker;
	final DatePickerDialog calendarDialog;
	
	LogMenuListener(com.mirazo.shared.LogsFragment fragment, NumberPickerDialog numberPicker, DatePickerDialog calendarDialog) {
		this.fragment = fragment;
		this.numberPicker = numberPicker;
		this.calendarDialog = calendarDialog;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The picker takes its titles and starting value from its arguments, so the bundle must be
		// set before show(). Any other item id does nothing here but is still reported as handled.
		if (id == ViewIds.log_time) {
			Bundle b1 = new Bundle();
			b1.putString("Title1", fragment.getString(StringResources.log_period));
			b1.putString("Title2", AppSession.getInstance().getInputStore().getDateKey() + " - " + fragment.getString(StringResources.days));
			b1.putInt("Number", fragment.logDays);
			numberPicker.setArguments(b1);
			numberPicker.show(fragment.getActivity().getSupportFragmentManager(), "number picker");
		} else if (id == ViewIds.log_calendar) {
			calendarDialog.show();
		}
		return true;
	}
}
