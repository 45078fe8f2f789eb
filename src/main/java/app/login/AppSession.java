/*
 * Keeps one process-wide session that holds values set from outside (context, base URL, intent
 * factory, package name, language, comm service). It also hands out store and controller objects,
 * each built on first request and reused afterwards. The setters must run before the getters that
 * read them: getConnectivityManager needs the context, and getMainController takes the context,
 * base URL and intent factory when it builds the controller. Replacing the context with a
 * different object drops every cached store through clearCache, so the next getter builds a fresh
 * one, while the values set from outside stay as they were.
 */
package app.login;

import android.content.Context;
import android.net.ConnectivityManager;

import app.settings.AppSettings;
import app.settings.ConfigStore;
import app.settings.AlarmPlayer;
import app.settings.DeviceRegistry;
import app.settings.LogController;
import app.settings.ReadingCache;
import app.settings.SettingsManager;
import app.settings.WeatherRepository;
import com.mirazo.shared.Communication.CommService;
import com.mirazo.shared.Communication.ConnectionManager;

public class AppSession {
    /**
     * Static, so every caller in the process shares the single object that getInstance creates.
     */
    private static AppSession instance;
    private String baseUrl;
    private IntentFactory intentFactory;
    private String deviceId;
    private String packageName;
    private String language;
    private Context context;
    private ConnectivityManager connectivityManager;
    private AppSettings serverStore;
    private WeatherRepository userStore;
    private ConnectionManager communicationHelper;
    private DeviceRegistry settingsStore;
    private AlarmPlayer alarmStore;
    private ReadingCache zoneStore;
    private LogController inputStore;
    private SettingsManager mainController;
    private ConfigStore scheduleStore;
    private CommService commService;

    private AppSession() {
    }

    /**
     * Creates the session on the first call and returns that same object on every later call; the
     * constructor is private, so this is the only way to get one.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /**
     * Drops every lazily built store so the next getter rebuilds it against the current context.
     * Values set from outside (baseUrl, intentFactory, package name, language, commService) are kept.
     */
    private void clearCache() {
        communicationHelper = null;
        mainController = null;
        settingsStore = null;
        alarmStore = null;
        zoneStore = null;
        inputStore = null;
        serverStore = null;
        scheduleStore = null;
        userStore = null;
        connectivityManager = null;
    }

    /**
     * Each store getter follows the same pattern: build on the first call, or on the first call
     * after clearCache, then return the cached object.
     */
    public AlarmPlayer getAlarmStore() {
        if (alarmStore == null) {
            alarmStore = new AlarmPlayer();
        }
        return alarmStore;
    }

    /**
     * @return the baseUrl
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public DeviceRegistry getSettingsStore() {
        if (settingsStore == null)
            settingsStore = new DeviceRegistry();
        return settingsStore;
    }

    /**
     * @return the commService
     */
    public CommService getCommService() {
        return commService;
    }

    /**
     * @return the communication helper
     */
    public ConnectionManager getCommunicationHelper() {
        // Also dropped by clearCache, so a context change yields a new ConnectionManager on the
        // next call.
        if (communicationHelper == null) {
            communicationHelper = new ConnectionManager();
        }
        return communicationHelper;
    }

    public ConnectivityManager getConnectivityManager(){
        if (connectivityManager == null){
            // Needs a context set through setContext beforehand; with none, getContext returns
            // null and this call throws a NullPointerException.
            connectivityManager = (ConnectivityManager) AppSession.getInstance().getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    public ConfigStore getScheduleStore() {
        if (scheduleStore == null)
            scheduleStore = new ConfigStore();
        return scheduleStore;
    }

    public LogController getInputStore() {
        if (inputStore == null)
            inputStore = new LogController();
        return inputStore;
    }

    public IntentFactory getIntentFactory() {
        return intentFactory;
    }

    public String getPackageName() {
        return packageName;
    }

    public ReadingCache getZoneStore() {
        if (zoneStore == null)
            zoneStore = new ReadingCache();
        return zoneStore;
    }

    /**
     * The controller captures context, baseUrl and intentFactory once at creation, so later setter
     * calls do not reach an existing controller until clearCache drops it.
     */
    public SettingsManager getMainController() {
        // Any of context, base URL or intent factory not yet set is passed to the controller as
        // null.
        if (mainController == null)
            mainController = new SettingsManager(AppSession.getInstance().getContext(),
                    AppSession.getInstance().getBaseUrl(), AppSession.getInstance().getIntentFactory());
        return mainController;
    }

    public WeatherRepository getUserStore() {
        if (userStore == null)
            userStore = new WeatherRepository();
        return userStore;
    }

    public AppSettings getServerStore() {
        if (serverStore == null)
            serverStore = new AppSettings();
        return serverStore;
    }

    /**
     * @param baseUrl the baseUrl to set
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * @param commService the commService to set
     */
    public void setCommService(CommService commService) {
        this.commService = commService;
    }

    public void setContext(Context context) {
        // Example: with context A set and stores built, setContext(A) keeps them, while
        // setContext(B) stores B and clears the cache, so the next getAlarmStore returns a new
        // AlarmPlayer. Passing null while a context is set also clears the cache.
        if ((this.context == null) || (context == this.context)) {
            this.context = context;
        } else {
            this.context = context;
            clearCache();
        }

    }

    /**
     * @param language the language to set
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setIntentFactory(IntentFactory intentFactory) {
        this.intentFactory = intentFactory;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
