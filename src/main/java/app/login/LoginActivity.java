/*
 * Drives a login screen where a numeric keypad builds a user code and an input field collects a
 * user name and password, over a bound communication service. onCreate binds the service, wires
 * the views and restores fields from a saved bundle or the launch extras. onResume then calls
 * restoreLogin, which either prefills credentials from the saved configuration and calls
 * setConnectState(true), or resets the screen. setConnectState connects once the service is
 * present and otherwise sets pendingConnect. checkConfigFile and loadConfig fetch configuration
 * files one by one, then configureCommService issues the data requests, and returnResult or
 * finishWithResult ends the activity.
 */
package app.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.settings.EventDetail;
import app.settings.HeaderRecord;
import app.settings.LabelRecord;
import app.settings.ResourceFile;
import app.settings.SystemData;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mirazo.shared.Communication.CommService;
import rpc.Logger;

import java.util.Timer;
import java.util.TimerTask;

public abstract class LoginActivity extends Activity implements View.OnClickListener
{

    /**
     * Selected system id, taken from the saved bundle, the launch extras or, failing both, the
     * main controller's selected system.
     */
    String systemId;
    /**
     * Countdown cursor into the service's file list; loadConfig moves it downward until it drops
     * below zero.
     */
    private int configIndex;
    TextView displayView;
    private TextView systemView;
    TextView infoView;
    private TextView editionView;
    ImageView internetIcon;
    private Timer connectTimer;
    private Timer logoutTimer;
    private Handler delayHandler;
    /**
     * Connection state, saved and restored across recreation; only 0 (disconnected, which
     * disconnect sets) versus any other value is tested here.
     */
    int state;
    private ServiceConnection serviceConnection = new CommServiceConnection(this);
    private Button enterButton;
    private InputMethodManager inputMethodManager;
    private Button clearButton;
    private Button key1Button;
    private Button key2Button;
    private Button key3Button;
    private Button key4Button;
    private Button key5Button;
    private Button key6Button;
    private Button key7Button;
    private Button key8Button;
    private Button key9Button;
    private Button key0Button;
    private Button configButton;
    private Button loginButton;
    ProgressBar progressBar;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    String configFileName;
    private String expectedConfigName;
    boolean pendingConnect = false;
    /**
     * Digits typed on the keypad, at most 9. It can be null after a restore from state 0 or when
     * the launch extras carry no code; onCreate reads null as "ask for a code".
     */
    String code = new String();
    String username = new String();
    String password = new String();
    String pin = "";
    boolean loginPending = false;
    boolean keyTimerActive = false;
    boolean sessionActive = false;
    boolean updating = false;
    boolean stopped = false;
    boolean idle = true;
    private boolean configDisabled = false;
    boolean busy = false;
    boolean showLogin = false;
    /**
     * A value above zero marks a reconnect. onCreate sets it to 5 when launched with a user code,
     * which makes restoreLogin reload saved credentials and startConnecting wait 5 s.
     */
    int retryCount;
    private boolean logoutManually = false;
    private boolean serviceBound;
    Handler serviceHandler;
    protected CommService commService;
    /**
     * True only until the first onResume, which uses it to pass logoutManually from the extras to
     * restoreLogin exactly once.
     */
    private boolean firstResume = false;
    private TimerTask connectTask = null;
    private TimerTask logoutTask = null;
    private Handler pendingHandler = null;
    Context context;
    SystemData config;
    LabelRecord deviceInfo;
    HeaderRecord serverSettings;
    ResourceFile settingsInfo;
    EditText inputField;
    EventDetail sessionState;
    /**
     * Posted by showIdleScreen with a 1.5 s delay for legacy configurations.
     */
    private Runnable resetRunnable = new UiThreadPoster(this);


    /**
     * Hands orientation choice back to the system; called when connecting stops.
     */
    private void resetOrientation()
    {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }


    /**
     * Returns to code entry. Digits and the config button are re-enabled, but Enter and Clear stay
     * disabled until onClick receives a digit.
     */
    private void resetLoginScreen()
    {
        inputField.setVisibility(View.INVISIBLE);
        setKeypadEnabled(true);
        enterButton.setEnabled(false);
        clearButton.setEnabled(false);
        code = "";
        password = "";
        username = "";
        infoView.setText(StringResources.enter_user_code);
        updateConnectionIcon();
    }


    /**
     * Closes the service's communication when bound, cancels any pending logout and marks the
     * state as disconnected (0).
     */
    final void disconnect()
    {
        Logger.log("Login", "Disconnect");
        if(commService != null)
        {
            commService.closeCommunication(true);
        }
        cancelLogoutTimer();
        state = 0;

    }


    /**
     * Copies the schedule store's count and pending values and the service's sensor count into the
     * main controller, then finishes with result action 4 and those counts. commService must be
     * bound, since it is used without a null check.
     */
    final void returnResult()
    {
        AppSession.getInstance().getMainController().floorCount = AppSession.getInstance().getScheduleStore().count;
        AppSession.getInstance().getMainController().cameraCount = AppSession.getInstance().getScheduleStore().pending;
        AppSession.getInstance().getMainController().sensorCount = commService.getSensorCount();

        Intent resultIntent = new Intent();
        resultIntent.putExtra("ResultAction", 4);
        resultIntent.putExtra("HasSensors", commService.getSensorCount());
        resultIntent.putExtra("HasFloors", AppSession.getInstance().getScheduleStore().count);

        commService.resetAutoLogout();
        setResult(RESULT_OK, resultIntent);

        finish();
    }

    /**
     * Arms a one-shot LoginTimeoutTask 60 s (60000 ms) ahead. Each call replaces the field with a
     * new Timer, and cancelLogoutTimer cancels whichever one the field holds.
     */
    final void scheduleLogout()
    {
        logoutTimer = new Timer();
        logoutTask = new LoginTimeoutTask(this);
        logoutTimer.schedule(logoutTask, 60000);
    }


    final void cancelLogoutTimer()
    {
        if(logoutTimer != null)
        {
            logoutTimer.cancel();
            logoutTimer = null;
        }
    }


    /**
     * Walks the configuration file list from the top index down and requests the first file the
     * service reports as invalid. When the current name matches the expected config name (ignoring
     * case), checkOnly false skips straight to configureCommService, while checkOnly true reloads
     * the list from config.note. With nothing left to request, it moves on to
     * configureCommService.
     */
    final void loadConfig(boolean checkOnly)
    {
        if(commService == null) {
            return;
        }

        if(configFileName.toUpperCase().equals(expectedConfigName.toUpperCase()))
        {
            if(checkOnly == false)
            {
                configureCommService();
                return;
            }

            // The loop below decrements before it tests, so the index returned here is never
            // checked itself. For example, a return of 3 checks 2, 1 and then 0.
            configIndex = commService.loadFileList(config.note, expectedConfigName);
            this.displayView.setText(StringResources.config_file_ok);
        }

        // Request the next file, counting down from the current index
        for(configIndex--; configIndex >= 0; configIndex--)
        {
            if(!commService.isFileValid(configIndex))
            {
                configFileName = commService.getFileName(configIndex);
                String fullPath = "/Flash/NOX/" + configFileName;
                commService.requestFile(fullPath);
                break;
            }
        }

        // This is reached only when the scan ran past 0; after a break, configIndex is still 0 or
        // more.
        if(configIndex < 0)
        {
            this.displayView.setText(StringResources.graphic_file_ok);
            configureCommService();
        }
    }


    /**
     * Empties the recent records list; called before each connection attempt and when Enter is
     * pressed.
     */
    private void clearSessionLog()
    {
        AppSession.getInstance().getSettingsStore().recentRecords.clear();
    }


    /**
     * With a configuration and no service, the icon shows only when model is empty and serial is
     * not. With a service, resolveAddress's result is compared to serial by reference, so the icon
     * shows only when that same serial object comes back and does not start with "NoInternet".
     * Otherwise it is hidden. Without a configuration, the no-config title is shown and the keypad
     * is disabled.
     */
    private void updateConnectionIcon()
    {
        String url;
        SystemData data = config;

        if(data != null)
        {
            if(commService == null)
            {
                if((data.model.length() == 0) && (data.serial.length() > 0))
                {
                    internetIcon.setVisibility(View.VISIBLE);
                    return;
                }
            }

            else
            {
                url = commService.resolveAddress(data.model, data.serial);
                if(url == data.serial)
                {
                    if(!url.startsWith("NoInternet"))
                    {
                        internetIcon.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }

            internetIcon.setVisibility(View.INVISIBLE);
        }

        else
        {
            displayView.setText(StringResources.title_no_config_selected);
            infoView.setText("");
            setKeypadEnabled(false);
        }
    }


    /**
     * BIND_AUTO_CREATE creates the service if it is not running; serviceBound records success, so
     * unbindCommService unbinds only after a successful bind.
     */
    private void bindCommService()
    {
        if(bindService(new Intent(this, CommService.class), serviceConnection, Context.BIND_AUTO_CREATE))
        {
            serviceBound = true;
        }
        else
        {
            Log.e("MY_APP_TAG", "Error: The requested service doesn't exist, or this client isn't allowed access to it.");
        }

    }


    /**
     * The typed text is treated as the user name when the prompt reads the login-name text, and as
     * the password otherwise. Once both are non-empty it clears the field, hides the keyboard,
     * clears the code and connects; otherwise promptInput asks for the missing one.
     */
    final void submitInput()
    {
        if(infoView.getText().equals(getString(StringResources.enter_login_name)))
        {
            username = inputField.getText().toString();
        }
        else
        {
            password = inputField.getText().toString();
        }

        if((username.length() == 0) || (password.length() == 0))
        {
            promptInput();
        }
        else
        {
            inputField.setText("");
            inputField.setVisibility(View.INVISIBLE);
            infoView.setText("");

            hideKeyboard(inputField);
            code = "";
            setConnectState(true);
        }
    }


    /**
     * Hides the keypad and shows the input field, masking the text only when asking for the
     * password. An empty user name is always asked for first.
     */
    private void promptInput()
    {

        setButtonsVisibility(View.INVISIBLE);

        if(username.length() == 0)
        {
            infoView.setText(StringResources.enter_login_name);
            inputField.setTransformationMethod(null);
        }
        else
        {
            infoView.setText(StringResources.enter_login_password);
            inputField.setTransformationMethod(new PasswordTransformationMethod());
        }

        inputField.setText("");
        inputField.setVisibility(View.VISIBLE);
        inputField.requestFocus();

        Timer keyboardTimer = new Timer();
        TimerTask keyboardTask = new ShowKeyboardTask(this);

        // ShowKeyboardTask runs once, 250 ms after the field has been made visible and focused.
        keyboardTimer.schedule(keyboardTask, 250);
    }


    /**
     * Disabling turns off Enter and Clear along with the digits. Enabling leaves them as they are,
     * since a digit press enables them, and re-enables the config button.
     */
    private void setKeypadEnabled(boolean enable)
    {
        key1Button.setEnabled(enable);
        key2Button.setEnabled(enable);
        key3Button.setEnabled(enable);
        key4Button.setEnabled(enable);
        key5Button.setEnabled(enable);
        key6Button.setEnabled(enable);
        key7Button.setEnabled(enable);
        key8Button.setEnabled(enable);
        key9Button.setEnabled(enable);
        key0Button.setEnabled(enable);

        if(enable == false)
        {
            clearButton.setEnabled(enable);
            enterButton.setEnabled(enable);
        }

        if(enable != false)
        {
            this.enableConfig();
        }
    }


    /**
     * A null configuration has none. Legacy configurations need both tag and altTag non-empty;
     * others need a non-empty version, which restoreLogin uses as the code.
     */
    private boolean hasConfig()
    {
        SystemData data = config;
        if(data == null) {
            return false;
        }

        if(data.legacy != false)
        {
            return (config.tag.length() > 0) && (config.altTag.length() > 0);
        }

        return config.version.length() > 0;
    }


    private void hideKeyboard(EditText editText)
    {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * If retryCount is above 0, shows the reconnecting text with the count, for example "(5)", and
     * runs ConnectTask after 5 s. Otherwise, in state 0 it shows the connecting text and runs the
     * task after 1 s, and in any other state it calls disconnectAll instead.
     */
    final void startConnecting()
    {
        updateConnectionIcon();
        clearSessionLog();

        connectTimer = new Timer();
        connectTask = new ConnectTask(this);

        if(state == 0)
        {
            infoView.setText("");
        }

        if(retryCount > 0)
        {
            String text = context.getString(StringResources.reconnecting);
            String format = String.format("%s (%d)", new Object[]{text, retryCount});
            displayView.setText(format);
            connectTimer.schedule(connectTask, 5000);
        }

        else
        {
            if(state != 0)
            {
                disconnectAll();
            }

            else
            {
                displayView.setText(StringResources.info_connecting);
                connectTimer.schedule(connectTask, 1000);
            }
        }
    }


    private void promptLoginAgain()
    {
        this.loginButton.setEnabled(false);
        promptInput();
    }


    /**
     * true disables the keypad, shows progress and connects, or sets pendingConnect when the
     * service is not bound yet. false cancels both timers, clears the credentials and resets the
     * retry count, then showIdleScreen sets code back to "".
     */
    final void setConnectState(boolean enable)
    {
        if(enable)
        {
            loginPending = false;
            setKeypadEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            idle = false;

            if(commService != null)
            {
                startConnecting();
            }

            else
            {
                pendingConnect = true;
                return;
            }
        }

        else
        {
            // The false path ends in showIdleScreen, which reads config.legacy, so config must be
            // non-null here.
            resetOrientation();
            idle = true;

            if(connectTimer != null)
            {
                connectTimer.cancel();
                connectTask.cancel();
                connectTimer = null;
                connectTask = null;
            }

            if(logoutTimer != null)
            {
                logoutTimer.cancel();
                logoutTimer = null;
            }

            showLogin = true;
            retryCount = 0;
            code = null;
            password = "";
            username = "";

            displayView.setText("");
            infoView.setText("");

            showIdleScreen();
        }
    }


    /**
     * Issues the service requests in a fixed order: sensors, settings, rights, state names, area
     * actions, then areas. Without a bound service it does nothing.
     */
    final void configureCommService()
    {
        if(commService != null)
        {
            commService.requestSensors(0, 32000);
            commService.loadSettings(0, 32000);

            commService.requestRights();
            commService.requestStateNames(0, 32000);

            commService.requestAreaActions(0, 32000);
            commService.requestAreas(0, 32000);
        }
    }




    /**
     * An active state reconnects at once. Otherwise autoReconnect, or no usable configuration on a
     * first attempt, ends in a screen reset, or in a credential prompt for legacy configs. When
     * not busy, a first attempt takes version, tag and altTag (key for non-legacy) from the
     * configuration, a retry takes the controller's saved credentials, and both then connect.
     */
    private void restoreLogin(boolean autoReconnect)
    {
        if(state != 0) {
            setConnectState(true);
            return;
        }

        if(retryCount > 0)
        {
            systemId = AppSession.getInstance().getMainController().getSelectedSystemId();
            // On a retry the configuration is reloaded, so the hasConfig check below sees the
            // system currently selected in the main controller.
            config = AppSession.getInstance().getMainController().loadSavedConfig(context, systemId);
        }

        if(autoReconnect || ((hasConfig() == false) && (retryCount <= 0)))
        {
            if((config == null) || (config.legacy == false))
            {
                resetLoginScreen();
                return;
            }

            // Legacy configurations prefill tag and altTag; promptInput then asks only for
            // whichever of the two is still empty.
            username = config.tag;
            password = config.altTag;
            promptInput();
            return;
        }

        if(busy != false) {
            return;
        }

        if(retryCount == 0)
        {
            code = config.version;
            username = config.tag;
            password = config.altTag;

            if(config.legacy == false)
            {
                // For non-legacy configurations key replaces altTag as the password.
                password = config.key;
            }
        }
        else
        {
            code = AppSession.getInstance().getMainController().getSavedCode();
            username = AppSession.getInstance().getMainController().getSavedUsername();
            password = AppSession.getInstance().getMainController().getSavedPassword();
        }

        setConnectState(true);
    }


    /**
     * Covers the ten digits plus Clear and Enter; the config and login buttons are left as they
     * are.
     */
    final void setButtonsVisibility(int visibility)
    {
        key1Button.setVisibility(visibility);
        key2Button.setVisibility(visibility);
        key3Button.setVisibility(visibility);
        key4Button.setVisibility(visibility);
        key5Button.setVisibility(visibility);
        key6Button.setVisibility(visibility);
        key7Button.setVisibility(visibility);
        key8Button.setVisibility(visibility);
        key9Button.setVisibility(visibility);
        key0Button.setVisibility(visibility);
        clearButton.setVisibility(visibility);
        enterButton.setVisibility(visibility);
    }


    /**
     * Clears the credentials and hides progress. A legacy configuration waits 1.5 s before
     * resetRunnable runs, while others reset the login screen at once.
     */
    final void showIdleScreen()
    {
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setEnabled(false);
        code = "";
        username = "";
        password = "";

        if(config.legacy != false)
        {
            delayHandler = new Handler();
            delayHandler.postDelayed(resetRunnable, 1500);
        }
        else
        {
            resetLoginScreen();
        }
    }


    final void showKeyboard(EditText editText)
    {
        inputMethodManager.showSoftInput(editText, 0);
    }


    /**
     * Disconnects before finishing, so the service connection is closed whenever back or the
     * config button leaves this screen.
     */
    private void finishWithResult()
    {
        disconnectAll();
        Intent resultIntent = new Intent();
        resultIntent.putExtra("ResultAction", 2);
        // Action 2 sends the caller back to choose a system.
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Builds the file name as "IOS" + note + "-CONFIG.TXT" (note "12" gives "IOS12-CONFIG.TXT")
     * under "/Flash/NOX/". It sets configFileName and expectedConfigName to the same value, so
     * loadConfig sees a name match while this file is current. Returns false without a service,
     * but the names are still set.
     */
    protected boolean checkConfigFile()
    {
        String fullPath;
        configFileName = "IOS" + config.note + "-CONFIG.TXT";
        expectedConfigName = configFileName;
        fullPath = "/Flash/NOX/" + configFileName;

        if(commService == null) {
            return false;
        }

        // A file that is already there is given to requestFileCheck; otherwise it is requested
        // through requestFile.
        if(AppSession.getInstance().getMainController().fileExists(fullPath))
        {
            commService.requestFileCheck(fullPath);
        }

        else
        {
            commService.requestFile(fullPath);
        }

        return true;
    }


    /**
     * configDisabled blocks the config action in onClick as well as greying out the button.
     */
    protected void disableConfig()
    {
        configDisabled = true;
        configButton.setEnabled(false);
        configButton.setTextColor(Color.LTGRAY);
    }


    protected void enableConfig()
    {
        configButton.setTextColor(Color.BLACK);
        configButton.setEnabled(true);
        configDisabled = false;
    }


    /**
     * The one-element array is handed to TokenCompleteListener. getToken completes asynchronously,
     * so this method returns before any token exists.
     */
    public void fetchPushToken()
    {
        final String[] token = {""};
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();

        Task<String> tokenTask = firebaseMessaging.getToken();
        tokenTask.addOnCompleteListener(new TokenCompleteListener(this, token));
    }



    /**
     * Protected and only calling disconnect here, so subclasses can override it.
     */
    protected void disconnectAll()
    {
        disconnect();
    }


    /**
     * The handler is removed while commService is still referenced, and nothing happens if binding
     * never succeeded.
     */
    void unbindCommService()
    {
        if(serviceBound)
        {
            if(commService != null)
            {
                commService.removeHandler(serviceHandler);
            }
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }


    /**
     * An OK result carrying a SystemID loads and shows that system's configuration. A cancelled
     * result ends this activity as well, reporting action 0 under RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode == RESULT_OK)
        {
            String postData = data.getStringExtra("SystemID");
            if(postData != null)
            {
                config = AppSession.getInstance().getMainController().loadSavedConfig(context, postData);
                systemView.setText(" " + config.name + " ");
                updateConnectionIcon();
            }
        }

        if(resultCode == RESULT_CANCELED)
        {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("ResultAction", 0);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }




    @Override
    public void onBackPressed()
    {
        finishWithResult();
    }


    /**
     * Every button routes here. Config acts only while it is not disabled, Enter clears the
     * session log and connects, Clear empties the code, and the login button re-prompts for
     * credentials. A digit press enables Enter and Clear.
     */
    @Override
    public void onClick(View target)
    {
        String currentDisplayText = displayView.getText().toString();
        String keyValue = "";

        if((target == configButton) && (configDisabled == false))
        {
            this.loginButton.setEnabled(false);
            finishWithResult();
        }

        if(target == enterButton)
        {
            clearSessionLog();
            showLogin = true;
            setConnectState(true);
        }

        if(target == clearButton)
        {
            code = "";
            displayView.setText("");
            infoView.setText(StringResources.enter_user_code);
            enterButton.setEnabled(false);
            clearButton.setEnabled(false);
        }

        if(target == key1Button)
        {
            keyValue = "1";
        }

        if(target == key2Button)
        {
            keyValue = "2";
        }

        if(target == key3Button)
        {
            keyValue = "3";
        }

        if(target == key4Button)
        {
            keyValue = "4";
        }

        if(target == key5Button)
        {
            keyValue = "5";
        }

        if(target == key6Button)
        {
            keyValue = "6";
        }

        if(target == key7Button)
        {
            keyValue = "7";
        }

        if(target == key8Button)
        {
            keyValue = "8";
        }

        if(target == key9Button)
        {
            keyValue = "9";
        }

        if(target == key0Button)
        {
            keyValue = "0";
        }

        if(target == loginButton)
        {
            promptLoginAgain();
        }

        if(keyValue.length() > 0)
        {
            // The first digit wipes whatever the display held, such as status text, so that only
            // asterisks remain.
            if(code.length() == 0)
            {
                currentDisplayText = "";
            }

            int codeLength = code.length();
            // At most 9 digits are kept. For example, "123" plus 4 gives "1234" with "****" shown,
            // while a 10th press changes nothing but still enables Enter.
            if(codeLength < 9)
            {
                code = code + keyValue;
                currentDisplayText = currentDisplayText + "*";
            }

            // A null config makes config.key throw, and the password then falls back to "".
            try
            {
                password = config.key;
            }
            catch(Exception e)
            {
                password = "";
            }

            displayView.setText(currentDisplayText);
            enterButton.setEnabled(true);
            clearButton.setEnabled(true);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * View ids are resolved by name in the session's package at run time. Fields come from the
     * saved bundle when one exists; otherwise state starts at 0 and the system id, code and logout
     * flag come from the launch extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firstResume = true;
        this.context = this;

        bindCommService();
        Logger.log("LOGIN ACTIVITY:", "Create");

        this.serviceHandler = new LoginHandler(this);

        String packageName = AppSession.getInstance().getPackageName();
        this.progressBar = findViewById(getResources().getIdentifier("pgb_login", "id", packageName));
        this.progressBar.setVisibility(View.INVISIBLE);

        this.enterButton = findViewById(getResources().getIdentifier("btn_keyenter", "id", packageName));
        this.enterButton.setOnClickListener(this);

        this.clearButton = findViewById(getResources().getIdentifier("btn_keyclear", "id", packageName));
        this.clearButton.setOnClickListener(this);

        this.key1Button = findViewById(getResources().getIdentifier("btn_key1", "id", packageName));
        this.key1Button.setOnClickListener(this);

        this.key2Button = findViewById(getResources().getIdentifier("btn_key2", "id", packageName));
        this.key2Button.setOnClickListener(this);

        this.key3Button = findViewById(getResources().getIdentifier("btn_key3", "id", packageName));
        this.key3Button.setOnClickListener(this);

        this.key4Button = findViewById(getResources().getIdentifier("btn_key4", "id", packageName));
        this.key4Button.setOnClickListener(this);

        this.key5Button = findViewById(getResources().getIdentifier("btn_key5", "id", packageName));
        this.key5Button.setOnClickListener(this);

        this.key6Button = findViewById(getResources().getIdentifier("btn_key6", "id", packageName));
        this.key6Button.setOnClickListener(this);

        this.key7Button = findViewById(getResources().getIdentifier("btn_key7", "id", packageName));
        this.key7Button.setOnClickListener(this);

        this.key8Button = findViewById(getResources().getIdentifier("btn_key8", "id", packageName));
        this.key8Button.setOnClickListener(this);

        this.key9Button = findViewById(getResources().getIdentifier("btn_key9", "id", packageName));
        this.key9Button.setOnClickListener(this);

        this.key0Button = findViewById(getResources().getIdentifier("btn_key0", "id", packageName));
        this.key0Button.setOnClickListener(this);

        this.configButton = findViewById(getResources().getIdentifier("btn_keyconfig", "id", packageName));
        this.configButton.setOnClickListener(this);

        this.loginButton = findViewById(getResources().getIdentifier("btn_login", "id", packageName));
        this.loginButton.setOnClickListener(this);

        this.displayView = findViewById(getResources().getIdentifier("txt_display", "id", packageName));
        this.infoView = findViewById(getResources().getIdentifier("txt_info", "id", packageName));
        this.systemView = findViewById(getResources().getIdentifier("txt_system", "id", packageName));
        this.editionView = findViewById(getResources().getIdentifier("txt_edition", "id", packageName));
        this.internetIcon = findViewById(getResources().getIdentifier("img_intern", "id", packageName));

        this.inputMethodManager = ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE));
        this.inputField = findViewById(getResources().getIdentifier("edt_login_data", "id", packageName));
        this.inputField.setVisibility(View.INVISIBLE);
        this.inputField.setOnKeyListener(new EnterKeyListener(this));

        String displayText = "";
        String infoText = "";

        if(savedInstanceState != null)
        {
            this.state = savedInstanceState.getInt("STATE");
            this.code = savedInstanceState.getString("CODE");
            this.username = savedInstanceState.getString("USERNAME");
            this.password = savedInstanceState.getString("PASSWORD");
            this.systemId = savedInstanceState.getString("SYSTEMID");
            displayText = savedInstanceState.getString("DISPLAYTEXT");
            infoText = savedInstanceState.getString("INFOTEXT");
        }

        else
        {
            this.state = 0;
            Bundle extras = getIntent().getExtras();

            if(extras != null)
            {
                this.systemId = extras.getString("SystemID");
                this.code = extras.getString("UserCode");
                this.logoutManually = extras.getBoolean("LogoutManually");
            }
        }

        this.displayView.setText(displayText);
        this.infoView.setText(infoText);
        this.systemView.setText("");

        if(this.editionView != null)
        {
            String edition = AppSession.getInstance().getLanguage();
            this.editionView.setText(edition);
        }

        this.showLogin = true;
        if(this.state == 0)
        {
            // No code means a fresh code entry. A code passed in starts a reconnect with
            // retryCount 5 and shows, for example, the reconnecting text followed by "(5)".
            if(this.code == null)
            {
                this.infoView.setText(getResources().getIdentifier("enter_user_code", "string", packageName));
                this.retryCount = 0;
            }
            else
            {
                retryCount = 5;
                String title = context.getString(StringResources.reconnecting);
                String progress = String.format("%s (%d)", new Object[]{title, retryCount});
                displayView.setText(progress);
            }
        }

        // Falls back to the controller's selected system when neither the bundle nor the extras
        // named one.
        if(systemId == null)
        {
            systemId = AppSession.getInstance().getMainController().getSelectedSystemId();
        }

        if(systemId != null)
        {
            config = AppSession.getInstance().getMainController().loadSavedConfig(context, systemId);

            if(config != null)
            {
                systemView.setText(" " + config.name + " ");
            }

            else
            {
                systemView.setText("");
                infoView.setText(StringResources.title_no_config_selected);
            }

            updateConnectionIcon();
        }
    }


    /**
     * Id 2 reports that there is no communication service and id 1 that there is no internet
     * connection. Both dialogs are non-cancellable and have only a Close button; any other id
     * returns null.
     */
    @Override
    protected Dialog onCreateDialog(int messageId)
    {
        AlertDialog.Builder builder;
        switch(messageId)
        {
            case 2:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(StringResources.title_error);
                builder.setMessage(StringResources.error_no_commservice);
                builder.setCancelable(false);
                builder.setNeutralButton(StringResources.button_title_close, new CancelDialogListener(this));
                return builder.create();

            case 1:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(StringResources.title_error);
                builder.setMessage(StringResources.error_no_internet);
                builder.setCancelable(false);

                builder.setNeutralButton(StringResources.button_title_close, new CancelDialogAltListener(this));

                return builder.create();

            default:
                return null;
        }
    }


    @Override
    protected void onDestroy()
    {
        Logger.log("LOGIN ACTIVITY:", "Destroy");

        super.onDestroy();
        unbindCommService();
    }


    @Override
    protected void onPause()
    {
        Logger.log("LOGIN ACTIVITY:", "Pause");

        super.onPause();
    }


    /**
     * The first resume passes the launch flag to restoreLogin. Later resumes do a full restore
     * (false) when autostart is on or exactly one configuration is saved, and pass true otherwise.
     */
    @Override
    protected void onResume()
    {
        Logger.log("LOGIN ACTIVITY:", "Resume");

        super.onResume();

        if(firstResume != false)
        {
            firstResume = false;
            restoreLogin(logoutManually);
            logoutManually = false;
        }

        else
        {
            if((AppSession.getInstance().getMainController().isAutostart()) || (AppSession.getInstance().getMainController().loadConfigList().length == 1))
                restoreLogin(false);
            else {
                restoreLogin(true);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putInt("STATE", state);

        // Dropping the code while disconnected makes a recreated activity show the enter-code
        // prompt instead of starting a reconnect.
        if(state == 0)
        {
            code = null;
        }

        outState.putString("CODE", code);
        outState.putString("PASSWORD", password);
        outState.putString("USERNAME", username);
        outState.putString("SYSTEMID", systemId);
        outState.putString("DISPLAYTEXT", displayView.getText().toString());
        outState.putString("INFOTEXT", infoView.getText().toString());

        super.onSaveInstanceState(outState);
    }
}
