/*
 * Edits one card code entry (card code, PIN, raw code and optional valid-from and valid-to times).
 * The entry arrives as the "userCardCodeItem" extra and goes back in the result Intent, where its
 * action field tells the list screen what to do with it. The item is read in onCreate, but the
 * input fields are filled only once the service connection exists, in onServiceConnected. Date and
 * time pickers write into shared picker fields, and commitPickedDateTime or commitPickedValue turn
 * those into milliseconds for the bound chosen by pickedBound. Saving validates the inputs, copies
 * them into the item and returns it; delete and cancel return it with another action.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.ByteConverter;
import app.settings.EditAction;
import app.settings.CardCode;
import app.settings.SettingsManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UserCardCodeEditActivity extends BaseListActivity implements View.OnClickListener{
	/**
	 * Guards the one-time copy of the item into the input fields, so a later reconnection of the
	 * service does not overwrite what the user has typed.
	 */
	private boolean needsInit;
	private CardCode cardCodeItem;
	private SettingsManager cardCodeStore;
	private EditText cardCodeEdit;
	private EditText pinEdit;
	private EditText rawCodeEdit;
	private Button validFromClearButton;
	private Button validFromDateButton;
	private Button validFromTimeButton;
	private Button validToClearButton;
	private Button validToDateButton;
	private Button validToTimeButton;
	private MenuItem saveMenuItem;
	private AlertDialog errorDialog;
	/**
	 * Both listeners are handed to the picker dialogs when onCreateDialog builds them.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new CardCodeDateSetListener(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener = new CardCodeTimeSetListener(this);
	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePickerDialog;
	
	/**
	 * Working values shared by the date and time pickers; pickerMonth is zero-based, as Calendar
	 * returns it and DatePickerDialog expects it.
	 */
	int pickerHour;
	int pickerMinute;
	int pickerYear;
	int pickerMonth;
	int pickerDay;
	/**
	 * Selects which bound the commit methods write: 0 means valid-from, any other value means
	 * valid-to.
	 */
	int pickedBound;

	/**
	 * Validity bounds in milliseconds; 0 means no bound and is shown as empty buttons.
	 */
	long validFromMillis;
	long validToMillis;

	@Override
	public void onBackPressed() {
		// Returns RESULT_OK without an item, so the list screen gets a null item and only
		// refreshes its rows.
		final Intent result = new Intent();
		result.putExtra("ResultAction", 30);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Without a service connection no menu is built; onServiceConnected calls
		// invalidateOptionsMenu so the menu is created once the connection exists.
		if (commService == null)
			return false;
		MenuInflater mi = getMenuInflater();
		this.setTitle(StringResources.title_user_cardcode);
		mi.inflate(MenuIds.user_edit_options, menu);

		saveMenuItem = menu.findItem(ViewIds.btn_cardcodes_save);
		// A NEW item has nothing to delete yet, so the delete entry is hidden for it.
		if (cardCodeItem.action == EditAction.NEW)
			menu.findItem(ViewIds.btn_user_edit_delete).setVisible(false);
		else menu.findItem(ViewIds.btn_user_edit_delete).setVisible(true);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Check whether the input is valid
	 */
	private boolean validateInput() {

		String errorString;
		int errorIdx;


		// Checks run in order and the first failure picks the message: the card code must have 1
		// to 30 characters and the PIN at most 8.
		if (cardCodeEdit.getText().toString().length() > 30) errorIdx = StringResources.userdetail_cardcode_to_long;
		else if (cardCodeEdit.getText().toString().length() == 0) errorIdx = StringResources.userdetail_cardcode_to_short;
		else if (pinEdit.getText().toString().length() > 8) errorIdx = StringResources.userdetail_pin_to_long;
		else {
			// The raw code passes when empty or when it has at least 20 characters, so lengths 1
			// to 19 give the out-of-size error; the list screen's parser likewise treats a raw
			// code under 20 characters as a cut-off fragment.
			if (rawCodeEdit.getText().toString().length() <= 0 || rawCodeEdit.getText().toString().length() >= 20) return true; 
			errorIdx = StringResources.userdetail_rawcode_outofsize; 
		}

		// On any failure the message is shown and false is returned, so the caller keeps the
		// screen open.
		errorString = getString(errorIdx);
		showErrorSnackbar(errorString);
		return false;
	}

	private void markDeleteAction() {
		cardCodeItem.action = EditAction.DELETE;
	}
	/**
	 * Take all information from the input controls and add them to the cardCodeItem
	 * if the input is valid, and mark the item for saving.
	 */
	private boolean collectAndValidate() {
				
		if (validateInput()) {
			cardCodeItem.cardCode = cardCodeEdit.getText().toString();
			cardCodeItem.rawCode = rawCodeEdit.getText().toString();
			cardCodeItem.pin = pinEdit.getText().toString();
			cardCodeItem.validFrom = this.validFromMillis;
			cardCodeItem.validTo = this.validToMillis;
			// The action tells the list screen how to apply the result: an item that arrived as
			// NEW becomes SAVE_NEW and is appended, any other becomes SAVE_EXISTING and replaces
			// the selected row.
			cardCodeItem.action =cardCodeItem.action == EditAction.NEW ? EditAction.SAVE_NEW : EditAction.SAVE_EXISTING;
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == ViewIds.btn_user_edit_save) {
			// If validation fails the activity stays open with the error shown, but the menu event
			// is still consumed.
			if (collectAndValidate()) {
				Intent result = new Intent();
				result.putExtra("ResultAction", 30);
				result.putExtra("userCardCodeItem", cardCodeItem);
				setResult(Activity.RESULT_OK, result);
				finish();
			}
			return true;
		} else if (item.getItemId() == ViewIds.btn_user_edit_delete) {
			// Delete skips validation; the list screen removes its selected row when it receives
			// DELETE.
			markDeleteAction();
			Intent result = new Intent();
			result.putExtra("ResultAction", 30);
			result.putExtra("userCardCodeItem", cardCodeItem);
			setResult(Activity.RESULT_OK, result);
			finish();
			return true;
		} else if (item.getItemId() == android.R.id.home) {
			Intent result = new Intent();
			result.putExtra("ResultAction", 30);
			// CANCEL makes the list screen leave its rows unchanged.
			cardCodeItem.action = EditAction.CANCEL;
			result.putExtra("userCardCodeItem",cardCodeItem);
			setResult(Activity.RESULT_OK, result);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onServiceReady() {
		if(commService==null) return;
		// The handler is removed again in onServiceDisconnected, so service messages reach
		// handleServiceMessage only while connected.
		commService.addHandler(handler);
		if (needsInit) {
			needsInit = false;
			cardCodeEdit = (EditText)findViewByName("edt_cardcode");
			pinEdit = (EditText)findViewByName("edt_pin");
			rawCodeEdit = (EditText)findViewByName("edt_rawcode");
			cardCodeStore = AppSession.getInstance().getMainController();
			// When no item was passed the fields stay empty and both bounds keep their default of
			// 0.
			if (cardCodeItem != null) {
				cardCodeEdit.setText(cardCodeItem.cardCode);
				pinEdit.setText(cardCodeItem.pin);
				rawCodeEdit.setText(cardCodeItem.rawCode);	
				validFromMillis = cardCodeItem.validFrom;
				validToMillis = cardCodeItem.validTo;
			}
			// Rebuilds the menu now that commService is set, so the item's action can decide
			// whether delete is shown.
			invalidateOptionsMenu();
			refreshValidityButtons(true);
		}
	}
	
	@Override
	protected void onBeforeServiceUnbind() {
		if(commService!=null) commService.removeHandler(handler);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("usercardcodeedit"));
		needsInit = true;
		// The intent must carry extras; this item object is changed in place and returned as the
		// result.
		cardCodeItem = getIntent().getExtras().getParcelable("userCardCodeItem");
		// Built once and reused; it cannot be dismissed by the back key, only by its close button.
		errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setTitle(StringResources.title_error);
		errorDialog.setCancelable(false);
		errorDialog.setButton(getString(StringResources.button_title_close), new UserCardCodeCancelListener(this));
		validFromClearButton = (Button) findViewByName("btn_useredit_valid_from_date_delete");
		validFromDateButton = (Button) findViewByName("btn_useredit_valid_from_date");
		validFromTimeButton = (Button) findViewByName("btn_useredit_valid_from_time");
		validToClearButton = (Button) findViewByName("btn_useredit_valid_to_date_delete");
		validToDateButton = (Button) findViewByName("btn_useredit_valid_to_date");
		validToTimeButton = (Button) findViewByName("btn_useredit_valid_to_time");
		validFromDateButton.setOnClickListener(new UserCardCodeStartDateListener(this));
		validFromTimeButton.setOnClickListener(new UserCardCodeValidFromTimeListener(this));
		validFromClearButton.setOnClickListener(new ClearValidFromClickListener(this));
		validToDateButton.setOnClickListener(new UserCardCodeValidToDateListener(this));
		validToTimeButton.setOnClickListener(new UserCardCodeValidToTimeListener(this));
		validToClearButton.setOnClickListener(new ClearValidToClickListener(this));
	}
	
	void refreshValidityButtons(boolean initial) {
		if (commService == null)
			return;
		if (cardCodeItem != null) {
			// Each bound fills a date button and a time button, and a bound of 0 clears both.
			if (validFromMillis == 0) {
				((Button)findViewByName("btn_useredit_valid_from_date")).setText("");
				((Button)findViewByName("btn_useredit_valid_from_time")).setText("");				
			} else {
				// The formatted text is split at its first space: the part before it goes to the
				// date button and the five characters after it go to the time button. The text
				// must therefore hold a space followed by at least five characters, or substring
				// throws; for example, "x 13:45:00" shows 13:45.
				String time = ByteConverter.formatTimestamp(validFromMillis);
				int pos = time.indexOf(" ");
				((Button)findViewByName("btn_useredit_valid_from_date")).setText(time.substring(0,pos));
				((Button)findViewByName("btn_useredit_valid_from_time")).setText(time.substring(pos+1,pos+6));				
			}
			if (validToMillis == 0) {
				((Button)findViewByName("btn_useredit_valid_to_date")).setText("");
				((Button)findViewByName("btn_useredit_valid_to_time")).setText("");				
			} else {
				String time = ByteConverter.formatTimestamp(validToMillis);
				int pos = time.indexOf(" ");
				((Button)findViewByName("btn_useredit_valid_to_date")).setText(time.substring(0,pos));
				((Button)findViewByName("btn_useredit_valid_to_time")).setText(time.substring(pos+1,pos+6));				
			}
		}
	}

	@Override
	public void onClick(View v) {
		new Bundle();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog 0 is the date picker and 1 the time picker; the picker fields must be set before
		// showDialog, which showDatePicker and showTimePicker do.
		switch (id) {
		case 0:
			this.datePickerDialog = new DatePickerDialog(UserCardCodeEditActivity.this, this.dateSetListener, this.pickerYear, this.pickerMonth, this.pickerDay);
			return this.datePickerDialog;
			
		case 1:
			this.timePickerDialog = new TimePickerDialog(UserCardCodeEditActivity.this, this.timeSetListener, this.pickerHour, this.pickerMinute, true);
			return this.timePickerDialog;
			
		default:
			break;
		}
		return null;
	}

	final void showDatePicker(Date date) {
		// The fixed start date is replaced by setTime at once. Fields 1, 2, 5, 11 and 12 are
		// Calendar's YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and MINUTE. Both date and time are
		// loaded, so committing after picking only one of them keeps the other part of the given
		// date.
		Calendar pickerCalendar = new GregorianCalendar(2000, 0, 1);
		
		pickerCalendar.setTime(date);
		this.pickerYear = pickerCalendar.get(Calendar.YEAR);
		this.pickerMonth = pickerCalendar.get(Calendar.MONTH);
		this.pickerDay = pickerCalendar.get(Calendar.DAY_OF_MONTH);
		this.pickerHour = pickerCalendar.get(Calendar.HOUR_OF_DAY);
		this.pickerMinute = pickerCalendar.get(Calendar.MINUTE);
		showDialog(0);
	}
	
	final void showTimePicker(Date date) {
		// Loads the picker fields the same way as showDatePicker, then opens dialog 1.
		Calendar pickerCalendar = new GregorianCalendar(2000, 0, 1);
		pickerCalendar.setTime(date);
		this.pickerYear = pickerCalendar.get(Calendar.YEAR);
		this.pickerMonth = pickerCalendar.get(Calendar.MONTH);
		this.pickerDay = pickerCalendar.get(Calendar.DAY_OF_MONTH);
		this.pickerHour = pickerCalendar.get(Calendar.HOUR_OF_DAY);
		this.pickerMinute = pickerCalendar.get(Calendar.MINUTE);
		showDialog(1);
	}
	
	final void commitPickedDateTime() {
		// Converts the picker fields through ByteConverter.toMillis into the bound chosen by
		// pickedBound, then redraws the buttons.
		if (this.pickedBound == 0) {
			this.validFromMillis = ByteConverter.dateDiffSeconds(this.pickerYear, this.pickerMonth, this.pickerDay, this.pickerHour, this.pickerMinute);
		}
		else {
			this.validToMillis = ByteConverter.dateDiffSeconds(this.pickerYear, this.pickerMonth, this.pickerDay, this.pickerHour, this.pickerMinute);
		}
		refreshValidityButtons(false);
	}
	
	@Override
	protected void handleCommMessage(Message msg) {
		// Two service message codes are handled here and do not reach the base handler; every
		// other code falls through to super.
		switch(msg.arg1) {
		case 1006:
			onAutoLogout();
			return;
		case 1007:
			onReconnect();
			return;
		}
		super.handleCommMessage(msg);
	}
	public void commitPickedValue() {
		// Does the same work as commitPickedDateTime.
		if (this.pickedBound == 0) {
			this.validFromMillis = ByteConverter.dateDiffSeconds(this.pickerYear, this.pickerMonth, this.pickerDay, this.pickerHour, this.pickerMinute);
		}
		else {
			this.validToMillis = ByteConverter.dateDiffSeconds(this.pickerYear, this.pickerMonth, this.pickerDay, this.pickerHour, this.pickerMinute);
		}
		refreshValidityButtons(false);
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// showDialog reuses a dialog after first creating it, so the current picker values must be
		// pushed in here each time it is shown.
		switch (id) {
		case 0:
			this.datePickerDialog.updateDate(this.pickerYear, this.pickerMonth, this.pickerDay);
			break;
		case 1:
			this.timePickerDialog.updateTime(this.pickerHour, this.pickerMinute);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
