/*
 * Edits one user record, new or existing, and sends it to the communication service. The record is
 * loaded once in onServiceConnected. Its validity times, language and profile are staged in
 * fields, and refreshView fills the widgets from those fields; saveUser reads the remaining text
 * and check box values straight from the widgets. The date and time pickers share the pick* fields
 * and timeTarget, and write back through applyPickedDateTime or onDateTimePicked. Language,
 * profile and card code choices come back from child activities through onActivityResult, and the
 * service's reply to a save arrives in handleServiceMessage, which closes the screen on success.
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
import android.os.Parcelable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.login.AppSession;
import app.login.BaseListActivity;
import app.login.MenuIds;
import app.login.StringResources;
import app.login.ViewIds;
import app.settings.AppSettings;
import app.settings.ByteConverter;
import app.settings.CardCodeList;
import app.settings.ConfigRecord;
import app.settings.ServiceResult;
import app.settings.SettingsManager;
import rpc.SecurityLevel;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Acts as click listener only for the language, profile and card code buttons; the validity date
 * and time buttons get their own listener objects in onCreate.
 */
public class UserEditActivity extends BaseListActivity
	implements View.OnClickListener
{
	/**
	 * Both listeners are created with this activity at construction, and the pickers built in
	 * onCreateDialog report back through them.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = 
		new UserEditDateListener( this );

	private TimePickerDialog.OnTimeSetListener timeSetListener = 
		new UserEditTimeListener( this );

	/**
	 * Scratch values shared by the show*PickerDialog methods, onCreateDialog, onPrepareDialog and
	 * the picker listeners; pickMonth is zero-based, as Calendar.MONTH gives it. timeTarget
	 * chooses which bound a pick updates: 0 is valid-from and 1 is valid-to.
	 */
	int pickYear, pickMonth, pickDay, pickHour, pickMinute, timeTarget;
	
	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePickerDialog;
	private MenuItem saveMenuItem;
	private AlertDialog errorDialog;
	/**
	 * userId comes from the UserID extra, and -1 marks a new user; languageId and profileId hold
	 * the current picks until saveUser copies them into the record.
	 */
	private int userId, languageId, profileId;
	/**
	 * Validity bounds in the units ByteConverter uses; 0 means the bound is unset and is shown as
	 * empty buttons.
	 */
	long validFromMillis, validToMillis;
	private String loginName, loginPassword, profileName, languageName;
	private Button cardCodesButton, languagesButton, profilesButton,
		validFromDateButton, validFromDateDeleteButton, validFromTimeButton, 
		validToDateButton, validToDateDeleteButton, validToTimeButton;
	/**
	 * The record being edited; it is null when an existing id is not found in the cache, and
	 * refreshView then shows nothing.
	 */
	private ConfigRecord user;
	private Context mainActivity;
	/**
	 * Lets onServiceConnected re-register the handler on a reconnect without reloading the record
	 * over the user's edits.
	 */
	private boolean dataLoaded;
	private AppSettings userStore;
	private SettingsManager settings;
	
	/**
	 * Both checks run even after the first one fails, so both error snackbars can appear. Example:
	 * the code "1234567890" has 10 characters and fails, and a name made only of spaces trims to
	 * empty and fails.
	 */
	private boolean validateInput()
	{
		boolean result = true;
		EditText codeEdit = 
			(EditText)findViewByName( "edt_useredit_code" );
		if ( codeEdit.getText().toString().length() > 9 )
		{
			showErrorSnackbar( 
					getString( StringResources.userdetail_usercode_to_long ) );
			result = false;
		}

		// Validate title field.
		EditText titleEdit = 
			(EditText)findViewByName( "edt_useredit_name" );
		if ( titleEdit.getText().toString().trim().length() == 0 )
		{
			result = false;
			showErrorSnackbar( getString( StringResources.no_specialday_name ) );
		}
		
		return result;
	}
	
	/**
	 * The delete requests are sent only while the service is bound; without it nothing is sent,
	 * yet onOptionsItemSelected still closes the screen.
	 */
	private void deleteUser()
	{
		if ( commService != null )
		{
			commService.deleteUser( user.channel );
			commService.requestUsers( 31000, 31000, true );
		}
	}
	
	/**
	 * Returns false without sending when the service is unbound or the input is invalid. True
	 * means only that the record was handed to sendPayload; the screen stays open until the
	 * service answers with message 23.
	 */
	private boolean saveUser()
	{
		if ( commService == null ) 
		{
			return false;
		}
		
		hideKeyboard();
		if ( !validateInput() ) return false;
		
		// The record is changed in place, before the title check below, so a rejected save still
		// leaves the widget values in user.
		user.title = ( (EditText)findViewByName( 
			"edt_useredit_name" ) ).getText().toString();
		user.startField = ( (EditText)findViewByName( 
			"edt_useredit_login_name" ) ).getText().toString();
		user.endField = ( (EditText)findViewByName( 
			"edt_useredit_login_password" ) ).getText().toString();
		user.tagField = ( (EditText)findViewByName( 
			"edt_useredit_info" ) ).getText().toString();
		user.nameField = ( (EditText)findViewByName( 
			"edt_useredit_code" ) ).getText().toString();
		user.secondaryFlag = ( (CheckBox)findViewByName( 
			"cb_useredit_code_ciphered" ) ).isChecked();
		user.allDayFlag = ( (CheckBox)findViewByName( 
			"cb_useredit_locked" ) ).isChecked();
		user.primaryFlag = ( (CheckBox)findViewByName( 
			"cb_useredit_duress" ) ).isChecked();
		// Staged selections and validity bounds come from fields rather than widgets, because the
		// buttons show only names and formatted text.
		user.retries = languageId;
		user.bodyField = languageName;
		user.priority = profileId;
		user.noteField = profileName;
		user.startMillis = validFromMillis;
		user.endMillis = validToMillis;

		if ( user.title.length() == 0 ) 
		{ 
			showErrorSnackbar( getString( StringResources.userdetail_minimum_data ) );
			return false; 
		}
		
		commService.sendPayload( user );

		return true;
	}

	/**
	 * setTime replaces the calendar's 2000-01-01 start entirely. All five pick fields are filled
	 * so onPrepareDialog sees current values; showDialog(0) builds the dialog once through
	 * onCreateDialog and refreshes it through onPrepareDialog on every showing.
	 */
	final void showDatePickerDialog( Date date )
	{
		GregorianCalendar calendar = new GregorianCalendar( 2000, 0, 1 );
		calendar.setTime( date );
		pickYear = calendar.get( java.util.Calendar.YEAR );
		pickMonth = calendar.get( java.util.Calendar.MONTH );
		pickDay = calendar.get( java.util.Calendar.DAY_OF_MONTH );
		pickHour = calendar.get( java.util.Calendar.HOUR_OF_DAY );
		pickMinute = calendar.get( java.util.Calendar.MINUTE );
		
		showDialog( 0 );	// Date
	}

	/**
	 * Fills all five pick fields, like showDatePickerDialog, but opens dialog 1, the 24-hour time
	 * picker.
	 */
	final void showTimePickerDialog( Date date )
	{
		GregorianCalendar calendar = new GregorianCalendar( 2000, 0, 1 );
		calendar.setTime( date );
		pickYear = calendar.get( java.util.Calendar.YEAR );
		pickMonth = calendar.get( java.util.Calendar.MONTH );
		pickDay = calendar.get( java.util.Calendar.DAY_OF_MONTH );
		pickHour = calendar.get( java.util.Calendar.HOUR_OF_DAY );
		pickMinute = calendar.get( java.util.Calendar.MINUTE );

		showDialog( 1 );
	}

	/**
	 * Only a timeTarget of 0 or 1 updates a bound; any other value just refreshes the view.
	 * refreshView(false) keeps the text already typed into the edit fields.
	 */
	final void applyPickedDateTime( )
	{
		if ( timeTarget == 0 ) validFromMillis = 
			ByteConverter.dateDiffSeconds( pickYear, pickMonth,
				pickDay, pickHour, pickMinute);
		if ( timeTarget == 1 ) validToMillis =
			ByteConverter.dateDiffSeconds( pickYear, pickMonth, 
				pickDay, pickHour, pickMinute);

		refreshView( false );
	}
	
    /**
     * With all true the widgets are loaded from user. With false only visibility, the validity
     * buttons and the language and profile names are redrawn, so unsaved typing survives. Does
     * nothing until the service is bound and a record exists.
     */
    void refreshView( boolean all )
    {    
    	if ( commService == null ) return;
    	
    	if ( user != null )
    	{
	    	EditText nameEdit, codeEdit, infoEdit, loginNameEdit, loginPasswordEdit;
	    	Button validFromDateEdit, validFromTimeEdit, 
    			validToDateEdit, validToTimeEdit;
	    	CheckBox isCiphered, isLocked, isDuress;
			Button profilesButton, languagesButton, cardCodesButton;
			TextView cipheredLabel, cardCodeLabel, 
			loginNameLabel, loginPasswordLabel, codeLabel;
	
			isCiphered = (CheckBox)findViewByName( "cb_useredit_code_ciphered" );
			
			validFromDateEdit = (Button)findViewByName( "btn_useredit_valid_from_date" );
			validFromTimeEdit = (Button)findViewByName( "btn_useredit_valid_from_time" );
	
			validToDateEdit = (Button)findViewByName( "btn_useredit_valid_to_date" );
			validToTimeEdit = (Button)findViewByName( "btn_useredit_valid_to_time" );
	
			loginNameEdit = (EditText)findViewByName( "edt_useredit_login_name" );
			loginPasswordEdit = (EditText)findViewByName( "edt_useredit_login_password" );
			
			codeEdit = (EditText)findViewByName( "edt_useredit_code" );
			cardCodesButton = (Button)findViewByName( "btn_user_cardcodes" );
			cipheredLabel = (TextView)findViewByName( "txt_useredit_ciphered" );
			cardCodeLabel = (TextView)findViewByName( "txt_useredit_cardcode" );
			 
			loginNameLabel = (TextView)findViewByName( "txt_useredit_login_name" );
			loginPasswordLabel = (TextView)findViewByName( "txt_useredit_login_password" );
			codeLabel = (TextView)findViewByName( "txt_useredit_code" );
	    	
			// Login name and password are shown only at security level 4; otherwise GONE removes
			// them from the layout.
			if ( commService.getSecurityLevel() == SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION )
			{
				loginNameLabel.setVisibility( View.VISIBLE );
				loginNameEdit.setVisibility( View.VISIBLE );
				loginPasswordLabel.setVisibility( View.VISIBLE );
				loginPasswordEdit.setVisibility( View.VISIBLE );
			}
			else
			{
				loginNameLabel.setVisibility( View.GONE );
				loginNameEdit.setVisibility( View.GONE );
				loginPasswordLabel.setVisibility( View.GONE );
				loginPasswordEdit.setVisibility( View.GONE );
			}

			codeLabel.setVisibility( View.VISIBLE );
			codeEdit.setVisibility( View.VISIBLE );
			TransformationMethod transformationMethod;

			// When feature 43 is enabled or the site uses alphanumeric codes, the code field is
			// masked with password dots; otherwise its digits show as typed.
			Boolean showPasswordCharacters = ( settings.featureSet.hasCode( 43 ) ||
					settings.siteInfo.alphanumericCodes );

			if ( showPasswordCharacters )
			{
				codeEdit.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
				transformationMethod = PasswordTransformationMethod.getInstance();
			}
			else
			{
				codeEdit.setInputType( InputType.TYPE_CLASS_NUMBER );
				transformationMethod = null;
			}

			codeEdit.setTransformationMethod( transformationMethod );
			// The login password is masked in every case, whatever the code setting.
			loginPasswordEdit.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
			loginPasswordEdit.setTransformationMethod( PasswordTransformationMethod.getInstance() );

			if ( all )
			{
				nameEdit = (EditText)findViewByName( "edt_useredit_name" );
				nameEdit.setText( user.title );
				infoEdit = (EditText)findViewByName( "edt_useredit_info" );
				infoEdit.setText( user.tagField );
				isCiphered.setChecked( user.secondaryFlag );
				isLocked = (CheckBox)findViewByName( "cb_useredit_locked" );
				isLocked.setChecked( user.allDayFlag );
				isDuress = (CheckBox)findViewByName( "cb_useredit_duress" );
				isDuress.setChecked( user.primaryFlag );
				loginNameEdit.setText( user.startField );
				loginPasswordEdit.setText( user.endField );
				
				// A stored code of exactly "0" is shown as an empty field. matches needs the whole
				// string to equal "0", so "00" is shown as it is.
				if ( user.nameField.matches( "0" ) ) { codeEdit.setText( "" ); }
				else { codeEdit.setText( user.nameField ); }
			}

			// Hidden only when the site reports no ciphered codes and the cache has them disabled.
			// Setting height to 0 also collapses the space that INVISIBLE alone would keep.
			if ( ( settings.siteInfo.cipheredCodeCount <= 0 ) && ( !userStore.cache.hasGroup ) )
			{
				isCiphered.setVisibility( View.INVISIBLE );
				cipheredLabel.setVisibility( View.INVISIBLE );
				isCiphered.getLayoutParams().height = 0;
				cipheredLabel.getLayoutParams().height = 0;
			}
			
			if ( ( settings.siteInfo.cardCodeCount <= 0 ) && ( !userStore.cache.hasNumbered ) )
			{
				cardCodesButton.setVisibility( View.INVISIBLE );
				cardCodeLabel.setVisibility( View.INVISIBLE );
				cardCodesButton.getLayoutParams().height = 0;
				cardCodeLabel.getLayoutParams().height = 0;
			}

			// 0 means no start bound, so both buttons are shown empty.
			if ( validFromMillis == 0 )
			{
				validFromDateEdit.setText( "" );
				validFromTimeEdit.setText( "" );
			}
			
			else
			{
				// The formatted text is split at its first space: the date is everything before it
				// and the time is the next five characters. With the space at index 10, the date
				// is characters 0–9 and the time is 11–15; fewer than five characters after the
				// space would throw.
				String validFromText = ByteConverter.formatTimestamp( validFromMillis );
				int n = validFromText.indexOf( " " );
				validFromDateEdit.setText( validFromText.substring( 0, n ) );
				validFromTimeEdit.setText( validFromText.substring( n + 1, (n + 6 ) ) );
			}
			
			if ( validToMillis == 0 )
			{
				validToDateEdit.setText( "" );
				validToTimeEdit.setText( "" );
			}
			else
			{
				String validToText = ByteConverter.formatTimestamp( validToMillis );				
				int n = validToText.indexOf( " " );
				validToDateEdit.setText( validToText.substring( 0, n ) );
				validToTimeEdit.setText( validToText.substring( n + 1, (n + 6 ) ) );
				
			}

			// The names come from the staged fields, so a selection made in a child activity shows
			// before saving.
			profilesButton = (Button)findViewByName( "btn_user_profiles" );
			profilesButton.setText( profileName );
			
			languagesButton = (Button)findViewByName( "btn_user_languages" );
			languagesButton.setText( languageName );
    	}
	}

	/**
	 * Unlike applyPickedDateTime, any timeTarget other than 0 writes the valid-to bound.
	 */
	public void onDateTimePicked( )
	{
		if ( timeTarget == 0 ) validFromMillis = ByteConverter.dateDiffSeconds( pickYear,
			pickMonth, pickDay, pickHour, pickMinute );
		else validToMillis = ByteConverter.dateDiffSeconds( pickYear,
			pickMonth, pickDay, pickHour, pickMinute );

		refreshView( false );
	}
	
	@Override
	protected void handleCommMessage( Message message)
	{
		// message.arg1 selects the event; codes not handled here go to the base class.
		switch ( message.arg1 )
		{
		case 23:
			
			ServiceResult result = (ServiceResult)message.obj;
			// Any status other than 2 ends the screen with ResultAction 19. Status 2 with a
			// positive errorCode shows that error and keeps the screen open; status 2 with an
			// errorCode of 0 or less does nothing.
			if ( result.status != 2 )
			{
				Intent resultIntent = new Intent();
				resultIntent.putExtra( "ResultAction", 19 );
				setResult( RESULT_OK, resultIntent );
				finish();
			}
			
			else if ( result.errorCode > 0 )
			{
				showErrorSnackbar( ( ServiceResult.messageFor( mainActivity, 
					result.errorCode ) ) );
			}
			
			break;

		case 1006:
			
			onAutoLogout();
			break;
			
		case 1007:
			
			onReconnect();
			break;
			
		default:
			
			super.handleCommMessage( message );
		}
	}
	
	@Override
	protected void onServiceReady() 
	{
		// The handler is registered on every connection, but data is loaded only on the first.
		if ( commService == null ) return;
		commService.addHandler( handler );
		
		if ( !dataLoaded )
		{
			dataLoaded = true;
			userStore = AppSession.getInstance().getServerStore();
			settings = AppSession.getInstance().getMainController();
			
			// Cache keys are the id as a string, so id 5 looks up "5"; a negative id starts a
			// blank ConfigRecord.
			if ( userId >= 0 )
			{
				user = (ConfigRecord)userStore.cache.records.get( String.valueOf( userId ) );
			}
			else
			{
				user = new ConfigRecord();
			}
			
		    // A lookup miss leaves user null and the staged fields at their defaults.
		    if ( user != null )
		    {
		    	validFromMillis = user.startMillis;
		    	validToMillis = user.endMillis;
		    	languageId = user.retries;
		    	languageName = user.bodyField;
		    	profileId = user.priority;
		    	profileName = user.noteField;
		    	loginName = user.startField;
		    	loginPassword = user.endField;
		    }
		    
			// onCreateOptionsMenu returned false while the service was unbound, so the menu is
			// rebuilt now that the service, settings and user are available. userStore and
			// settings must be set before refreshView, which reads them.
			invalidateOptionsMenu();
		    refreshView( true );
		}
	}

	@Override
	protected void onBeforeServiceUnbind()
	{
		// Removing the handler stops service messages from reaching this screen.
		if ( commService != null )
		{
			commService.removeHandler( handler );
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Only successful results are handled. The choice is read from the SelectionAction extra,
		// not from requestCode, which is always 0 here.
		if ( resultCode == RESULT_OK )
		{
			switch ( data.getIntExtra( "SelectionAction", -1 ) )
			{
			// Language and profile picks are only staged here and written into the record by
			// saveUser; a missing ID extra becomes 0.
			case 22:
	
				languageId = data.getIntExtra( "ID", 0 );
				languageName = data.getStringExtra( "SelectionName" );
				break;

			case 23:
				
				profileId = data.getIntExtra( "ID", 0 );
				profileName = data.getStringExtra( "SelectionName" );
				break;
			
			case 30:
				
				// Card codes go straight into the record and re-enable the save item; a missing
				// list changes nothing.
				Parcelable pl = data.getParcelableExtra( "userCardCodeList" );
				if ( pl != null ) 
				{
					CardCodeList ccl = (CardCodeList)pl;
					user.ownerField = ccl.cardCodes; 
					saveMenuItem.setEnabled( true );
				}
			}
			
			refreshView( false );
		}
	}
	
	@Override 
	public void onBackPressed()
	{
		// Leaves without saving, so the staged values are dropped; the caller still gets
		// ResultAction 19, as after a successful save.
		Intent resultIntent = new Intent();
		resultIntent.putExtra( "ResultAction", 19 );
		setResult( RESULT_OK, resultIntent );
		finish();
	}
	
    public void onCheckboxUserEditClicked(View view) 
    {
        boolean checked = ((CheckBox) view).isChecked();

        if ( ( ( view.getId() == findViewByName( "cb_useredit_code_ciphered" ).getId() ) ) || 
        		( view.getId() == findViewByName( "cb_useredit_duress" ).getId() ) )
        {
        	
        } 
        else if ( view.getId() == findViewByName( "cb_useredit_locked" ).getId() ) 
        {
        
        }
    }

	
    /**
     * showDialog calls this once per id. The created dialogs are kept so onPrepareDialog can push
     * new pick values into them. Id 1 is a 24-hour time picker, and any other id gives null.
     */
    @Override
	protected Dialog onCreateDialog( final int id )
	{
		switch ( id )
		{
		case 0:
			
			datePickerDialog = new DatePickerDialog( this, 
				dateSetListener, pickYear, pickMonth, pickDay );
			return datePickerDialog;
			
		case 1:
			
			timePickerDialog = new TimePickerDialog( this, 
				timeSetListener, pickHour, pickMinute, true );
			return timePickerDialog;
		}
		
		return null;
	}

	/**
	 * Only sets up the layout and listeners; the record is loaded later in onServiceConnected
	 * because loading needs the bound service.
	 */
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		setContentView( getLayoutId( "useredit" ) );

		dataLoaded = false;

		mainActivity = this;
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// A missing UserID reads as 0 and is looked up like any existing id.
		userId = extras.getInt( "UserID" );
		
		errorDialog = new AlertDialog.Builder( this ).create();
		errorDialog.setTitle( StringResources.title_error );
		errorDialog.setCancelable( false );
		errorDialog.setButton( getString( StringResources.button_title_close ), 
			new UserEditCancelListener( this ) );
		
		cardCodesButton = (Button)findViewByName( "btn_user_cardcodes" );
		cardCodesButton.setOnClickListener( this );
		languagesButton = (Button)findViewByName( "btn_user_languages" );
		languagesButton.setOnClickListener( this );
		profilesButton = (Button)findViewByName( "btn_user_profiles" );
		profilesButton.setOnClickListener( this );
		
		validFromDateDeleteButton = 
			(Button)findViewByName( "btn_useredit_valid_from_date_delete" );
		validFromDateButton = 
			(Button)findViewByName( "btn_useredit_valid_from_date" );
		validFromTimeButton = 
			(Button)findViewByName( "btn_useredit_valid_from_time" );
		
		validToDateDeleteButton = 
				(Button)findViewByName( "btn_useredit_valid_to_date_delete" );
		validToDateButton = 
			(Button)findViewByName( "btn_useredit_valid_to_date" );
		validToTimeButton = 
			(Button)findViewByName( "btn_useredit_valid_to_time" );
		
		// The validity buttons get their own listener objects, so onClick below only handles the
		// language, profile and card code buttons.
		validFromTimeButton.setOnClickListener( new UserEditTimeClickListener( this ) );
		validFromDateButton.setOnClickListener( new UserEditDateClickListener( this ) );
		validFromDateDeleteButton.setOnClickListener( new UserEditClearDateClickListener( this ) );
		validToTimeButton.setOnClickListener( new UserEditValidToTimeClickListener( this ) );
		validToDateButton.setOnClickListener( new UserEditValidToDateClickListener( this ) );
		validToDateDeleteButton.setOnClickListener( new ClearUserValidToClickListener( this ) );
	}

	   /**
	    * Returns false while the service is unbound, so no menu shows; onServiceConnected calls
	    * invalidateOptionsMenu to build it once data is loaded.
	    */
	   @Override
	   	public boolean onCreateOptionsMenu( Menu menu )
	   	{
			if ( commService == null ) return false;
			
		   	MenuInflater inflater = getMenuInflater();
		   	setTitle( StringResources.title_user );
	        inflater.inflate( MenuIds.user_edit_options, menu );
	        
	        saveMenuItem = menu.findItem( ViewIds.btn_user_edit_save );
            // Save is visible when the session password matches this user's code and feature 44 is
            // on, or whenever feature 20 is on.
            boolean changeUser = ( user != null ) && commService.getPassword().matches( user.nameField );
            boolean hasRight = settings.featureSet.hasCode( 44 );
            
	        if ( ( changeUser && hasRight ) || ( settings.featureSet.hasCode( 20 ) ) )
	        {
	        	saveMenuItem.setVisible( true );
	        }
	        else
	        {
	        	saveMenuItem.setVisible( false );
	        }
	        
	        // A new user (-1) has nothing to delete, so the delete item is hidden.
	        if ( userId == -1 )
	        {
		        MenuItem deleteMenuItem = menu.findItem( ViewIds.btn_user_edit_delete );
		    	deleteMenuItem.setVisible( false );
	        }
	        else
	        {
		        MenuItem deleteMenuItem = menu.findItem( ViewIds.btn_user_edit_delete );
		    	deleteMenuItem.setVisible( true );
	        }

	    	return super.onCreateOptionsMenu( menu );
	   	}
	   
	   /**
	    * Save leaves the screen open until the service replies. Delete and the home button close
	    * it at once with ResultAction 19, and delete does not wait for a reply.
	    */
	   @Override
	   	public boolean onOptionsItemSelected( MenuItem item )
	   	{
	   		// Handle item selection
	   		int itemId = item.getItemId();
	   		if ( itemId == ViewIds.btn_user_edit_save )
	   		{
				saveUser(); 
				return true;
	   		}
	   		
	   		Intent resultIntent;
	   		if ( item.getItemId() == ViewIds.btn_user_edit_delete )
	   		{
				deleteUser();
				
				resultIntent = new Intent();
	   		}
	   		else if ( itemId == android.R.id.home )
	   		{
				resultIntent = new Intent();
	   		}
	   		else
	   		{
	   			return super.onOptionsItemSelected( item );
	   		}
	   		
			resultIntent.putExtra( "ResultAction", 19 );
			setResult( RESULT_OK, resultIntent );
			finish();
			return true;
	   	}

	   /**
	    * The checks are separate ifs, but a view equals at most one button, so only one child
	    * activity starts. Card codes are passed as a CardCodeList parcelable, and onActivityResult
	    * reads the returned list under SelectionAction 30.
	    */
	   @Override
	   public void onClick( View view )
	   {
			Intent intent;
			Bundle selectionInfo;

			if ( view == languagesButton )
			{
				selectionInfo = new Bundle();
				selectionInfo.putInt( "SelectionAction", 22 );
				intent = new Intent( this, SelectionActivity.class );
				intent.putExtras( selectionInfo );
		        startActivityForResult( intent, 0 );
			}
			if ( view == profilesButton )
			{
				selectionInfo = new Bundle();
				selectionInfo.putInt( "SelectionAction", 23 );
				intent = new Intent( this, SelectionActivity.class );
				intent.putExtras( selectionInfo );
		        startActivityForResult( intent, 0 );
			}
			if ( view == cardCodesButton )
			{
				selectionInfo = new Bundle();
				selectionInfo.putInt( "SelectionAction", 23 );
				intent = new Intent( this, UserCardCodesListActivity.class );
				intent.putExtras( selectionInfo );
				CardCodeList ccl = new CardCodeList();
				ccl.cardCodes = user.ownerField;
				intent.putExtra( "userCardCodeList", ccl );
		        startActivityForResult( intent, 0 );
			}
	   }
	   
		/**
		 * Runs before every showing of a managed dialog, so a reused dialog gets the pick values
		 * set by the latest show call.
		 */
		@Override
		protected void onPrepareDialog( int i, Dialog dialog )
		{

			switch ( i ) 
			{
			case 0:
				datePickerDialog.updateDate( pickYear, pickMonth, pickDay );
				break;

			case 1:
				timePickerDialog.updateTime( pickHour, pickMinute );
				break;
			}
		}

		@Override
		protected void onPause() 
		{
			super.onPause();
		}
}
