/*
 * Base activity that boots the app, keeps a binding to CommService and moves the user between
 * screens according to results returned by child activities. onCreate binds the service, creates
 * the message handler and sets pendingAction to 33, so the first onResume runs initApp. initApp
 * registers receivers, starts CommService, rebuilds the alarm and push notification channels and
 * checks notification permission. On success scheduleTimer runs StartupTimerTask after one second.
 * Every child screen is started with startActivityForResult: onActivityResult stores its
 * "ResultAction" extra in pendingAction, together with any system ID or counts, and the next
 * onResume opens the matching screen. getSystemIntent and getSelectionIntent return null here, so
 * subclasses supply the concrete intents.
 */
package com.mirazo.shared;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.login.AppSession;
import app.login.ClickableActivity;
import app.login.IntentFactory;
import app.login.StringResources;
import app.settings.AlarmEvent;

import com.mirazo.shared.Communication.CommService;

import java.util.List;
import java.util.Timer;

/**
 * The LifecycleObserver methods forward app-wide start and stop events to the service, and
 * createIntent, getSystemIntent and getSelectionIntent are hooks that return null in this class.
 */
public class MainBaseActivity extends AppCompatActivity implements IntentFactory, LifecycleObserver {

    protected CommService service;
    protected Context context;
    protected Activity activity;
    Handler handler;

    Timer timer;
    /**
     * -1 means nothing is pending. onResume acts on whatever value onCreate,
     * openNotificationPolicySettings or onActivityResult last stored here.
     */
    private int pendingAction = -1;

    private int sensorCount = 0;
    private int floorCount = 0;

    private boolean bound;
    private boolean restored;
    private String systemId = "";
    private boolean logoutManually = false;
    private ConnectivityReceiver connectivityReceiver;
    private NotificationDeleteReceiver notificationDeleteReceiver;
    private String notificationText;
    /**
     * The policy filter is registered by openNotificationPolicySettings. The connectivity and
     * delete filters are registered in initApp, or in onCreate for a restored instance, and
     * unregistered in onDestroy.
     */
    private final IntentFilter policyAccessFilter = new IntentFilter("android.app.action.NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED");
    private final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    /**
     * The action is the app name followed by NotificationDelete, the same prefix
     * NotificationDeleteReceiver tests for.
     */
    private final IntentFilter notificationDeleteFilter = new IntentFilter(AppSession.getInstance().getBaseUrl() + "NotificationDelete");

    public String alarmChannelId;
    public String alarmChannelName;
    public String alarmChannelDescription;
    public String pushChannelId;
    public String pushChannelName;
    public String pushChannelDescription;

    NotificationManager notificationManager;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the AndroidX
     * result API requires. The granted flag goes to onPushPermissionResult.
     */
    ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> onPushPermissionResult(result));

    /**
     * Stays 0 until initApp succeeds or the activity is restored from saved state. Any other value
     * makes onResume skip initApp and go straight to the timer.
     */
    private int initState=0;
    private ServiceConnection serviceConnection = new MainServiceConnection(this);

    /**
     * Picks the next screen from the stored system IDs. With none it opens ConfigurationActivity
     * with an empty SystemID. With exactly one, or when direct login is set, it uses the subclass
     * system intent with the current ID. Otherwise it uses the selection intent with an empty
     * bundle. Example: two IDs with direct login off lead to getSelectionIntent.
     */
    final void launchSystemSetup()
    {
        Intent a;
        Bundle b = new Bundle();

        boolean directLogin = AppSession.getInstance().getMainController().isAutostart();

        String[] systems = AppSession.getInstance().getMainController().loadConfigList();
        if (systems.length == 0) {
            b.putString("SystemID", "");
            a = new Intent(activity, ConfigurationActivity.class);
        } else if (systems.length == 1 || directLogin) {
            b.putString("SystemID", systems.length == 1 ? systems[0] : AppSession.getInstance().getMainController().getSelectedSystemId());
            a = getSystemIntent();
        } else {
            a = getSelectionIntent();
        }
        // Requires a subclass to return real intents from getSystemIntent and getSelectionIntent,
        // because this class returns null.
        a.putExtras(b);
        startActivityForResult(a, 0);
    }

    /**
     * Each call replaces timer with a new Timer and runs StartupTimerTask once after 1000 ms.
     * Callers are onResume after initialization and the permission callback after a grant.
     */
    final void scheduleTimer()
    {
        timer = new Timer();
        timer.schedule(new MainTimeoutTask(this), 1000L);
    }

    /**
     * On API 33 and later it returns true only when POST_NOTIFICATIONS is already granted.
     * Otherwise it shows the rationale dialog or launches the system request and returns false, so
     * initApp does not report success yet. Older versions have no runtime notification permission,
     * so it returns true.
     */
    private boolean checkNotificationPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) return true;

            if (this.shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                this.showPermissionRationale();
                return false;
            } else {
                permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                return false;
            }

        } else {

            return true;
        }
    }

    private void showPermissionRationale() {

        AlertDialog.Builder ab = new AlertDialog.Builder(this);

        ab.setTitle(StringResources.title_notification);
        ab.setMessage(StringResources.grant_notifications);
        ab.setPositiveButton(StringResources.button_title_yes, new NotificationPermissionListener(this));
        ab.setNegativeButton(StringResources.button_title_no, new MainBaseDismissOnceListener(this));
        ab.create().show();
    }

    private void showPermissionDenied() {

        AlertDialog.Builder ab = new AlertDialog.Builder(this);

        ab.setTitle(StringResources.title_notification);
        ab.setMessage("Notifications not granted!");
        ab.setPositiveButton(StringResources.button_title_ok, new MainBaseDismissListener(this));
        ab.create().show();

    }

    private void exitApp() {
        stopService(new Intent(this, CommService.class));
        finishAndRemoveTask();
    }

    /**
     * bound records a successful bindService so that unbindCommService only unbinds a connection
     * that exists.
     */
    private void bindCommService()
    {
        Intent i = new Intent(this, CommService.class);
        if (bindService(i, serviceConnection, Context.BIND_AUTO_CREATE)) {
            bound = true;
        } else {
            Log.e("MY_APP_TAG", "Error: The requested service doesn't exist, or this client isn't allowed access to it.");
        }
    }

    /**
     * A grant resumes startup by scheduling the timer that initApp held back. A denial only shows
     * the denied dialog and schedules nothing.
     */
    private void onPushPermissionResult(Boolean v) {

        if (v) {
            Log.d("PUSH PERMISSION", "GRANTED");
            scheduleTimer();
        } else {
            showPermissionDenied();
            Log.d("PUSH PERMISSION", "NOT GRANTED");
        }
    }

    @Override
    public Intent createIntent(CommService service, AlarmEvent event)
    {
        return null;
    }

    public Intent getSystemIntent()
    {
        return null;
    }

    public Intent getSelectionIntent()
    {
        return null;
    }

    /**
     * The receiver is registered before the settings screen opens so it can see the access change.
     * pendingAction 33 makes the return to this activity run the initialization path in onResume
     * again.
     */
    public void openNotificationPolicySettings()
    {
        Intent myIntent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);

        NotificationPolicyReceiver myReceiver = new NotificationPolicyReceiver(MainBaseActivity.this);

        registerReceiver(myReceiver,policyAccessFilter);

        pendingAction = 33;

        startActivity(myIntent);
    }

    /**
     * Only codes 13, 17 and 32 configure the builder, and any other code yields an empty dialog.
     * All three are non-cancelable, so the user must press the single button.
     */
    protected void configureDialog(int dialogCode, AlertDialog.Builder builder)
    {
        switch (dialogCode) {
            case 13:
                builder.setTitle(StringResources.title_info);
                builder.setMessage(StringResources.error_beta_version_expired);
                builder.setCancelable(false);
                builder.setNeutralButton(StringResources.button_title_close, new ExitDialogListener(this));
                break;
            case 17:
                builder.setTitle(StringResources.title_info);
                builder.setMessage(notificationText);
                builder.setCancelable(false);
                builder.setNeutralButton(StringResources.button_title_close, new NotificationExitListener(this));
                break;
            case 32:
                builder.setTitle(StringResources.title_info);
                builder.setMessage(StringResources.open_notification_policy);
                builder.setCancelable(false);
                builder.setNeutralButton(StringResources.button_title_ok, new NotificationPolicyDialogListener(this));
                break;
        }
    }

    public void setupAlarmChannel(boolean b) {

        // Runs only while the stored flag is false and on API 26 or later. Any existing channel
        // with alarmChannelId is deleted first because an existing channel keeps its importance
        // and sound when created again. The new channel has default importance, the default
        // notification sound and no Do Not Disturb bypass.
        if (!AppSession.getInstance().getMainController().isAlarmChannelCreated() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            List<NotificationChannel> myList = notificationManager.getNotificationChannels();

            for (int j =0; j<myList.size();j++) {
                if (myList.get(j).getId().equals(alarmChannelId)) {
                    notificationManager.deleteNotificationChannel(myList.get(j).getId());
                }
            }

            String name = alarmChannelName;
            String description = alarmChannelDescription;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(alarmChannelId, name, importance);
            mChannel.setDescription(description);
            mChannel.setBypassDnd(false);
            mChannel.setSound(defaultSoundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());

            notificationManager.createNotificationChannel(mChannel);

            AppSession.getInstance().getMainController().setAlarmChannelCreated(true);

        }

    }



    public void setupPushChannel(boolean b) {

        // Follows the same rebuild pattern as the alarm channel. This channel uses high
        // importance, Do Not Disturb bypass, red light, public lock-screen visibility and a
        // vibration pattern that waits 1000 ms, vibrates 500 ms, waits 1000 ms and vibrates 500
        // ms.
        if (!AppSession.getInstance().getMainController().isCriticalChannelCreated() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            List<NotificationChannel> myList = notificationManager.getNotificationChannels();

            for (int j =0; j<myList.size();j++) {
                if (myList.get(j).getId().equals(pushChannelId)) {
                    notificationManager.deleteNotificationChannel(myList.get(j).getId());
                }
            }

            String name = pushChannelName;
            String description = pushChannelDescription;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(pushChannelId, name, importance);
            mChannel.setDescription(description);
            mChannel.setBypassDnd(true);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{1000, 500, 1000, 500});
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setSound(defaultSoundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());

            notificationManager.createNotificationChannel(mChannel);

            AppSession.getInstance().getMainController().setCriticalChannelCreated(true);

        }

    }

    /**
     * Deletes every channel except the alarm and push channels. When either of those is missing,
     * it clears its created flag so the setup calls that initApp makes next will create it again.
     */
    public void cleanupNotificationChannels() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            List<NotificationChannel> myList = notificationManager.getNotificationChannels();
            boolean alarmChannelExists = false;
            boolean pushChannelExists = false;

            // keep only the alarm and push channels, delete all others
            for (int j=0; j<myList.size();j++) {

                if (myList.get(j).getId().equals(alarmChannelId)) {
                    alarmChannelExists = true;
                } else if (myList.get(j).getId().equals(pushChannelId)) {
                    pushChannelExists = true;
                } else {
                    notificationManager.deleteNotificationChannel(myList.get(j).getId());
                }

            }

            if (!pushChannelExists) AppSession.getInstance().getMainController().setCriticalChannelCreated(false);
            if (!alarmChannelExists) AppSession.getInstance().getMainController().setAlarmChannelCreated(false);

        }

    }

    /**
     * Removes this activity's handler from the service before unbinding, and does nothing when no
     * binding was made.
     */
    void unbindCommService()
    {
        if (bound) {
            service.removeHandler(handler);
            unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * Returns true only when startup may continue to the timer. The settings flag initializing is
     * set on entry and cleared on the policy-dialog and success paths, but it stays set when the
     * permission check returns false.
     */
    public boolean initApp(boolean checkLogin)
    {
        AppSession.getInstance().getMainController().initializing = Boolean.TRUE;
        // The first start only marks setup as done; no system is stored, so the first screen is the
        // configuration form.
        if (!AppSession.getInstance().getMainController().isSetupDone()) {
            AppSession.getInstance().getMainController().setSetupDone(true);
        }

        // Copies the NotificationClicked extra of the launching intent into the settings. Any
        // failure while reading the extras is swallowed so startup goes on.
        try {

            if (getIntent().hasExtra("NotificationClicked")) {

                Bundle extras = getIntent().getExtras();

                if (extras.containsKey("NotificationClicked")) {
                    String notifClick = extras.getString("NotificationClicked");
                    AppSession.getInstance().getMainController().removeNotificationSetting(notifClick);
                }
            }
        } catch (Exception e) {
        }

        // The check happens once per stored flag because the flag is set before asking. Without Do
        // Not Disturb policy access, it shows dialog 32 and returns false, so this pass starts no
        // receivers, service or timer.
        if (!AppSession.getInstance().getMainController().isChannelPolicyChecked()) {

            AppSession.getInstance().getMainController().setChannelPolicyChecked(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

                if (!notificationManager.isNotificationPolicyAccessGranted()) {

                    try {

                        // Changing the interruption filter without policy access throws a
                        // SecurityException, which the catch only logs.
                        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);

                    } catch (Exception e) {
                        Log.e("Notification", e.getMessage());
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    configureDialog(32, builder);
                    AlertDialog alert = builder.create();
                    alert.show();

                    AppSession.getInstance().getMainController().initializing = Boolean.FALSE;
                    return false;

                }
            }
        }

        // Registration failures are ignored; onDestroy likewise ignores failures when
        // unregistering.
        try {
            connectivityReceiver = new ConnectivityReceiver(MainBaseActivity.this);
            registerReceiver(connectivityReceiver, connectivityFilter);
        } catch(Exception ignored) {

        }

        try {
            notificationDeleteReceiver = new NotificationDeleteReceiver();
            registerReceiver(notificationDeleteReceiver, notificationDeleteFilter);
        } catch(Exception ignored) {

        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Starting the service in addition to binding it keeps the service running after this
        // activity unbinds, until exitApp calls stopService.
        startService(new Intent(this, CommService.class));

        // Cleanup must run before the two setup calls so that channels reported missing are
        // recreated in the same pass.
        cleanupNotificationChannels();
        setupAlarmChannel(checkLogin);
        setupPushChannel(checkLogin);

        // initState becomes 1 only here, so a pending permission request makes the next
        // pendingAction 33 pass call initApp again.
        if (checkNotificationPermission()) {

            initState=1;

            AppSession.getInstance().getMainController().initializing = Boolean.FALSE;

            return true;

        } else {
            return false;
        }
    }

    /**
     * Only records the requested next step; onResume, which runs after returning from the child,
     * performs it. A non-OK result leaves pendingAction unchanged, so onResume repeats the
     * previous step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // Reset on every result so that only action 1 can carry a true LogoutManually into the
        // system intent.
        logoutManually = false;

        if (resultCode == RESULT_OK) {

            pendingAction = intent.getIntExtra("ResultAction", 0);

            if (pendingAction == 16 ) {
                systemId = intent.getStringExtra("SystemID");

            } else if (pendingAction == 1 ) {
                    systemId = intent.getStringExtra("SystemID");
                    logoutManually = intent.getBooleanExtra("LogoutManually", false);

            } else if (pendingAction == 3) {
                systemId = intent.getStringExtra("SystemID");

            } else if (pendingAction == 4) {

                // sensorCount changes only when the new value is positive, while floorCount is
                // always overwritten and becomes -1 when the extra is absent. Example: HasSensors
                // 0 keeps the earlier sensorCount of 3, and a missing HasFloors sets floorCount to
                // -1.
                int sensors = intent.getIntExtra("HasSensors",-1);
                if (sensors > 0) {
                    sensorCount = sensors;
                }
                floorCount = intent.getIntExtra("HasFloors",-1);

            }
        }

    }

    /**
     * Called for the process-wide stop event. The null check skips the call while service has not
     * been assigned.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)

    public void onAppBackgrounded() {

        if (service != null) {

            service.onEnterBackground();

        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {

        if (service != null) {

            service.onEnterForeground();
        }
    }

    /**
     * Back exits the whole app: it stops CommService and removes the task instead of only
     * finishing this screen.
     */
    @Override
    public void onBackPressed()
    {
        exitApp();
    }

    /**
     * Binding starts before super.onCreate. pendingAction 33 makes the first onResume run
     * initialization.
     */
    @Override
    public void onCreate(Bundle savedState)
    {
        bindCommService();

        restored = savedState != null;

            super.onCreate(savedState);

            handler = new LoginMessageHandler(MainBaseActivity.this);
            activity = this;
            context = AppSession.getInstance().getContext();

            // Restored instances read INITIALIZED, which onSaveInstanceState always writes as 1,
            // so onResume skips initApp and only schedules the timer.
            if (savedState != null) {

                // initState bleibt im OnCreate erhalten
                initState = savedState.getInt("INITIALIZED");

                // initApp is skipped, so the receivers and the observer that the previous
                // instance unregistered in onDestroy are registered here again.
                try {
                    connectivityReceiver = new ConnectivityReceiver(MainBaseActivity.this);
                    registerReceiver(connectivityReceiver, connectivityFilter);
                } catch(Exception ignored) {

                }

                try {
                    notificationDeleteReceiver = new NotificationDeleteReceiver();
                    registerReceiver(notificationDeleteReceiver, notificationDeleteFilter);
                } catch(Exception ignored) {

                }

                ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

            }

            pendingAction = 33;

    }

    /**
     * Legacy dialog IDs map directly onto configureDialog codes.
     */
    @Override
    protected Dialog onCreateDialog(int n)
    {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        configureDialog(n,b);
        return b.create();
    }

    /**
     * Each teardown step has its own try block, so a failure, such as unregistering a receiver
     * that initApp never registered after returning early, does not skip the rest.
     * unbindCommService and super.onDestroy always run.
     */
    @Override
    public void onDestroy()
    {
        try {
            if (service != null) {

                service.setActivityDestroyed(true);
            }
        } catch ( Exception ignored ) {

        }

        try {
            unregisterReceiver(connectivityReceiver);
        } catch ( Exception ignored ) {

        }

        try {
            unregisterReceiver(notificationDeleteReceiver);
        } catch ( Exception ignored ) {

        }

        try {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        } catch ( Exception ignored ) {

        }

        unbindCommService();
        super.onDestroy();
    }

    /**
     * Only action 33 is reset to -1 here. Other actions keep their value until the next
     * onActivityResult.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (pendingAction == 33) {

            pendingAction = -1;

            // A non-zero initState short-circuits initApp, so restored or already initialized
            // instances go straight to the timer.
            if (initState != 0 || initApp(true)) {

                scheduleTimer();
            }
        }

        // Action 0 ends the app. The chain below still checks the remaining action codes in the
        // same call.
        if (pendingAction == 0) exitApp();


        // Each remaining code opens one screen for result. 15 runs launchSystemSetup, 4 opens
        // ControlActivity with the stored counts, 25 opens ClickableActivity, 16 and 1 open the
        // system intent with an empty UserCode or with the system ID and logout flag, and 2 and 3
        // open the selection intent with no extras or with the system ID.
        if (pendingAction == 15) {

            launchSystemSetup();
        } else if (pendingAction == 4) {

            {
                Intent a = new Intent(this, ControlActivity.class);
                Bundle b = new Bundle();

                b.putInt("HasSensors", sensorCount);
                b.putInt("HasFloors", floorCount);

                a.putExtras(b);

                startActivityForResult(a, 0);
            }
        } else if (pendingAction == 25) {

           {
                Intent a = new Intent(this, ClickableActivity.class);

                startActivityForResult(a,0);
            }

        } else if (pendingAction == 16) {

            Intent a = getSystemIntent();

            Bundle b = new Bundle();
            b.putString("UserCode", "");
            a.putExtras(b);
            startActivityForResult(a, 0);

        } else if (pendingAction == 1) {

            Intent a = getSystemIntent();
            Bundle b = new Bundle();

            b.putString("SystemID", systemId);
            b.putBoolean("LogoutManually", logoutManually);

            a.putExtras(b);
            startActivityForResult(a, 0);

        } else if (pendingAction == 2) {

            Intent a = getSelectionIntent();

            Bundle b = new Bundle();

            a.putExtras(b);

            startActivityForResult(a, 0);
        } else if (pendingAction == 3) {
            Intent a = getSelectionIntent();

            Bundle b = new Bundle();
            b.putString("SystemID", systemId);

            a.putExtras(b);

            startActivityForResult(a, 0);
        }
    }

    // Invoked when the activity may be temporarily destroyed, save the instance state here.
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Always writes 1, so a recreated instance treats initialization as done whether or not
        // initApp had finished.
        outState.putInt("INITIALIZED",1);

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

}
