/*
 * Edits one special-day schedule entry and sends it to the device through commService. The
 * SpecialDayID extra selects an existing entry, and 0 means a new one. After the service binds,
 * onServiceBound loads the stores and requests data. Messages 115 and 127 then call
 * refreshViews(true), which copies the DateSchedule into the form and switches between always mode
 * and repeat mode. Picker results sit in the picker fields; applyDateSelection and
 * applyTimeSelection format them, and refreshViews(false) writes that text onto the button picked
 * by dateTarget or timeTarget. Saving validates the form, builds one command string and sends it;
 * replies 121, 123 and 125 either finish with a ResultAction or show an error.
 */
package com.mirazo.shared;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.TimeProfileDialog;
import app.login.ViewIds;
import app.login.YearPickerDialog;
import app.settings.CommandResponse;
import app.settings.DateSchedule;
import app.settings.NamedEntry;
import app.settings.SaveResponse;
import app.settings.ScheduleHeader;
import app.settings.SettingsManager;
import app.settings.TimeRange;
import app.settings.WeatherRepository;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Acts as the value listener for both number-picker dialogs, so onValueChange must tell them apart
 * by pickerMode.
 */
public class SpecialDayEditActivity extends BaseListActivity implements View.OnClickListener, NumberPicker.OnValueChangeListener {
	private boolean dataLoaded;
	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePickerDialog;
	private AlertDialog errorDialog;
	/**
	 * Values above 0 load an existing entry; 0 (also the default when the extra is missing) builds
	 * a new DateSchedule and keeps delete disabled.
	 */
	int specialDayId;
	/**
	 * Above 0, selects the time-profile menu and makes delete send unlinkSpecialDay instead of
	 * sendSpecialDayDelete.
	 */
	int timeProfileId;
	private DateSchedule specialDay;
	WeatherRepository profileStore;
	private SettingsManager settings;
	private MenuItem saveItem;
	private MenuItem deleteItem;
	Context context;
	Button fromDateButton;
	Button toDateButton;
	private TextView accessTimeLabel;	
	Button accessTimesButton;
	private EditText nameEdit;
	
	private String fromDateText;
	private String toDateText;	

	private String fromTimeText;
	private String toTimeText;
	
	Button fromTimeButton;
	Button toTimeButton;
	CheckBox timeRangeCheck;
	CheckBox neverCheck;
	
	/**
	 * Set by onValueChange in picker mode 0; saving reads the button text instead.
	 */
	int onlyYearValue;
	Button onlyYearButton;
	CheckBox onlyYearCheck;
	
	CheckBox accessNeverCheck;
	CheckBox accessDayCheck;
	CheckBox accessSpecialCheck;
	
	CheckBox alwaysCheck;
	CheckBox repeatCheck;
	
	/**
	 * 0 means the from button, 1 the to button, -1 none; each show*Picker call sets one target and
	 * clears the other, so refreshViews(false) updates exactly one button.
	 */
	private int dateTarget;
	private int timeTarget;
	
	/**
	 * Shared by showDatePicker/showTimePicker, onCreateDialog/onPrepareDialog and the apply
	 * methods; pickerMonth is Calendar's 0-based month.
	 */
	int pickerYear;
	int pickerMonth;
	int pickerDay;
	int pickerHour;
	int pickerMinute;

	
	/**
	 * 0 routes picker values to the only-year button, 1 treats them as selectionAction.
	 */
	private int pickerMode;
	
	/**
	 * Remembered after the time-profile picker closes, because handleMessage reads it when the
	 * save reply (121) arrives.
	 */
	private int selectionAction;
	final YearPickerDialog yearPicker = new YearPickerDialog(); 
	final TimeProfileDialog timeProfilePicker = new TimeProfileDialog(); 
		
	
	
	/**
	 * Trims the name and writes it back, so the saved name never has outer spaces. An empty name
	 * then fails. In either mode the from-date button's parseHourMinute value must not exceed the
	 * to-date button's; equal values pass.
	 */
	private boolean validateInput() {
		String name = nameEdit.getText().toString().trim();
		nameEdit.setText(name);

		if (nameEdit.getText().toString().isEmpty()) {
			showErrorSnackbar(getString(StringResources.no_specialday_name));
			return false;
		}
		if (repeatCheck.isChecked()) {
			if (DateSchedule.parseHourMinute(fromDateButton.getText().toString()) > DateSchedule.parseHourMinute(toDateButton.getText().toString())) {
				showErrorSnackbar(getString(StringResources.access_from_time_after_end_time));
				return false;
			}
		}
		else {
			if (DateSchedule.parseHourMinute(fromDateButton.getText().toString()) > DateSchedule.parseHourMinute(toDateButton.getText().toString())) {
				showErrorSnackbar(getString(StringResources.access_from_time_after_end_time));				
				return false;
			}
		}
		return true;
	}	
	
	
	/**
	 * Only sends the request; success or failure arrives later in handleMessage.
	 */
	private void deleteSpecialDay() {
		if(commService==null)return;

		// When opened from a time profile, sends unlinkSpecialDay with both ids rather than deleting the
		// special day itself.
		if (timeProfileId > 0) {
			commService.unlinkSpecialDay(timeProfileId, specialDayId);
		}
		else {
			commService.deleteSpecialDay(specialDayId);
		}
	}
	
	/**
	 * Returns false when there is no service or validation fails. True only means the command was
	 * sent; the device's reply comes back as message 121.
	 */
	private boolean saveSpecialDay() {
		if(commService==null)return false;
		String text = "";
		int intValue;
		int intTime;
		int intTime1;
		
		hideKeyboard();		
		if (validateInput()) {
			if (repeatCheck.isChecked()) {
				// Integer.valueOf throws NumberFormatException if the only-year button text is not
				// a number.
				intValue = onlyYearCheck.isChecked() ? Integer.valueOf(onlyYearButton.getText().toString()) : 0;

				// Packs minutes times 100 plus hours; minute value 30 and hour value 8 give 3008.
				intTime = DateSchedule.parseMinuteValue(fromDateButton.getText().toString()) * 100 + DateSchedule.parseHourValue(fromDateButton.getText().toString());
				intTime1 = DateSchedule.parseMinuteValue(toDateButton.getText().toString()) * 100 + DateSchedule.parseHourValue(toDateButton.getText().toString());
				// The text depends on the access choice: never leaves it empty, day sends the
				// fixed whole-day range, special joins all stored time intervals.
				boolean neverAccess = accessNeverCheck.isChecked();
				if (!neverAccess) {
					boolean dayAccess = accessDayCheck.isChecked();
					if (dayAccess) {
						text = "0000-2359";
					}
					else {
						boolean specialAccess = accessSpecialCheck.isChecked();
						if (specialAccess) {
							String separator = "";
							// The separator is empty before the first interval only, so two
							// intervals become "s1-e1 s2-e2" in the map's iteration order.
							for (NamedEntry timeInterval : (Collection<NamedEntry>) profileStore.intervalsByKey.values()) {
								TimeRange schedule = timeInterval.schedule;
								text = String.format("%s%s%s-%s", text, separator, schedule.startTime,schedule.endTime);
								separator = " ";
							}
						}
					}
				}
			}
			else {
				// Always mode sends both dates and times plus a flag, joined with '-': "never"
				// when neverCheck is checked, otherwise "always". The numeric fields are fixed
				// at 1, 0, 0.
				String rangeType = neverCheck.isChecked() ? "never" : "always";
				text = String.format("%s-%s-%s-%s-%s", DateSchedule.formatDate(fromDateButton.getText().toString()),
						DateSchedule.formatTime(fromTimeButton.getText().toString()), DateSchedule.formatDate(toDateButton.getText().toString()),
						DateSchedule.formatTime(toTimeButton.getText().toString()), rangeType);
				intTime = 0;
				intTime1 = 0;
				intValue = 1;
			}
			// For a new entry specialDayId is 0; the reply then carries the assigned id (see
			// message 121).
			commService.sendExtendedCommand(specialDayId, intValue, intTime, intTime1, text, nameEdit.getText().toString());
			return true;
		}
		return false;
	}
	
	/**
	 * Needs specialDay to be non-null; the date buttons get the full start/end date text used by
	 * this mode.
	 */
	final void showAlwaysMode() {
		this.repeatCheck.setChecked(false);
		this.alwaysCheck.setChecked(true);
		this.fromTimeButton.setVisibility(android.view.View.VISIBLE);
		this.toTimeButton.setVisibility(android.view.View.VISIBLE);
		this.neverCheck.setVisibility(android.view.View.VISIBLE);
		this.timeRangeCheck.setVisibility(android.view.View.VISIBLE);
		this.onlyYearCheck.setVisibility(android.view.View.INVISIBLE);
		this.onlyYearButton.setVisibility(android.view.View.INVISIBLE);
		this.accessNeverCheck.setVisibility(android.view.View.INVISIBLE);
		this.accessDayCheck.setVisibility(android.view.View.INVISIBLE);
		this.accessSpecialCheck.setVisibility(android.view.View.INVISIBLE);
		this.accessTimeLabel.setVisibility(android.view.View.INVISIBLE);
		this.accessTimesButton.setVisibility(android.view.View.INVISIBLE);
		this.fromDateButton.setText(this.specialDay.startDateText);
		this.toDateButton.setText(this.specialDay.endDateText);
		this.fromTimeButton.setText(this.specialDay.startTimeText);
		this.toTimeButton.setText(this.specialDay.endTimeText);
	}
	
	
	/**
	 * Setting timeTarget to -1 keeps refreshViews(false) off the time buttons. Calendar fields 1,
	 * 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and MINUTE. showDialog(0) builds
	 * the dialog once in onCreateDialog, and onPrepareDialog loads these values on every show.
	 */
	final void showDatePicker(Date date, int dateTargetNum) {
		this.dateTarget = dateTargetNum;
		this.timeTarget = -1;
		hideKeyboard();
		
		Calendar calendar = new GregorianCalendar(2000, 0, 1);
		calendar.setTime(date);
		
		this.pickerYear = calendar.get(Calendar.YEAR);
		this.pickerMonth = calendar.get(Calendar.MONTH);
		this.pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
		this.pickerHour = calendar.get(Calendar.HOUR_OF_DAY);
		this.pickerMinute = calendar.get(Calendar.MINUTE);
		showDialog(0);
	}
	
	
	/**
	 * The only-year button stays hidden unless its checkbox is already checked; the date buttons
	 * switch to the display-date fields of the entry.
	 */
	final void showRepeatMode() {
		this.alwaysCheck.setChecked(false);
		this.repeatCheck.setChecked(true);
		this.fromTimeButton.setVisibility(android.view.View.INVISIBLE);
		this.toTimeButton.setVisibility(android.view.View.INVISIBLE);
		this.neverCheck.setVisibility(android.view.View.INVISIBLE);
		this.timeRangeCheck.setVisibility(android.view.View.INVISIBLE);
		this.onlyYearCheck.setVisibility(android.view.View.VISIBLE);
		this.onlyYearButton.setVisibility(android.view.View.INVISIBLE);
		if (this.onlyYearCheck.isChecked())this.onlyYearButton.setVisibility(android.view.View.VISIBLE);
		this.accessNeverCheck.setVisibility(android.view.View.VISIBLE);
		this.accessDayCheck.setVisibility(android.view.View.VISIBLE);
		this.accessSpecialCheck.setVisibility(android.view.View.VISIBLE);
		this.accessTimeLabel.setVisibility(android.view.View.VISIBLE);
		this.accessTimesButton.setVisibility(android.view.View.VISIBLE);
		this.fromDateButton.setText(this.specialDay.startDisplayDate);
		this.toDateButton.setText(this.specialDay.endDisplayDate);
		this.fromTimeButton.setText(this.specialDay.startTimeText);
		this.toTimeButton.setText(this.specialDay.endTimeText);
	}

	
	/**
	 * Runs validation again so the picker only opens for a valid form; pickerMode 1 makes the
	 * chosen value a selectionAction.
	 */
	private void pickTimeProfile() {
		this.hideKeyboard();
		if ((this.validateInput())) {
			this.hideKeyboard();
			this.pickerMode = 1;
			this.timeProfilePicker.setValueChangeListener(this);
			Bundle args = new Bundle();
			args.putString("Title", this.context.getString(StringResources.title_add_to_timeprofile));
			args.putInt("Selection", 0);
			timeProfilePicker.setArguments(args);
			this.timeProfilePicker.show(this.getSupportFragmentManager(), "number picker");
		}
	}
	
	

	/**
	 * Same flow as showDatePicker, but it clears dateTarget and opens dialog 1.
	 */
	final void showTimePicker(Date date, int timeTargetNum) {
		this.timeTarget = timeTargetNum;
		this.dateTarget = -1;
		hideKeyboard();
		Calendar calendar = new GregorianCalendar(2000, 0, 1);
		calendar.setTime(date);
		this.pickerYear = calendar.get(Calendar.YEAR);
		this.pickerMonth = calendar.get(Calendar.MONTH);
		this.pickerDay = calendar.get(Calendar.DAY_OF_MONTH);
		this.pickerHour = calendar.get(Calendar.HOUR_OF_DAY);
		this.pickerMinute = calendar.get(Calendar.MINUTE);
		showDialog(1);
	}
	
	/**
	 * pickerMode 0 sends the chosen value to onlyYearValue and the only-year button.
	 */
	final void showWeekdayPicker(int selection) {
		hideKeyboard();
		pickerMode = 0;
		yearPicker.setValueListener(this);
		Bundle args = new Bundle();
		args.putString("Title", context.getString(StringResources.title_weekday));
		args.putInt("Selection", selection);
		yearPicker.setArguments(args);
		yearPicker.show(getSupportFragmentManager(), "number picker");
	}
	
	
    private DatePickerDialog.OnDateSetListener dateSetListener = new SpecialDayDateSetListener(this);

    
	/**
	 * Repeat mode stores "dd.MM" and always mode stores "dd.MM.yyyy"; day 5, month 3 and
	 * pickerYear 7 give "05.03" or "05.03.0007". The month is printed exactly as stored in
	 * pickerMonth.
	 */
	final void applyDateSelection() {
		if (this.dateTarget == 0) {
			this.fromDateText = !this.alwaysCheck.isChecked() ?
					String.format("%02d.%02d", new Object[] { Integer.valueOf(this.pickerDay), Integer.valueOf(this.pickerMonth) }) :
					String.format("%02d.%02d.%04d", new Object[] { Integer.valueOf(this.pickerDay), Integer.valueOf(this.pickerMonth), Integer.valueOf(this.pickerYear) });
		}
		if (this.dateTarget == 1) {
			this.toDateText = !this.alwaysCheck.isChecked() ?
					String.format("%02d.%02d", new Object[] { Integer.valueOf(this.pickerDay), Integer.valueOf(this.pickerMonth) }) :
					String.format("%02d.%02d.%04d", new Object[] { Integer.valueOf(this.pickerDay), Integer.valueOf(this.pickerMonth), Integer.valueOf(this.pickerYear) });
		}
		this.refreshViews(false);
	}
	
    private TimePickerDialog.OnTimeSetListener timeSetListener = new SpecialDayTimeSetListener(this);


	/**
	 * With updateForm true, reloads the whole form from the stores; with false, it only copies
	 * pending picker text onto the targeted button. It does nothing without a service.
	 */
	void refreshViews(boolean updateForm) {
		if(commService==null)return;
				
		if (updateForm) {
			if (this.specialDayId > 0) {
				// Looks up the entry by the id as a String key; if none is found specialDay is
				// null and the form is left as it was.
				specialDay = (DateSchedule) profileStore.pageList.entries.get(String.valueOf(specialDayId));
			}
			else {
				specialDay = new DateSchedule();
			}
			if (specialDay != null) {
				// The name field is filled from the entry's startDate field.
				nameEdit.setText(specialDay.startDate);
				if (!this.specialDay.allDay) {
					showRepeatMode();
				} else {
					showAlwaysMode();
				}

				if (!this.specialDay.expires) {
					this.neverCheck.setChecked(true);
					this.timeRangeCheck.setChecked(false);
				} else {
					this.neverCheck.setChecked(false);
					this.timeRangeCheck.setChecked(true);
				}

				if (this.specialDay.startsOpen) {
					this.onlyYearCheck.setChecked(false);
					this.onlyYearButton.setVisibility(android.view.View.INVISIBLE);
				} else {
					this.onlyYearCheck.setChecked(true);
					this.onlyYearButton.setVisibility(android.view.View.VISIBLE);
					this.onlyYearButton.setText(String.valueOf(this.specialDay.endTimeDisplay));
				}

				// The three access flags are checked in order, so if more than one is true the
				// last one wins; if none is true, the checkboxes keep their state.
				if (this.specialDay.unrestricted) {
					this.accessNeverCheck.setChecked(true);
					this.accessSpecialCheck.setChecked(false);
					this.accessDayCheck.setChecked(false);
					this.accessTimesButton.setVisibility(android.view.View.INVISIBLE);
				}

				if (this.specialDay.hasWindow) {
					this.accessDayCheck.setChecked(true);
					this.accessSpecialCheck.setChecked(false);
					this.accessNeverCheck.setChecked(false);
					this.accessTimesButton.setVisibility(android.view.View.INVISIBLE);
				}

				if (this.specialDay.hasIntervals) {
					this.accessSpecialCheck.setChecked(true);
					this.accessDayCheck.setChecked(false);
					this.accessNeverCheck.setChecked(false);
					this.accessTimesButton.setVisibility(android.view.View.VISIBLE);
				}
				// Stores the entry as the current special day and passes the same object to
				// selectSpecialDay.
				profileStore.loadIntervals(profileStore.dateSchedule = specialDay);
			}
		}
		else  {
			if (this.dateTarget == 0) this.fromDateButton.setText(this.fromDateText);
			else if (this.dateTarget == 1) this.toDateButton.setText(this.toDateText);

			// A timeTarget of -1, set by showDatePicker, skips the time buttons.
			if (timeTarget >= 0) {
				if (timeTarget == 0)
					this.fromTimeButton.setText(this.fromTimeText);
				else if (this.timeTarget == 1) {
					this.toTimeButton.setText(this.toTimeText);
				}
			}
		}
	}
	
	/**
	 * Status or kind 2 means failure in every reply handled here.
	 */
	@Override
	protected void handleCommMessage(Message msg) {
		switch (msg.arg1) {
		// Applies profileData to the stored entry, then falls through to the 115 redraw.
		case 127:
			// update the loaded special day from the profile data before redrawing
			((DateSchedule) profileStore.pageList.entries.get(String.valueOf(specialDayId))).applySchedule(profileStore.header);
			// fall through
		case 115:
			invalidateOptionsMenu();
			refreshViews(true);
			break;
		// Success finishes with ResultAction 29.
		case 125:
			ScheduleHeader s = (ScheduleHeader) msg.obj;
			if (s.kind != 2) {
				Intent data1 = new Intent();
				data1.putExtra("ResultAction", 29);
				this.setResult(RESULT_OK, data1);
				this.finish();
			} else {
				this.showErrorSnackbar(this.getString(StringResources.title_error));
			}
			break;
		// Reply to a save. For selectionAction 1 or 2, sends one device request per selected
		// profile id and keeps the activity open. Both use the id from the reply, so a newly
		// created entry is linked. Otherwise it finishes with ResultAction 28.
		case 121:
			SaveResponse command = (SaveResponse) msg.obj;
			if (command.status != 2) {
				if (this.selectionAction == 1) {
					for (String value : (Collection<String>) this.profileStore.keysByValue.values()) {
						int timeProfileId1 = Integer.valueOf(value).intValue();
						this.commService.linkSpecialDay(command.id, Integer.valueOf(timeProfileId1));
					}
				} else if (this.selectionAction == 2) {
					for (String value : (Collection<String>) this.profileStore.keysByValue.values()) {
						int timeProfileId1 = Integer.valueOf(value).intValue();
						this.commService.linkSpecialDay(command.id, Integer.valueOf(timeProfileId1));
					}
				} else {
					Intent data1 = new Intent();
					data1.putExtra("ResultAction", 28);
					this.setResult(RESULT_OK, data1);
					this.finish();
				}
			} else {
				this.showErrorSnackbar(this.getString(StringResources.title_error));
			}
			break;
		case 123:
			CommandResponse t = (CommandResponse) msg.obj;
			if (t.status != 2) {
				Intent data1 = new Intent();
				data1.putExtra("ResultAction", 28);
				this.setResult(RESULT_OK, data1);
				this.finish();
			} else {
				this.showErrorSnackbar(this.getString(StringResources.title_error));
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

	/**
	 * The handler is added on every bind, but the stores are loaded and the first request sent
	 * only once per activity instance.
	 */
	@Override
	protected void onServiceReady() {
		if(commService==null)return;
		commService.addHandler(handler);
		if (!dataLoaded) {
			dataLoaded = true;

			profileStore = AppSession.getInstance().getUserStore();
			settings = AppSession.getInstance().getMainController();
			
			if (specialDayId > 0) {
				commService.requestSpecialDay(specialDayId);
			}
			else {
				commService.requestTimeProfiles();
			}
		}
	}
	
	/**
	 * Any timeTarget other than 0 writes the to-time; hour 9 and minute 5 give "09:05".
	 */
	public void applyTimeSelection() {
		if (timeTarget == 0) fromTimeText = String.format("%02d:%02d", pickerHour, pickerMinute);
		else toTimeText = String.format("%02d:%02d", pickerHour, pickerMinute);
		refreshViews(false);
	}

	@Override
	protected void onBeforeServiceUnbind() {
		if(commService!=null)commService.removeHandler(handler);
	}
	
	/**
	 * Returns the same ResultAction 28 as the home button.
	 */
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		data.putExtra("ResultAction", 28);
		setResult(RESULT_OK, data);
		finish();
	}		
		
	/**
	 * SelectionAction 27 is the code that onValueChange passes to SelectionActivity, so returning
	 * from that selection performs the save.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			int selectedId = data.getIntExtra("SelectionAction",-1);
			switch (selectedId) {
			case 27:
				saveSpecialDay();
				break;
			}			
		}
	}
	
	/**
	 * Every view has its own listener, so this handler does nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * The extras bundle must exist; missing ids read as 0, which means a new entry.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(getLayoutId("specialday_edit"));		
		dataLoaded = false;
		context = this;
		
		Bundle data = getIntent().getExtras();

		specialDayId = data.getInt("SpecialDayID");
    	timeProfileId = data.getInt("TimeProfileID");
    	
		ActionBar actionBar = getSupportActionBar();
	    actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		
		errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setTitle(StringResources.title_error);
		errorDialog.setCancelable(false);
		errorDialog.setButton(getString(StringResources.button_title_close), new CancelDialogClickListener(this));		
		
		nameEdit = (EditText)findViewByName("edt_specialdayedit_name");
		
		repeatCheck = (CheckBox)findViewByName("cb_specialdayedit_repeat");
		alwaysCheck = (CheckBox)findViewByName("cb_specialdayedit_always");
		
		fromDateButton = (Button)findViewByName("btn_specialdayedit_from_date");
		toDateButton = (Button)findViewByName("btn_specialdayedit_to_date");
		fromTimeButton = (Button)findViewByName("btn_specialdayedit_from_time");
		toTimeButton = (Button)findViewByName("btn_specialdayedit_to_time");
		neverCheck = (CheckBox)findViewByName("cb_specialdayedit_never");
		timeRangeCheck = (CheckBox)findViewByName("cb_specialdayedit_timerange");

		onlyYearCheck = (CheckBox)findViewByName("cb_specialdayedit_onlyyear");
		onlyYearButton = (Button)findViewByName("btn_specialdayedit_onlyyear");

		accessTimeLabel = (TextView)findViewByName("txt_specialdayedit_accesstime");
		accessTimesButton = (Button)findViewByName("btn_specialdayedit_accesstimes");
		
		accessNeverCheck = (CheckBox)findViewByName("cb_specialdayedit_accesstime_never");
		accessDayCheck = (CheckBox)findViewByName("cb_specialdayedit_accesstime_day");
		accessSpecialCheck = (CheckBox)findViewByName("cb_specialdayedit_accesstime_special");

		onlyYearButton.setOnClickListener(new SpecialDayOnlyYearClickListener(this));		
		alwaysCheck.setOnClickListener( new SpecialDayAlwaysCheckListener(this));
		repeatCheck.setOnClickListener(new SpecialDayRepeatCheckListener(this));
		timeRangeCheck.setOnClickListener(new SpecialDayTimeRangeCheckListener(this));
		neverCheck.setOnClickListener(new SpecialDayNeverCheckListener(this));
		onlyYearCheck.setOnClickListener(new SpecialDayOnlyYearCheckListener(this));
		accessSpecialCheck.setOnClickListener(new SpecialDayAccessSpecialCheckListener(this));
		accessNeverCheck.setOnClickListener(new SpecialDayAccessNeverCheckListener(this));
		accessDayCheck.setOnClickListener(new SpecialDayAccessDayCheckListener(this));
		accessTimesButton.setOnClickListener(new SpecialDayTimeClickListener(this));
		fromDateButton.setOnClickListener(new StartDateClickListener(this));
		toDateButton.setOnClickListener(new EndDateClickListener(this));
		fromTimeButton.setOnClickListener(new StartTimeClickListener(this));
		toTimeButton.setOnClickListener(new EndTimeClickListener(this));		
	}
	
	/**
	 * Dialog 0 is the date picker and 1 the 24-hour time picker; each is built once, and
	 * onPrepareDialog refreshes its values.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0:
			datePickerDialog = new DatePickerDialog(this, dateSetListener, pickerYear, pickerMonth, pickerDay);
			return datePickerDialog;
		case 1:
			timePickerDialog = new TimePickerDialog(this, timeSetListener, pickerHour, pickerMinute, true);
			return timePickerDialog;
		}
		return null;
	}	

	/**
	 * Returns false until the service is bound; handleMessage calls invalidateOptionsMenu later to
	 * build it. Save needs feature 36; delete needs an existing id and feature 38.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(commService==null)return false;
		getMenuInflater().inflate(timeProfileId>0 ? MenuIds.specialday_timeprofile_options : MenuIds.specialday_edit_options, menu);
		setTitle(StringResources.title_specialday);

		saveItem = menu.findItem(ViewIds.btn_specialday_edit_save);
		saveItem.setVisible(true);
		if (AppSession.getInstance().getMainController().isFeatureEnabled(36)) {
			saveItem.setEnabled(true);
		}
		else {
			saveItem.setEnabled(false);
		}

		deleteItem = menu.findItem(ViewIds.btn_specialday_edit_delete);
		if (specialDayId != 0) {
	    	if (AppSession.getInstance().getMainController().isFeatureEnabled(38)) {
	    		deleteItem.setEnabled(true);
	    	}
	    	else {
	    		deleteItem.setEnabled(false);
	    	}
		}
		else deleteItem.setEnabled(false);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
	    if (itemId == android.R.id.home) {
			Intent data = new Intent();
			data.putExtra("ResultAction", 28);
			setResult(RESULT_OK, data);
			finish();
	    	return true;
	    }
	    // An existing entry saves directly; a new entry first goes through the time-profile
	    // picker, which decides how saving continues.
	    if (itemId == ViewIds.btn_specialday_edit_save) {
	    	hideKeyboard();
	    	if (specialDayId > 0) saveSpecialDay();
	    	else if ((validateInput())) pickTimeProfile();
	    	return true;	    	
	    }
	    if (itemId == ViewIds.btn_specialday_edit_delete) {
	    	deleteSpecialDay();
	    	return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 0:
			datePickerDialog.updateDate(pickerYear, pickerMonth, pickerDay);
			break;
		case 1:
			timePickerDialog.updateTime(pickerHour, pickerMinute);
			break;
		}
	}


	/**
	 * Ignored without a service.
	 */
	@Override
	public void onValueChange(NumberPicker view, int oldValue, int newValue) {
		if(commService==null)return;
		
		if (pickerMode == 0) {
			onlyYearValue = newValue;
			onlyYearButton.setText(String.valueOf(newValue));
		} else {
			// 0 saves at once, 1 prepares the profile selection and saves, and 2 clears the
			// selection and opens SelectionActivity; the save then happens in onActivityResult.
			selectionAction = newValue;
			switch (selectionAction) {
			case 2:
				break;
			case 1:
				profileStore.rebuildKeys();
				saveSpecialDay();
				break;
			case 0:
				saveSpecialDay();
				break;
			}
			if (selectionAction == 2) {
				profileStore.keysByValue.clear();
				Intent intent = new Intent(this, SelectionActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("SelectionAction", 27);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}
		}
	}
}
