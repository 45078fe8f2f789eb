/*
 * Bound Android service that links the screens to the connection helper held by AppSession. Most
 * request methods forward their arguments to that helper, and the getters hand out the session
 * stores' own maps and lists. The notify methods put a code in arg1, sometimes a second code in
 * arg2 and a store object in obj, then broadcast the message through dispatchMessage to every
 * registered Handler. onCreate must run first, because it creates the handler list. A session goes
 * through openConnection (which resets the close flags and reports the chosen host), onConnected,
 * notifyLoginResponse (which starts the auto-logout timer), and finally closeCommunication or
 * shutdownCommunication.
 */
package com.mirazo.shared.Communication;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import app.login.AppSession;
import app.login.StringResources;

import app.settings.ConfigRecord;
import app.settings.AreaState;
import app.settings.InputListItem;
import app.settings.Observation;

import rpc.CommBinder;
import rpc.Logger;
import rpc.SecurityLevel;

public class CommService extends Service {
    /**
     * onBind returns this same binder for every bind request, so all clients share one binder that
     * wraps this service.
     */
    private final IBinder binder = new CommBinder(this);
    private int state;

    /**
     * Set by openConnection only when connectionType is positive: true for the internal host,
     * false for the external one. On a failed open it keeps its previous value. isIntern reads it.
     */
    private boolean intern;
    private Timer lifeSignTimer = null;
    private Timer pollTimer;
    private TimerTask pollTask;
    /**
     * A new Timer is made on each start because a cancelled java.util.Timer cannot schedule again.
     * stopAutoLogoutTimer cancels it but leaves the reference set.
     */
    private Timer autoLogoutTimer = null;

    /**
     * Reset to 5 when the life-sign timer starts, on each life-sign response, and by
     * resetLifeSignCounter.
     */
    int lifeSignCounter;
    int retries;

    /**
     * While true, each poll tick reaches the helper (see PollRunnable). requestRefresh sets it
     * when the helper is already connected, and openConnection clears it.
     */
    boolean resumePending;
    private Timer closeTimer = null;
    /**
     * Raised by closeCommunication(true) before the logout is sent, and cleared by openConnection.
     * AutoLogoutTask skips its message while it is set, and closeCommunication(false) then does no
     * teardown.
     */
    boolean logoutSent;
    /**
     * closing is set when closeCommunication starts, and closed is set by shutdownCommunication.
     * Either one blocks another close and a new auto-logout timer until openConnection clears
     * both.
     */
    private boolean closing;
    private boolean closed;
    private boolean restartRequested;
    private String userId = "";
    private String password = "";
    private String serverHost = "";
    private String deviceKey = "";

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the service. PollTask posts onto it, so poll work runs there instead of on the
     * Timer thread.
     */
    final Handler mainHandler = new Handler();
    /**
     * Registered UI handlers. The list is created in onCreate, so addHandler, removeHandler and
     * dispatchMessage require onCreate to have run.
     */
    private ArrayList handlers;

    public CommService() {
        this.state = StringResources.local_service_started;
    }

    /**
     * Restarts the one-shot auto-logout countdown. The old timer is cancelled first, then the
     * login reply's duration in seconds is turned into milliseconds; for example, 300 gives 300000
     * ms, after which AutoLogoutTask fires. A duration of 0 or less starts no timer, and neither
     * does a product so large that the int wraps negative. Nothing starts while the service is
     * closing or closed.
     */
    private void startAutoLogoutTimer() {
        stopAutoLogoutTimer();
        int timeoutMillis = AppSession.getInstance().getMainController().loginReply.duration * 1000;
        if (timeoutMillis > 0 && !closed && !closing) {
            this.autoLogoutTimer = new Timer();
            AutoLogoutTask task = new AutoLogoutTask(this);
            this.autoLogoutTimer.schedule(task, (long)timeoutMillis);
            Logger.log("Autologout time", String.valueOf(timeoutMillis));
            Logger.log(this.autoLogoutTimer.toString(), "AutoLogout Timer started");
        }

    }

    /**
     * Cancels without clearing the field. A second cancel on the same Timer has no effect, so
     * repeated calls do no harm.
     */
    private void stopAutoLogoutTimer() {
        if (this.autoLogoutTimer != null) {
            Logger.log(this.autoLogoutTimer.toString(), "Autologout Timer Canceled");
            this.autoLogoutTimer.cancel();
        }

    }

    public void notifyReconnecting() {
        Message message = Message.obtain();
        message.arg1 = 1004;
        this.dispatchMessage(message);
    }

    /**
     * Like the other request, send and delete methods here that only forward, it passes the
     * arguments to the connection helper unchanged. Anything the helper sends, and any failure,
     * stays with the helper.
     */
    public void sendCommand(int command, int value, String text) {
        AppSession.getInstance().getCommunicationHelper().sendCommand(command, value, text);
    }

    public void setServiceMode(int mode) {
        AppSession.getInstance().getCommunicationHelper().setServiceMode(mode);
    }

    protected void notifyLoginDone() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_LOGIN_DONE;
        this.dispatchMessage(message);
    }

    public SecurityLevel getSecurityLevel() {
        return AppSession.getInstance().getCommunicationHelper().getSecurityLevel();
    }

    protected void notifyAlarm() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_ALARM;
        this.dispatchMessage(message);
    }

    public int getSensorCount() {
        return AppSession.getInstance().getZoneStore().size();
    }

    /**
     * Assigns a fresh Timer without touching the one already in the field; stopLifeSignTimer or
     * closeCommunication cancel the current one. The first LifeSignTask run comes 11 s after this
     * call, then every 11 s.
     */
    public void startLifeSignTimer() {
        Logger.log("Start Timer Lifesign", "");
        this.lifeSignTimer = new Timer();
        LifeSignTask task = new LifeSignTask(this);
        this.lifeSignTimer.schedule(task, 11000L, 11000L);
        this.lifeSignCounter = 5;
    }

    protected void notifyAreaActions() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_AREA_ACTIONS;
        message.obj = AppSession.getInstance().getSettingsStore().statusMessage;
        this.dispatchMessage(message);
    }

    public void requestSensors(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().requestSensors(from, to);
    }

    public void startPolling() {
        // Both branches end with a new Timer. The else branch first cancels the running one, so
        // this method never leaves two poll schedules active.
        if (this.pollTimer == null) {
            this.pollTimer = new Timer();
        } else {
            this.stopPolling();
            this.pollTimer = new Timer();
        }

        // The PollTask fires at once and then every 6 s. Its polls do nothing until resumePending
        // is true.
        this.pollTask = new PollTask(this);
        this.pollTimer.schedule(this.pollTask, 0L, 6000L);
    }

    protected void notifyRights() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_RIGHTS;
        this.dispatchMessage(message);
    }

    /**
     * Returns the zone store's own map object, not a copy, as the other map and list getters here
     * do. Changes made by the caller or the store are therefore seen by both.
     */
    public HashMap getSensorMap() {
        return AppSession.getInstance().getZoneStore().displayByKey;
    }

    public void stopAlarmSound() {
        AppSession.getInstance().getAlarmStore().setActive(false);
    }

    /**
     * Unlike most notify methods, obj is the AreaState passed in rather than a store field.
     */
    protected void notifyAreaState(AreaState header) {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_AREA_STATE;
        message.obj = header;
        this.dispatchMessage(message);
    }

    public void requestRights() {
        AppSession.getInstance().getCommunicationHelper().requestRights();
    }

    protected void notifyAreasDone() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_AREAS_DONE;
        this.dispatchMessage(message);
    }

    public void requestSpecialDay(int day) {
        AppSession.getInstance().getCommunicationHelper().requestSpecialDay(day);
    }

    /**
     * Cancels but keeps the reference. startLifeSignTimer always makes a new Timer, so a cancelled
     * one is never scheduled again.
     */
    public void stopLifeSignTimer() {
        Logger.log("Stop Timer Lifesign", "");
        if (this.lifeSignTimer != null) {
            this.lifeSignTimer.cancel();
        }

    }

    public void notifyBadgeNumberChanged() {
        Logger.log("PUSH", "BadgeNumberChanged");
        Message message = Message.obtain();
        message.arg1 = 1013;
        this.dispatchMessage(message);
    }

    public HashMap getSpecialDayMap() {
        return AppSession.getInstance().getUserStore().specialDaysById;
    }

    /**
     * Clearing the field sends the next startPolling into its first branch.
     */
    public void stopPolling() {
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }

    }

    public void sendRecordUpdate(int id, int type, int value, int index, int flags) {
        AppSession.getInstance().getCommunicationHelper().sendRecordUpdate(id, type, value, index, flags);
    }

    public void requestSpecialDays() {
        AppSession.getInstance().getCommunicationHelper().requestSpecialDays();
    }

    protected void notifySystemStatus() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_SYSTEM_STATUS;
        message.obj = AppSession.getInstance().getMainController().siteInfo;
        this.dispatchMessage(message);
    }

    public void sendExtendedCommand(int command, int id, int type, int value, String text, String extra) {
        AppSession.getInstance().getCommunicationHelper().sendExtendedCommand(command, id, type, value, text, extra);
    }

    public HashMap getNameTranslations() {
        return AppSession.getInstance().getSettingsStore().nameTranslations;
    }

    protected void notifyTerminal() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_TERMINAL;
        message.obj = AppSession.getInstance().getSettingsStore().recentRecords;
        this.dispatchMessage(message);
    }

    public void sendPayload(ConfigRecord record) {
        AppSession.getInstance().getCommunicationHelper().sendPayload(record);
    }

    /**
     * Decides which flag to raise from the helper's connected state before asking for the refresh.
     * When connected, resumePending lets the running poll timer start reaching the helper;
     * otherwise restartRequested is recorded. The helper's requestRefresh is called in both cases.
     */
    public void requestRefresh() {
        if (AppSession.getInstance().getCommunicationHelper().connected) {
            this.resumePending = true;
        } else {
            this.restartRequested = true;
        }

        AppSession.getInstance().getCommunicationHelper().requestRefresh();
    }

    public void resetLifeSignCounter() {
        this.lifeSignCounter = 5;
    }

    protected void notifyUserResult() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_USER_RESULT;
        message.obj = AppSession.getInstance().getServerStore().profile;
        this.dispatchMessage(message);
    }

    public void requestAccessTimes(int profile) {
        AppSession.getInstance().getCommunicationHelper().requestAccessTimes(profile);
    }

    public int getStatusForIndex(int index) {
        return AppSession.getInstance().getSettingsStore().resolveInput(index);
    }

    public boolean isFileValid(int index) {
        return AppSession.getInstance().getScheduleStore().check(index);
    }

    public HashMap getTimeProfileMap() {
        return AppSession.getInstance().getUserStore().timeProfilesById;
    }

    /**
     * Called on user interaction. Restarting the timer moves the auto-logout a full duration away
     * from now; with 300 s, any activity gives another 300 s. It has no effect once closing or
     * closed.
     */
    public void resetAutoLogout() {
        Logger.log("UserInteraction", "");
        this.startAutoLogoutTimer();
    }

    /**
     * Empties the same list that getTerminalLines returns and notifyTerminal sends as obj, so
     * anyone holding that list sees it empty.
     */
    public void clearTerminalLines() {
        AppSession.getInstance().getSettingsStore().recentRecords.clear();
    }

    public void requestTimeProfiles() {
        AppSession.getInstance().getCommunicationHelper().requestTimeProfiles();
    }

    protected void notifyProfile() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_PROFILE;
        this.dispatchMessage(message);
    }

    /**
     * Runs at most once between two openConnection calls, because closing is set at the start and
     * only openConnection clears it. If sendLogout is false and a logout was already sent, it only
     * sets closing. Otherwise it may send the logout, silences alarms, cancels the life-sign and
     * auto-logout timers, and then either asks the helper to disconnect or, when no connection is
     * open, clears the stores at once.
     */
    public void closeCommunication(boolean sendLogout) {
        if (!this.closing && !this.closed) {
            this.closing = true;
            if (!this.logoutSent || sendLogout) {
                Logger.log("CommService CloseCommunication", String.valueOf(sendLogout));
                // logoutSent is raised before sending, so an AutoLogoutTask that fires meanwhile
                // no longer dispatches its message.
                if (sendLogout) {
                    this.logoutSent = true;
                }

                if (sendLogout) {
                    Logger.log("Send Logout", "");
                    AppSession.getInstance().getCommunicationHelper().sendLogout();
                }

                AppSession.getInstance().getAlarmStore().setActive(false);
                if (this.lifeSignTimer != null) {
                    this.lifeSignTimer.cancel();
                }

                if (this.autoLogoutTimer != null) {
                    this.autoLogoutTimer.cancel();
                }

                // While the helper still has an open connection, teardown is left to its
                // disconnect. shutdownCommunication runs here only when the connection is already
                // closed.
                if (AppSession.getInstance().getCommunicationHelper().isConnectionOpen()) {
                    AppSession.getInstance().getCommunicationHelper().disconnect();
                } else {
                    this.shutdownCommunication();
                }

            }
        }
    }

    public String getPassword() {
        return this.password;
    }

    protected void notifyUsers() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_USERS;
        this.dispatchMessage(message);
    }

    /**
     * Marks the service closed, which blocks closeCommunication and new auto-logout timers until
     * the next openConnection. It then empties the alarm, settings, zone, input, server, schedule
     * and user stores, so data from the ended session is gone.
     */
    public void shutdownCommunication() {
        this.closed = true;
        Logger.log("Communication Closed", "");
        if (this.closeTimer != null) {
            this.closeTimer.cancel();
        }

        AppSession.getInstance().getAlarmStore().clearAll();
        AppSession.getInstance().getSettingsStore().clearAll();
        AppSession.getInstance().getZoneStore().clear();
        AppSession.getInstance().getInputStore().reset();
        AppSession.getInstance().getServerStore().clearEntries();
        AppSession.getInstance().getScheduleStore().clearAll();
        AppSession.getInstance().getUserStore().clearAll();
    }

    public void requestProfiles(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().requestProfiles(from, to);
    }

    public boolean isIntern() {
        return this.intern;
    }

    public void deleteAccessTime(int profile, int index, int weekday) {
        AppSession.getInstance().getCommunicationHelper().deleteAccessTime(profile, index, weekday);
    }

    public void requestUsers(int from, int to, boolean flag) {
        AppSession.getInstance().getCommunicationHelper().requestUsers(from, to, flag);
    }

    protected void notifyAlarmsDone() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_ALARMS_DONE;
        this.dispatchMessage(message);
    }

    public void deleteSpecialDay(int day) {
        AppSession.getInstance().getCommunicationHelper().deleteSpecialDay(day);
    }

    public void requestWarnings() {
        AppSession.getInstance().getCommunicationHelper().requestWarnings();
    }

    public void unlinkSpecialDay(int profile, int day) {
        AppSession.getInstance().getCommunicationHelper().unlinkSpecialDay(profile, day);
    }

    public String getFileName(int index) {
        return AppSession.getInstance().getScheduleStore().keyFor(index);
    }

    public void deleteUser(int channel) {
        AppSession.getInstance().getCommunicationHelper().deleteUser(channel);
    }

    public int resolveRecord(InputListItem item, int index) {
        return AppSession.getInstance().getSettingsStore().applyOutput(item, index);
    }

    public void bypassInput(int input, boolean deactivate, boolean flag) {
        AppSession.getInstance().getCommunicationHelper().bypassInput(input, deactivate, flag);
    }

    protected void notifyInput() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_INPUT;
        message.obj = AppSession.getInstance().getSettingsStore().commandResult;
        this.dispatchMessage(message);
    }

    protected void notifyBypassResult() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_BYPASS_RESULT;
        message.obj = AppSession.getInstance().getSettingsStore().shortHeader;
        this.dispatchMessage(message);
    }

    protected void notifyInputState() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_INPUT_STATE;
        message.obj = AppSession.getInstance().getSettingsStore().eventPacket;
        this.dispatchMessage(message);
    }

    public void setRecording(boolean recording) {
        AppSession.getInstance().getCommunicationHelper().setRecording(recording);
    }

    /**
     * Handlers hear of the response first. Then the counter returns to 5, the same start value
     * that startLifeSignTimer uses.
     */
    protected void onLifeSignResponse() {
        Logger.log("CMD", "LifeSignResponse");
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_LIFE_SIGN;
        this.dispatchMessage(message);
        this.lifeSignCounter = 5;
    }

    public HashMap getAccessTimeMap() {
        return AppSession.getInstance().getUserStore().accessTimesByKey;
    }

    protected void notifyLogItem() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_LOG_ITEM;
        this.dispatchMessage(message);
    }

    public int getAlarmCount() {
        return AppSession.getInstance().getAlarmStore().getCount();
    }

    public void sendRegistration(String name, int type, int id, int value, String text, String extra) {
        AppSession.getInstance().getCommunicationHelper().sendRegistration(name, type, id, value, text, extra);
    }

    public void requestSensorHistory(int sensor, int kind) {
        AppSession.getInstance().getCommunicationHelper().requestSensorHistory(sensor, kind);
    }

    /**
     * Shares arg1 1002 with the failure message of openConnection and with notifyLoginFailed. Only
     * arg2 tells them apart: 1008 here, 1016 in notifyLoginFailed, and the error code in
     * openConnection.
     */
    public void notifyLoginExpired() {
        Message message = Message.obtain();
        message.arg1 = 1002;
        message.arg2 = 1008;
        this.dispatchMessage(message);
    }

    protected void notifySpecialDayLinked() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_LINKED;
        message.obj = AppSession.getInstance().getUserStore().specialDayLinked;
        this.dispatchMessage(message);
    }

    public HashMap getAlarmMap() {
        return AppSession.getInstance().getAlarmStore().pending;
    }

    public void notifyLoginFailed() {
        Message message = Message.obtain();
        message.arg1 = 1002;
        message.arg2 = 1016;
        this.dispatchMessage(message);
    }

    public void onEnterBackground() {
        Logger.log("APP", "DidEnterBackground");
        Message message = Message.obtain();
        message.arg1 = 1015;
        this.dispatchMessage(message);
    }

    public void requestAlarms(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().requestAlarms(from, to);
    }

    /**
     * The auto-logout timer starts before the message goes out, using the duration from the same
     * loginReply that handlers receive as obj. Each login response therefore restarts the
     * countdown.
     */
    protected void notifyLoginResponse() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_LOGIN;
        message.obj = AppSession.getInstance().getMainController().loginReply;
        Logger.log("LoginResponse", "");
        this.startAutoLogoutTimer();
        this.dispatchMessage(message);
    }

    public void onEnterForeground() {
        Logger.log("APP", "DidEnterForeground");
        Message message = Message.obtain();
        message.arg1 = 1014;
        this.dispatchMessage(message);
    }

    public String getAlarmIds() {
        return AppSession.getInstance().getAlarmStore().getText();
    }

    /**
     * A logout reply stops the auto-logout timer first, so it cannot fire during teardown, then
     * closes without sending another logout. If closing has already begun, for example through
     * closeCommunication(true), the close call does nothing more.
     */
    protected void onLogoutResponse() {
        AppSession.getInstance().getCommunicationHelper().logoutReceived = true;
        Logger.log("Logout Response", "");
        this.stopAutoLogoutTimer();
        this.closeCommunication(false);
    }

    protected void notifyAccessResult() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_ACCESS_RESULT;
        message.obj = AppSession.getInstance().getUserStore().accessResult;
        this.dispatchMessage(message);
    }

    public void selectArea(int area, boolean flag) {
        AppSession.getInstance().getCommunicationHelper().selectArea(area, flag);
    }

    /**
     * Each registered handler gets its own Message filled by copyFrom, because a Message already
     * sent to one queue cannot be sent again. obj is shared by reference among the copies. An
     * exception for one handler is swallowed, so the remaining handlers still receive theirs. This
     * method can run on a Timer thread, as when AutoLogoutTask calls it, while each handler
     * processes its copy on its own Looper thread.
     */
    public void dispatchMessage(Message message) {
        boolean delivered = false;

        Message copy;
        for (Iterator iterator = this.handlers.iterator(); iterator.hasNext(); ) {
            // delivered becomes true as soon as any handler is registered, even if sending to it
            // then fails. Only an empty list counts as undelivered.
            delivered = true;
            android.os.Handler handler = (android.os.Handler) iterator.next();
            copy = new Message();

            try {
                copy.copyFrom(message);
                handler.sendMessage(copy);
            } catch (Exception e) {
                ;
            }
        }

        // Without a registered handler the main controller handles the auto-logout itself
        if (message.arg1 == 1006 && !delivered) {
            AppSession.getInstance().getMainController().handleAutoLogout();
        }

    }

    protected void notifySpecialDaySaved() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_SPECIAL_SAVED;
        message.obj = AppSession.getInstance().getUserStore().specialDaySaved;
        this.dispatchMessage(message);
    }

    public HashMap getAreaActionMap() {
        return AppSession.getInstance().getSettingsStore().areaActions;
    }

    public String getSegment(String text, int index) {
        String[] segments = Pattern.compile("[/.-]").split(text);
        return segments.length > index ? segments[index] : "";
    }

    public void notifySpecialDayUnlinked() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_UNLINKED;
        message.obj = AppSession.getInstance().getUserStore().scheduleHeader;
        this.dispatchMessage(message);
    }

    public HashMap getStateNameMap() {
        return AppSession.getInstance().getSettingsStore().stateNamesById;
    }

    /**
     * Resets the per-session flags, resolves a host with resolveAddress, and reports the outcome
     * in one message. On success arg1 is 1000 with arg2 1009 (external) or 1010 (internal); on
     * failure arg1 is 1002 with an error code in arg2 and the resolved string as obj.
     */
    public void openConnection(Context context, String externHost, String internHost, int option, String loginData, SecurityLevel securityLevel, String clientData) {
        String fallbackHost = externHost;
        Logger.log("OpenCom", "Start");
        this.restartRequested = false;
        this.resumePending = false;
        // Clearing logoutSent, closing and closed makes closeCommunication, shutdown and the
        // auto-logout timer work again for the new session.
        this.logoutSent = false;
        this.closing = false;
        this.closed = false;
        String resolvedHost = this.resolveAddress(externHost, internHost);
        String connectedHost = "";
        int errorCode = 0;
        int connectionType;
        if (resolvedHost.length() > 0 && !resolvedHost.startsWith("NoInternet")) {
            // When the internal host was chosen, the external host goes along as fallback;
            // otherwise the fallback is emptied. For example, with extern "ext" and intern "int",
            // resolved "int" passes ("int", "ext") and resolved "ext" passes ("ext", "").
            if (!resolvedHost.equals(internHost)) {
                fallbackHost = "";
            }

            Logger.log("OpenCom", resolvedHost + " " + fallbackHost);
            connectionType = AppSession.getInstance().getCommunicationHelper().openConnection(context, resolvedHost, fallbackHost, option, loginData, securityLevel, clientData);
            // A result of 3 or more ends the call before any message is built or dispatched.
            if (connectionType >= 3) {
                Logger.log("OpenCom", "Change SecurityLevel");
                return;
            }
            // Kept for the branch below: for a positive type other than 1, the session counts as
            // external only when this fallback equals externHost.
            connectedHost = fallbackHost;
        } else if (resolvedHost.startsWith("NoInternet")) {
            errorCode = 1005;
            connectionType = 0;
        } else {
            connectionType = 0;
        }

        Message message = new Message();
        if (connectionType > 0) {
            Logger.log("OpenCom", "ConnectionType " + String.valueOf(connectionType));
            message.arg1 = 1000;
            // For type 1 the side is judged by the host resolveAddress chose: resolved "ext" means
            // external (1009), anything else internal (1010).
            if (connectionType == 1) {
                if (resolvedHost.equals(externHost)) {
                    this.intern = false;
                    Logger.log("OpenCom", "Extern");
                    message.arg2 = 1009;
                } else {
                    Logger.log("OpenCom", "Intern");
                    this.intern = true;
                    message.arg2 = 1010;
                }
            } else {
                // Other positive types are judged by connectedHost. With resolved "int" and
                // fallback "ext" the session counts as external (1009), while an emptied fallback
                // gives internal (1010).
                message.arg2 = 1010;
                if (Objects.equals(connectedHost, externHost)) {
                    Logger.log("OpenCom", "Extern");
                    message.arg2 = 1009;
                    this.intern = false;
                } else {
                    Logger.log("OpenCom", "Intern");
                    message.arg2 = 1010;
                    this.intern = true;
                }
            }

            // If the helper reports itself connected after opening, the session is resumed before
            // handlers hear of it.
            if (AppSession.getInstance().getCommunicationHelper().connected) {
                AppSession.getInstance().getCommunicationHelper().resumeSession();
            }
        } else {
            Logger.log("OpenCom", "Error " + String.valueOf(errorCode));
            // obj carries the resolved string, which is "NoInternet:" or empty on this path.
            message.arg1 = 1002;
            message.arg2 = errorCode;
            message.obj = resolvedHost;
        }

        // Success and failure both end here; the only early exit is the 3-or-more case above.
        this.dispatchMessage(message);
    }

    protected void notifySpecialDays() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_SPECIAL_DAYS;
        message.obj = AppSession.getInstance().getUserStore().pageList;
        this.dispatchMessage(message);
    }

    public void requestStateNames(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().requestStateNames(from, to);
    }

    protected void notifyTrackUpdated() {
        Message message = Message.obtain();
        message.arg1 = 82;
        message.obj = AppSession.getInstance().getSettingsStore().schedules;
        this.dispatchMessage(message);
    }

    public void notifySpecialDay() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_SPECIAL_DAY;
        message.obj = AppSession.getInstance().getUserStore().header;
        this.dispatchMessage(message);
    }

    public void requestAreaActions(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().requestAreaActions(from, to);
    }

    protected void notifyKeypad() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_KEYPAD;
        message.obj = AppSession.getInstance().getSettingsStore().keypads;
        this.dispatchMessage(message);
    }

    protected void notifyAccessTimes() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_ACCESS_TIMES;
        message.obj = AppSession.getInstance().getUserStore().groupRecord;
        this.dispatchMessage(message);
    }

    public HashMap getAreaMap() {
        return AppSession.getInstance().getSettingsStore().areaItems;
    }

    protected void notifyProtocolUnknown() {
        Logger.log("CMD", "ProtocolTypeNotDetected");
        Message message = Message.obtain();
        message.arg1 = 1012;
        this.dispatchMessage(message);
    }

    protected void notifyTimeProfiles() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_TIME_PROFILES;
        message.obj = AppSession.getInstance().getUserStore().entryParser;
        this.dispatchMessage(message);
    }

    public void requestAreas(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().requestAreas(from, to);
    }

    public int loadFileList(String key, String value) {
        return AppSession.getInstance().getScheduleStore().load(key, value);
    }

    protected void notifySensorHistory() {
        Message message = Message.obtain();
        message.arg1 = 215;
        this.dispatchMessage(message);
    }

    public void requestFile(String path) {
        AppSession.getInstance().getCommunicationHelper().requestFile(path);
    }

    public void sendPushToken(String token, boolean remove, boolean critical) {
        AppSession.getInstance().getCommunicationHelper().sendPushToken(token, remove, critical);
    }

    protected void notifyFile() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_FILE;
        message.obj = AppSession.getInstance().getScheduleStore().resources;
        this.dispatchMessage(message);
    }

    /**
     * Removes one occurrence. A handler added twice stays registered once, and removing an unknown
     * handler leaves the list unchanged.
     */
    public void removeHandler(android.os.Handler handler) {
        this.handlers.remove(handler);
    }

    public boolean showsAlarmLogs() {
        return AppSession.getInstance().getInputStore().isArmed();
    }

    public void resetArea(int area) {
        AppSession.getInstance().getCommunicationHelper().resetArea(area);
    }

    public boolean showsServiceLogs() {
        return AppSession.getInstance().getInputStore().isClosed();
    }

    protected void notifyResetResult() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_RESET_RESULT;
        message.obj = AppSession.getInstance().getSettingsStore().flag;
        this.dispatchMessage(message);
    }

    public boolean showsUserLogs() {
        return AppSession.getInstance().getInputStore().isOpen();
    }

    public int buildAlarmList() {
        return AppSession.getInstance().getAlarmStore().buildText();
    }

    public int getRetentionDays() {
        return AppSession.getInstance().getInputStore().getRetentionDays();
    }

    public int buildInputItems() {
        return AppSession.getInstance().getSettingsStore().checkAllInputs();
    }

    public void requestInputs(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().requestInputs(from, to);
    }

    public int buildAreaInputItems(String inputIds, boolean activeOnly) {
        return AppSession.getInstance().getSettingsStore().checkStatusList(inputIds, activeOnly);
    }

    public void requestInputStates(int from, int to, boolean flag) {
        AppSession.getInstance().getCommunicationHelper().requestInputStates(from, to, flag);
    }

    public void rebuildLogMap() {
        AppSession.getInstance().getInputStore().rebuildPending();
    }

    public ConcurrentHashMap getInputItems() {
        return AppSession.getInstance().getSettingsStore().pendingResults;
    }

    /**
     * obj is the Observation passed in, not a store field.
     */
    protected void notifySensor(Observation observation) {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_SENSOR;
        message.obj = observation;
        this.dispatchMessage(message);
    }

    /**
     * Flushes when the helper is disconnected or has flushPending set. Only a connected helper
     * with no pending flush is left alone.
     */
    public void flushIfReady() {
        if (!AppSession.getInstance().getCommunicationHelper().connected || AppSession.getInstance().getCommunicationHelper().flushPending) {
            AppSession.getInstance().getCommunicationHelper().flush();
        }

    }

    protected void notifyService() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_SERVICE;
        message.obj = AppSession.getInstance().getMainController().statusCache;
        this.dispatchMessage(message);
    }

    public void sendTimedCommand(int command, long time, String text) {
        AppSession.getInstance().getCommunicationHelper().sendTimedCommand(command, time, text);
    }

    public ArrayList getTerminalLines() {
        return AppSession.getInstance().getSettingsStore().recentRecords;
    }

    public void setAreaState(int area, int state, int value) {
        AppSession.getInstance().getCommunicationHelper().setAreaState(area, state, value);
    }

    public void acknowledgeAllAlarms(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().acknowledgeAllAlarms(from, to);
    }

    public HashMap getLogMap() {
        return AppSession.getInstance().getInputStore().pendingItems;
    }

    protected void notifyAreaResult() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_AREA_RESULT;
        message.obj = AppSession.getInstance().getSettingsStore().errorMessage;
        this.dispatchMessage(message);
    }

    /**
     * No duplicate check is made: registering the same handler twice makes dispatchMessage send it
     * two copies of every message.
     */
    public void addHandler(android.os.Handler handler) {
        this.handlers.add(handler);
    }

    public boolean isLocked() {
        return AppSession.getInstance().getInputStore().isLocked();
    }

    public boolean setLogFilter(boolean alarmLogs, boolean userLogs, boolean serviceLogs, int days) {
        return AppSession.getInstance().getInputStore().updateWindow(alarmLogs, userLogs, serviceLogs, days);
    }

    public void linkSpecialDay(int day, int profile) {
        AppSession.getInstance().getCommunicationHelper().linkSpecialDay(day, profile);
    }

    public void requestFileCheck(String path) {
        AppSession.getInstance().getCommunicationHelper().requestFileCheck(path);
    }

    /**
     * Writes each value to the main controller first and then to this service's fields. The third
     * argument, serverHost, is the one given to setSavedUsername. Of these fields, only password
     * is read back, through getPassword.
     */
    public void saveCredentials(String userId, String password, String serverHost, String deviceKey) {
        AppSession.getInstance().getMainController().setSelectedSystemId(userId);
        AppSession.getInstance().getMainController().setSavedCode(password);
        AppSession.getInstance().getMainController().setSavedUsername(serverHost);
        AppSession.getInstance().getMainController().setDeviceKey(deviceKey);
        this.userId = userId;
        this.password = password;
        this.serverHost = serverHost;
        this.deviceKey = deviceKey;
    }

    protected void notifyAlarmResult() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_ALARM_RESULT;
        message.obj = AppSession.getInstance().getAlarmStore().current;
        this.dispatchMessage(message);
    }

    protected void notifyFileCheck() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_FILE_CHECK;
        message.obj = AppSession.getInstance().getScheduleStore().labels;
        this.dispatchMessage(message);
    }

    /**
     * Set by the main activity when it is destroyed.
     */
    boolean activityDestroyed;

    public void setActivityDestroyed(boolean destroyed) {
        this.activityDestroyed = destroyed;
    }

    public void setLocked(boolean locked) {
        AppSession.getInstance().getInputStore().setLocked(locked);
    }

    public void notifyAlarmTick() {
        Message message = Message.obtain();
        message.arg1 = 1003;
        this.dispatchMessage(message);
    }

    // Picks the host to connect to: on a local network (Wi-Fi, Ethernet, Bluetooth) the internal host
    // is used when the device has a private IPv4 address, on mobile data the external host
    public String resolveAddress(String externHost, String internHost) {
        Boolean localNetwork = false;
        // Missing network info, a missing active network or missing link properties all give the
        // no-internet marker, as does a network that is not connected.
        NetworkInfo networkInfo = AppSession.getInstance().getConnectivityManager().getActiveNetworkInfo();
        Network network = AppSession.getInstance().getConnectivityManager().getActiveNetwork();
        LinkProperties linkProperties = AppSession.getInstance().getConnectivityManager().getLinkProperties(network);
        String noInternet = "NoInternet";
        String fallback;
        if (networkInfo != null && network != null && linkProperties != null) {
            if (networkInfo.isConnected()) {
                Boolean useLocalNetwork;
                // Types 17, 9 and 1 take the local-address path with the no-internet marker as
                // fallback. Type 0 skips that path and returns externHost unchanged, even when it
                // is empty. Any other type skips it and returns the marker.
                if (networkInfo.getType() != 17 && networkInfo.getType() != 9) {
                    if (networkInfo.getType() == 1) {
                        useLocalNetwork = true;
                        fallback = noInternet;
                    } else if (networkInfo.getType() == 0) {
                        fallback = externHost;
                        useLocalNetwork = localNetwork;
                    } else {
                        useLocalNetwork = localNetwork;
                        fallback = noInternet;
                    }
                } else {
                    useLocalNetwork = true;
                    fallback = noInternet;
                }

                if (useLocalNetwork) {
                    InetAddress localAddress = null;

                    // Keeps the last link address whose text contains a dot. If there is none,
                    // localAddress stays null.
                    for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                        if (linkAddress.getAddress().toString().contains(".")) {
                            localAddress = linkAddress.getAddress();
                        }
                    }

                    String result;
                    // When only one host is configured, that host is used whatever the address.
                    // When both hosts are empty, the else branch runs and the result is the
                    // marker.
                    if (externHost.length() == 0 && internHost.length() > 0 && useLocalNetwork) {
                        result = internHost;
                    } else if (externHost.length() > 0 && internHost.length() == 0 && useLocalNetwork) {
                        result = externHost;
                    } else {
                        result = fallback;
                        if (externHost.length() > 0) {
                            if (internHost.length() > 0) {
                                // With both hosts set, the external one is the default; the
                                // internal one wins only when the local address passes the range
                                // test below.
                                result = externHost;
                                // A link with only IPv6 addresses has no private IPv4 address to compare,
                                // so the external host stays.
                                if (localAddress != null) {
                                    String address = localAddress.toString().replace("/", "");
                                    String firstSegment = this.getSegment(address, 0);
                                    String secondSegment = this.getSegment(address, 1);
                                    String compareFirstSegment = this.getSegment(address, 0);
                                    String compareSecondSegment = this.getSegment(address, 1);

                                    try {
                                        int first = Integer.valueOf(firstSegment);
                                        int second = Integer.valueOf(secondSegment);
                                        int compareFirst = Integer.valueOf(compareFirstSegment);
                                        int compareSecond = Integer.valueOf(compareSecondSegment);
                                        if (first == 10 && compareFirst == 10
                                                || (first == 172 && second >= 16 && second <= 31
                                                && compareFirst == 172 && compareSecond >= 16 && compareSecond <= 31
                                                || first == 192 && second == 168 && compareFirst == 192
                                                && compareSecond == 168)) {
                                            result = internHost;
                                        }
                                    } catch (NumberFormatException e) {
                                        // An empty or non-numeric piece makes Integer.valueOf
                                        // throw. The fallback is used instead, which on this path
                                        // is the no-internet marker.
                                        result = fallback;
                                    }
                                }
                            }
                        }
                    }

                    // The chosen host replaces fallback, which is what gets returned below.
                    fallback = result;
                }
            } else {
                fallback = noInternet;
            }
        } else {
            fallback = noInternet;
        }

        String resolved = fallback;
        // The identity comparison works because every marker assignment comes from the same
        // interned literal. The appended colon gives "NoInternet:", which openConnection detects
        // with startsWith.
        if (fallback == "NoInternet") {
            resolved = fallback + ":";
        }

        return resolved;
    }

    protected void notifySetting() {
        Message message = Message.obtain();
        message.arg1 = ConnectionManager.RSP_SETTING;
        message.obj = AppSession.getInstance().getSettingsStore().settings;
        this.dispatchMessage(message);
    }

    public void sendIndexedCommand(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().sendIndexedCommand(from, to);
    }

    public void loadSettings(int from, int to) {
        AppSession.getInstance().getCommunicationHelper().loadSettings(from, to);
    }

    /**
     * Called once a direct connection is open: life signs supervise it from now on, also before
     * the login, and polling runs; polls reach the helper only after requestRefresh.
     */
    public void onConnected() {
        this.startLifeSignTimer();
        this.startPolling();
    }

    /**
     * Called every second while alarms are active, so the alarm menu item stays shown.
     */
    public void alarmTick() {
        this.notifyAlarmTick();
    }

    /**
     * Called when the alarm timers stop; the alarm icons follow the current alarm count again.
     */
    public void alarmStopped() {
        this.notifyAlarm();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here rather than at construction, so handlers can be added and messages
        // dispatched only after onCreate.
        this.handlers = new ArrayList();
        // Makes this instance the service that AppSession hands out; onDestroy clears it again
        // before the service goes away.
        AppSession.getInstance().setCommService(this);
    }

    @Override
    public void onDestroy() {
        AppSession.getInstance().setCommService((CommService) null);
        super.onDestroy();
    }
}
