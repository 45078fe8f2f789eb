/*
 * Holds the logged-in session's settings and site state, and fronts stored preferences, files in
 * the app's files directory and drawer menu navigation. Nearly every preference getter and setter
 * builds a Bundle with a numeric PreferencesAction and optional PreferencesActionPara1/Para2
 * values. It passes that Bundle to prefsProvider.handleAction together with a store name (the user
 * code, "Settings", a notifications store or a site title), and getters read
 * PreferencesActionResult from the returned Bundle. The file helpers keep only the last path
 * component and resolve it under getFilesDir. buildMenuTitles fills menuIds in step with the
 * titles it returns, and showMenuFragment later maps a drawer position back through the main
 * controller's menuIds, so titles must be built before positions are dispatched.
 */
package app.settings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.login.AlarmResourceIds;
import app.login.AlarmsFragment;
import app.login.AppSession;
import app.login.AreaListFragment;
import app.login.FloorsFragment;
import app.login.IntentFactory;
import app.login.SensorListFragment;
import app.login.ServiceFragment;
import app.login.SpecialDaysFragment;
import app.login.StringResources;
import app.login.TerminalLogFragment;
import app.login.TimeProfileListFragment;

import com.mirazo.shared.CameraListFragment;
import com.mirazo.shared.ControlActivity;
import com.mirazo.shared.LogsFragment;
import com.mirazo.shared.UserListFragment;

import rpc.CryptoHelper;
import rpc.SecurityLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;

public class SettingsManager
{
    public SystemData config;

    /**
     * Set by the constructor and may be null there; getContext then fills it lazily from the
     * session.
     */
    private Context appContext;

    private CryptoHelper crypto;

    /**
     * Every preference read and write in this class goes through this handler, selected by action
     * number and store name.
     */
    public PreferenceActionHandler prefsProvider = new PreferenceActionHandler();

    /**
     * Store name for per-user preferences: the registration id, the stored app version and the
     * selected system id.
     */
    private String userCode;

    private String sessionToken;

    private String regId;

    /**
     * getSavedPassword also returns this value, so setting the device key also changes what a
     * retry reads as the password.
     */
    private String deviceKey;

    /**
     * Initialized to empty so getSavedCode and getSavedUsername return "" rather than null before
     * anything is saved.
     */
    private String savedCode = "";

    private String savedUsername = "";

    public HeaderRecord loginReply = new HeaderRecord();

    /**
     * Its count and mode fields decide whether the time profile, special day and users entries
     * appear in buildMenuTitles.
     */
    public EventDetail siteInfo = new EventDetail();

    /**
     * Feature codes tested through hasCode gate menu entries; hasSpecial alone gates the service
     * and terminal entries.
     */
    public ItemInfo featureSet = new ItemInfo();

    /**
     * A value of zero hides the matching floors, cameras or sensors entry in buildMenuTitles.
     */
    public int floorCount, cameraCount, sensorCount;

    public Boolean demoMode;

    public StatusCache statusCache = new StatusCache();

    /**
     * Raw list of Integer screen ids; entry i is the screen shown for drawer position i of the
     * last buildMenuTitles result.
     */
    public ArrayList menuIds = new ArrayList();
    public ArrayList tabList = new ArrayList();

    private Fragment currentFragment = null;

    public ControlActivity activity;
    private IntentFactory callback;

    public Boolean remoteEnabled;

    public Boolean initializing, pushRegistered;

    /**
     * Creates and initializes its own CryptoHelper; context may be null, since getContext resolves
     * it when first needed.
     */
    public SettingsManager(Context context, String uc, IntentFactory cb) {
        appContext = context;
        crypto = new CryptoHelper();
        crypto.init();
        userCode = uc;

        callback = cb;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * Reads the registration id that saveRegId persisted under the user code, unlike getRegId,
     * which returns only the in-memory field.
     */
    public String getStoredRegId() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 20);
        bpref = prefsProvider.handleAction(getContext(), userCode, bpref);
        return bpref.getString("PreferencesActionResult");
    }

    /**
     * Takes an explicit context, so it works with whatever context the caller has rather than
     * going through getContext.
     */
    public int getBadgeCount(Context context) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 24);
        bpref = prefsProvider.handleAction(context, "Settings", bpref);
        return bpref.getInt("PreferencesActionResult");
    }

    /**
     * Looks up one value by key in the notifications store; pairs are written by
     * saveNotificationPair and deleted by removeNotificationSetting.
     */
    public String getNotificationSetting(Context context, String key) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 28);
        bpref.putString("PreferencesActionPara1", key);
        bpref = prefsProvider.handleAction(context, "com.mirazo.notifications", bpref);
        return bpref.getString("PreferencesActionResult");
    }

    public boolean isPushSummary(Context context) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 27);
        bpref = prefsProvider.handleAction(context, "Settings", bpref);
        return bpref.getBoolean("PreferencesActionResult");
    }

    /**
     * Returns the version code that saveRegId stored next to the registration id.
     */
    public int getStoredAppVersion() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 22);
        bpref = prefsProvider.handleAction(getContext(), userCode, bpref);
        return bpref.getInt("PreferencesActionResult");
    }

    public String getSelectedSystemId() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 13);
        bpref = prefsProvider.handleAction(getContext(), userCode, bpref);
        return bpref.getString("PreferencesActionResult");
    }

    public boolean isShowMapsFirst() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 4);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getBoolean("PreferencesActionResult");
    }

    /**
     * Unlike getVersionCode, a missing package here becomes a RuntimeException instead of a 0
     * result.
     */
    private static int readVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public Uri getAlarmSoundUri(boolean force) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getDefaultNotificationSound();
        }
        else {
            return force || getStoredSoundUri(getContext()).length() == 0 ? Uri.parse(getAlarmResourceUri())
                    : Uri.parse(getStoredSoundUri(getContext()));
        }
    }

    public String getStoredSoundTitle() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 6);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getString("PreferencesActionResult");
    }

    public String getStoredSoundUri(Context context) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 8);
        bpref = prefsProvider.handleAction(context, "Settings", bpref);
        return bpref.getString("PreferencesActionResult");
    }

    public String getRegId() {
        return regId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * Returns 0 when the package info cannot be found, after printing the stack trace.
     */
    public int getVersionCode() {
        int v = 0;
        try {
            v = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return v;
    }

    /**
     * For example, versionName 2.1 with versionCode 57 gives "V2.1 Build 57"; the result is an
     * empty string if the lookup fails.
     */
    public String getVersionLabel() {
        String appInfo = "";
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            appInfo = "V" + pInfo.versionName + " Build " + String.valueOf(pInfo.versionCode);
        }
        catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return appInfo;
    }

    public boolean hasBadgeCount(Context context) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 23);
        bpref = prefsProvider.handleAction(context, "Settings", bpref);
        return bpref.getBoolean("PreferencesActionResult");
    }

    public boolean isServiceEnabled() {
        return featureSet.hasSpecial;
    }

    /**
     * Requires both feature code 8 and a positive siteInfo.count.
     */
    public boolean hasSpecialDays() {
        return featureSet.hasCode(8) && siteInfo.count > 0;
    }

    public boolean hasTimeProfiles() {
        return featureSet.hasCode(7) && siteInfo.count > 0;
    }

    /**
     * Requires feature code 5 and siteInfo.mode equal to 0.
     */
    public boolean hasUsersMenu() {
        return featureSet.hasCode(5) && siteInfo.mode == 0 ;
    }

    /**
     * The alarms, areas, logs and logout entries always appear; the others depend on counts and
     * features. Ids are not positions: with no floors, sensors or cameras and no optional
     * features, the titles are alarms, areas, logs and logout with ids 0, 1, 9 and 11, so position
     * 2 maps to id 9.
     */
    public String[] buildMenuTitles() {
        ArrayList menuTitles = new ArrayList();
        // The old list is replaced rather than cleared, so any other reference to it keeps the
        // previous ids.
        menuIds = new ArrayList();
        menuTitles.add(getContext().getResources().getString(StringResources.menu_title_alarms));
        menuIds.add(0);

        menuTitles.add(getContext().getResources().getString(StringResources.menu_title_areas));
        menuIds.add(1);

        if (floorCount > 0) {
            menuTitles.add(getContext().getResources().getString(StringResources.menu_title_floors));
            menuIds.add(2);
        }

        if (sensorCount > 0) {
            menuTitles.add(getContext().getResources().getString(StringResources.menu_title_sensors));
            menuIds.add(3);
        }

        if (cameraCount > 0) {
            menuTitles.add(getContext().getResources().getString(StringResources.menu_title_cameras));
            menuIds.add(4);
        }

        if (hasUsersMenu()) {
            menuTitles.add(getContext().getResources().getString(StringResources.menu_title_users));
            menuIds.add(5);
        }

        if (hasTimeProfiles()) {
            menuTitles.add(getContext().getResources().getString(StringResources.menu_title_timeProfiles));
            menuIds.add(6);
        }

        if (hasSpecialDays()) {
            menuTitles.add(getContext().getResources().getString(StringResources.menu_title_specialDays));
            menuIds.add(7);
        }

        menuTitles.add(getContext().getResources().getString(StringResources.menu_title_logs));
        menuIds.add(9);

        // The service feature adds two entries at once, the service screen (id 8) and the system
        // terminal (id 10).
        if (isServiceEnabled()) {
            menuTitles.add(getContext().getResources().getString(StringResources.menu_title_service));
            menuIds.add(8);
            menuTitles.add(getContext().getResources().getString(StringResources.title_system_terminal));
            menuIds.add(10);
        }

        menuTitles.add(getContext().getResources().getString(StringResources.menu_title_logout));
        menuIds.add(11);

        return (String[])menuTitles.toArray(new String[0]);
    }

    public void setAreaListOrder(int order) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 9);
        bpref.putInt("PreferencesActionPara1", order);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    public void setAutostart(boolean autostart) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 3);
        bpref.putBoolean("PreferencesActionPara1", autostart);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    public void setSetupDone(boolean f) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 12);
        bpref.putBoolean("PreferencesActionPara1", f);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    /**
     * The config is serialized into a store named by config.title, so the title has to be set
     * before saving. A null context falls back to getContext.
     */
    public void saveSiteConfig(Context context, SystemData config) {
        if (context == null) {
            context = getContext();
        }

        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 17);
        bpref.putSerializable("PreferencesActionPara1", config);
        prefsProvider.handleAction(context, config.title, bpref);
    }

    public void setAlarmChannelCreated(boolean created) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 36);
        bpref.putBoolean("PreferencesActionPara1", created);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    /**
     * Compares the hex MD5 from computeFileMd5 with hash by exact string equality; a file that
     * cannot be read gives false.
     */
    public boolean checkFileHash(String filePath, String hash) {
        String localHash = computeFileMd5(filePath);
        return localHash != null && localHash.equals(hash);
    }

    public void setCriticalChannelCreated(boolean created) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 34);
        bpref.putBoolean("PreferencesActionPara1", created);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    /**
     * For example, "a/b/c.txt" checks only c.txt directly under the files directory.
     */
    public boolean fileExists(String filePath) {
        // We have to normalize the local path to everthing from "files".
        File name = new File(filePath);
        name = new File(getContext().getFilesDir(), name.getName());
        return name.exists();
    }

    public void setChannelPolicyChecked(boolean checked) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 32);
        bpref.putBoolean("PreferencesActionPara1", checked);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    /**
     * Reads the file in 1024-byte chunks into an MD5 digest and returns it as hex. The result is
     * null when the file cannot be opened or read, or when closing the stream fails; a null path
     * is treated as empty.
     */
    public String computeFileMd5(String filePath) {
        if (filePath == null) {
            filePath = "";
        }

        // We have to normalize the local path to everthing from "files".
        File name = new File(filePath);
        name = new File(getContext().getFilesDir(), name.getName());

        InputStream is = null;
        String hashResult = null;

        try {
            String filename = name.getPath();

            is = new FileInputStream(name.getPath());
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            // The loop stops after read returns -1 at end of stream; reads that return no bytes
            // are skipped by the > 0 check.
            while (numRead != -1) {
                numRead = is.read(buffer);
                if (numRead > 0) {
                    digest.update(buffer, 0, numRead);
                }
            }
            byte[] md5Bytes = digest.digest();
            hashResult = ByteConverter.bytesToHex(md5Bytes);
        }
        catch (Exception exp) {
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (Exception exp2) {
                    hashResult = null;
                }
            }
        }

        return hashResult;
    }

    public void setBadgeCount(Context context, int count) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 25);
        bpref.putInt("PreferencesActionPara1", count);
        prefsProvider.handleAction(context, "Settings", bpref);
    }

    /**
     * Returns an empty array when the file is missing or an IOException occurs; otherwise the
     * array is sized from the file's length and filled by a single read.
     */
    public char[] readFileChars(String name) {
        char[] data = new char[0];

        File f = new File(name);
        f = new File(getContext().getFilesDir(), f.getName());
        FileReader reader;
        try {
            if (f.exists()) {
                reader = new FileReader(f);
                data = new char[(int)f.length()];
                reader.read(data);
                reader.close();
            }
        }
        catch (IOException e) {
        }
        return data;
    }

    public void saveNotificationPair(Context context, String key, String value) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 29);
        bpref.putString("PreferencesActionPara1", key);
        bpref.putString("PreferencesActionPara2", value);
        prefsProvider.handleAction(context, "com.mirazo.notifications", bpref);
    }

    /**
     * Overwrites any existing file of the same base name; returns false when opening or writing
     * throws an IOException.
     */
    public boolean writeFileChars(String name, char[] data) {
        Boolean rc;
        File f = new File(name);
        f = new File(getContext().getFilesDir(), f.getName());
        try {
            FileWriter writer = new FileWriter(f);
            writer.write(data);
            writer.flush();
            writer.close();
            rc = true;
        }
        catch (IOException e) {
            rc = false;
        }

        return rc;
    }

    public void setPushSummary(boolean summary) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 26);
        bpref.putBoolean("PreferencesActionPara1", summary);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    /**
     * The target path is the files directory joined with the base name by "/", so directories in
     * name are dropped.
     */
    public boolean writeFileBytes(String name, byte[] data) {
        Boolean rc;
        File f = new File(name);
        try {
            // We need to reformt the name
            FileOutputStream fos = new FileOutputStream(getContext().getFilesDir() + "/" + f.getName());
            fos.write(data);
            fos.close();
            rc = true;
        }
        catch (IOException e) {
            rc = false;
        }
        return rc;
    }

    /**
     * Stores the id together with the currently installed versionCode under the user code store;
     * getStoredRegId and getStoredAppVersion read them back.
     */
    public void saveRegId(String id) {
        int appVersion = getRegisteredVersion();
        Log.i("AlarmClientApp", "Saving regId on app version " + appVersion);

        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 21);
        bpref.putString("PreferencesActionPara1", id);
        bpref.putInt("PreferencesActionPara2", appVersion);
        prefsProvider.handleAction(getContext(), userCode, bpref);
    }

    /**
     * Builds a fixed demo site, saves it and marks setup as done. When the new SystemData has an
     * empty title, the title becomes the saved timestamp zero-padded to eight digits, so 1234
     * gives "00001234" and becomes the store name used by saveSiteConfig.
     */
    public void applyDemoConfig(String locationCode) {
        SystemData config = new SystemData();

        if (config.title.length() == 0) {
            config.title = String.format("%08d", getSavedTimestamp());
        }

        config.name = locationCode;
        config.location = "1000";
        config.model = "demo.alarmhub.example";
        config.serial = "10.10.12.90";
        config.enabled = false;
        config.legacy = false;
        config.key = "20336";
        config.version = "500";
        config.altTag = "";
        config.tag = "";
        config.note = "1239";
        config.level = SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE;
        config.hidden = false;
        config.extra = "";

        saveSiteConfig(getContext(), config);
        setSetupDone(true);
    }

    public String getAndroidId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Any exception from the preference write is swallowed, so a failed save is silent.
     */
    public void setSelectedSystemId(String systemId) {
        try {
            Bundle bpref = new Bundle();
            bpref.putInt("PreferencesAction", 14);
            bpref.putString("PreferencesActionPara1", systemId);
            prefsProvider.handleAction(getContext(), userCode, bpref);
        }
        catch (Exception e) {
        }
    }

    /**
     * With non-empty siteInfo.notes, the notes are split on spaces and the first token is skipped.
     * Each further number n makes the region keyed "n,000" in the schedule store's keysC map
     * visible; for example, notes "x 3 12" shows "3,000" and "12,000". A non-numeric token throws
     * NumberFormatException. Empty notes make every region visible. This method only ever sets
     * visible to true.
     */
    public void applyMonitorFilter() {
        if (siteInfo.notes.length() > 0) {
            String[] filters = siteInfo.notes.split(" ");
            for (int i = 1; i < filters.length; i++) {
                String midd = String.format("%d,000", Integer.valueOf(filters[i]));
                RegionShape region = (RegionShape)AppSession.getInstance().getScheduleStore().keysC.get(midd);
                if (region != null) {
                    region.visible = true;
                }
            }
        }
        else {
            // Make all visible
            Iterator<RegionShape> iter = (Iterator<RegionShape>)AppSession.getInstance().getScheduleStore().keysC.values().iterator();
            while (iter.hasNext()) {
                RegionShape region = iter.next();
                region.visible = true;
            }
        }
    }

    public void setShowMapsFirst(boolean f) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 5);
        bpref.putBoolean("PreferencesActionPara1", f);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    /**
     * The title is used both as the parameter and as the store name, matching how saveSiteConfig
     * stored it.
     */
    public void removeConfig(SystemData config) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 18);
        bpref.putString("PreferencesActionPara1", config.title);
        prefsProvider.handleAction(getContext(), config.title, bpref);
    }

    /**
     * Saves the URI and title as a pair; they are read back by getStoredSoundUri and
     * getStoredSoundTitle.
     */
    public void saveSound(String soundUri, String soundTitle) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 7);
        bpref.putString("PreferencesActionPara1", soundUri);
        bpref.putString("PreferencesActionPara2", soundTitle);
        prefsProvider.handleAction(getContext(), "Settings", bpref);
    }

    public void removeNotificationSetting(String id) {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 30);
        bpref.putString("PreferencesActionPara1", id);
        prefsProvider.handleAction(getContext(), "com.mirazo.notifications", bpref);
    }

    /**
     * Maps position to a screen id through the main controller's menuIds, creates the matching
     * fragment and replaces the contents of containerId with it; id 10 starts the terminal
     * activity for a result instead.
     */
    public void showMenuFragment(FragmentManager manager, int containerId, int position) {
        Bundle args = new Bundle();

        // position must lie within the list built by buildMenuTitles, or get throws
        // IndexOutOfBoundsException.
        switch (((Integer)AppSession.getInstance().getMainController().menuIds.get(position))) {
            case 0:
                currentFragment = new AlarmsFragment();
                break;

            case 2:
                currentFragment = new FloorsFragment();
                break;

            case 6:
                currentFragment = new TimeProfileListFragment();
                break;

            case 1:
                currentFragment = new AreaListFragment();
                break;

            case 9:
                currentFragment = new LogsFragment();
                break;

            case 5:
                currentFragment = new UserListFragment();
                break;

            case 3:
                currentFragment = new SensorListFragment();
                break;

            case 8:
                currentFragment = new ServiceFragment();
                break;

            case 7:
                currentFragment = new SpecialDaysFragment();
                break;

            case 4:
                currentFragment = new CameraListFragment();
                break;

            case 10:
                activity.startActivityForResult(new android.content.Intent(activity, com.mirazo.shared.TerminalActivity.class), 0);
                break;
        }

        if (currentFragment != null) {
            currentFragment.setArguments(args);
            // Runs queued transactions first so that this replace is applied after them.
            manager.executePendingTransactions();
            manager.beginTransaction().replace(containerId, currentFragment).commit();
        }
    }

    public void setSessionToken(String token) {
        sessionToken = token;
    }

    public int getAreaListOrder() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 10);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getInt("PreferencesActionResult");
    }

    public void setRegId(String id) {
        regId = id;
    }

    public boolean isAutostart() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 2);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getBoolean("PreferencesActionResult");
    }

    public void setDeviceKey(String newKey) {
        deviceKey = newKey;
    }

    /**
     * CommService.saveCredentials passes the user code, the login name and the login password in
     * its password, server host and device key slots; these three read them back for a retry.
     */
    public void setSavedCode(String code) {
        savedCode = code;
    }

    public void setSavedUsername(String username) {
        savedUsername = username;
    }

    public String getSavedCode() {
        return savedCode;
    }

    public String getSavedUsername() {
        return savedUsername;
    }

    public String getSavedPassword() {
        return deviceKey;
    }

    /**
     * Auto-logout with no screen listening: the session is closed with a logout.
     */
    public void handleAutoLogout() {
        AppSession.getInstance().getCommService().closeCommunication(true);
    }

    public boolean isSetupDone() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 11);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getBoolean("PreferencesActionResult");
    }

    public boolean isFeatureEnabled(int code) {
        return featureSet.hasCode(code);
    }

    /**
     * An empty title returns null without touching preferences; otherwise this reads the
     * SystemData that saveSiteConfig stored under that title.
     */
    public SystemData loadSavedConfig(Context context, String siteTitle) {
        SystemData data = null;
        if (siteTitle.length() > 0) {
            Bundle bpref = new Bundle();
            bpref.putInt("PreferencesAction", 16);
            bpref.putString("PreferencesActionPara1", siteTitle);
            bpref = prefsProvider.handleAction(context, siteTitle, bpref);
            data = (SystemData)bpref.get("PreferencesActionResult");
        }
        return data;
    }

    /**
     * The store returns all titles joined by the control character with code 3, and this splits
     * them back apart; any exception, such as a null result, leaves the empty array.
     */
    public String[] loadConfigList() {
        String kv = "";
        String [] titles = {};

        try {
            Bundle bpref = new Bundle();
            bpref.putInt("PreferencesAction", 15);
            bpref = prefsProvider.handleAction(getContext(), "ConfigList", bpref);
            kv = bpref.getString("PreferencesActionResult");
            titles = kv.split(Character.toString((char)3));
        }
        catch (Exception exp) {
        }
        return titles;
    }

    /**
     * Falls back to the session's context when none was given, and caches it for later calls.
     */
    public Context getContext() {
        if (appContext == null) {
            appContext = AppSession.getInstance().getContext();
        }

        return appContext;
    }

    /**
     * Reports the installed versionCode and throws a RuntimeException if the package cannot be
     * found.
     */
    public int getRegisteredVersion() {
        return readVersionCode(getContext());
    }

    public String getAlarmResourceUri() {
        return "android.resource://" + getContext().getPackageName() + "/" + AlarmResourceIds.alarm;
    }

    public IntentFactory getCallback() {
        return callback;
    }

    /**
     * Used by applyDemoConfig to name a demo site that has no title.
     */
    public long getSavedTimestamp() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 19);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getLong("PreferencesActionResult");
    }

    /**
     * Reads the flag written by setAlarmChannelCreated.
     */
    public boolean isAlarmChannelCreated() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 35);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getBoolean("PreferencesActionResult");
    }

    /**
     * Reads the flag written by setCriticalChannelCreated.
     */
    public boolean isCriticalChannelCreated() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 33);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getBoolean("PreferencesActionResult");
    }

    /**
     * Reads the flag written by setChannelPolicyChecked.
     */
    public boolean isChannelPolicyChecked() {
        Bundle bpref = new Bundle();
        bpref.putInt("PreferencesAction", 31);
        bpref = prefsProvider.handleAction(getContext(), "Settings", bpref);
        return bpref.getBoolean("PreferencesActionResult");
    }

    /**
     * Takes the sound of the first channel the NotificationManager returns. Null results below
     * Android O, when there are no channels (the get(0) exception is swallowed), or on any other
     * failure.
     */
    public Uri getDefaultNotificationSound() {
        Uri defaultUriTone = null;

        try {
            NotificationManager mgr = (NotificationManager)getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = mgr.getNotificationChannels().get(0);

                defaultUriTone = notificationChannel.getSound();
            }
        }
        catch (Exception exp) {
        }

        return defaultUriTone;
    }
}
