/*
 * Keeps one client session with the panel over a TCP socket, tried first on a primary host and
 * then on a fallback host. openConnection resets the session state, connects, starts a
 * ReceiveThread and a SendThread, and prepares the first life sign, which flush() later queues.
 * Each public request method builds a framed request and adds it to the synchronized outgoing list
 * for SendThread. Received payloads come back through handleData, which dispatches on the first
 * byte to a store reached through AppSession and then to a CommService notifier. Volatile flags
 * carry the connection and login state between the caller's thread and the worker threads, and
 * disconnect hands teardown to a CloseThread.
 */
package com.mirazo.shared.Communication;

import android.content.Context;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.LinkedList;

import app.login.AppSession;
import app.settings.ByteConverter;
import app.settings.ConfigRecord;
import app.settings.AreaState;
import app.settings.Observation;
import app.settings.SettingsManager;

import rpc.BinaryMessage;
import rpc.CommandCode;
import rpc.ComponentType;
import rpc.FrameReader;
import rpc.Logger;
import rpc.PacketType;
import rpc.SecurityLevel;

/**
 * Owns the TCP connection to the panel: opens the socket, runs the send and receive threads,
 * encodes every request and hands every reply to its parser, store and CommService notifier.
 *
 * Protocol (the panel stand-in under stubs/panel uses the same table):
 * - Framing is V1 of ReceiveThread in both directions: STX (0x02), the payload in Base64
 *   (ByteConverter, no line breaks), ETX (0x03). Base64 keeps 0x02/0x03 out of the binary payloads,
 *   so the ETX search of ReceiveThread finds every frame, also several in one read. The first
 *   reply of a connection is the life-sign reply of 9 bytes, i.e. 12 Base64 chars, which is what
 *   ReceiveThread's V1 detection expects. All security levels use this framing; nothing is keyed.
 * - Request payload: byte [0] = REQ_* code, then each numeric argument as 4 bytes big-endian, then
 *   the text arguments separated by 0x03.
 * - Reply payload: byte [0] = RSP_* type, which is the Message.arg1 the reply produces where it
 *   has one; [1] = status (2 = failure / no data); the rest is the layout its parser in
 *   app.settings reads. A list is sent as one reply per record.
 */
public class ConnectionManager {

    /**
     * Request codes go into byte [0] of the payload through a char cast, and copyCharsToBytes
     * later turns each char into one byte, so every REQ_* value must stay below 256; all of them
     * here are 44 or less.
     */
    public static final int REQ_LIFE_SIGN = 1;         // -> RSP_LIFE_SIGN
    public static final int REQ_LOGIN = 2;             // level, type, id, value; code, user, password -> RSP_LOGIN
    public static final int REQ_LOGOUT = 3;            // -> RSP_LOGOUT, then the panel closes
    public static final int REQ_SYSTEM_STATUS = 4;     // -> RSP_SYSTEM_STATUS
    public static final int REQ_SENSORS = 5;           // from, to -> RSP_SENSOR per sensor
    public static final int REQ_PROFILES = 6;          // from, to -> RSP_PROFILE per profile
    public static final int REQ_RIGHTS = 7;            // -> RSP_RIGHTS (profile of the logged-in user)
    public static final int REQ_STATE_NAMES = 8;       // from, to -> RSP_STATE_NAME per state
    public static final int REQ_AREA_ACTIONS = 9;      // from, to -> RSP_AREA_ACTIONS per area
    public static final int REQ_AREAS = 10;            // from, to -> RSP_AREA + RSP_AREA_STATE per area, RSP_AREAS_DONE
    public static final int REQ_ALARMS = 11;           // from, to -> RSP_ALARM per active alarm
    public static final int REQ_ALARM_TEXTS = 12;      // from, to -> RSP_ALARM_TEXT per alarm type
    public static final int REQ_WARNINGS = 13;         // -> RSP_WARNING per warning, RSP_LOGIN_DONE
    public static final int REQ_ALARM_ACK_ALL = 14;    // from, to (inputs) -> RSP_ALARM_RESULT per alarm, RSP_ALARMS_DONE
    public static final int REQ_ALARM_ACK = 15;        // input, time; key -> RSP_ALARM_RESULT
    public static final int REQ_AREA_SELECT = 16;      // area, flag -> RSP_AREA_ACTIONS
    public static final int REQ_AREA_SET = 17;         // area, state, value -> RSP_AREA_RESULT, RSP_AREA_STATE
    public static final int REQ_AREA_RESET = 18;       // area -> RSP_RESET_RESULT
    public static final int REQ_AREA_STATES = 19;      // from, to -> RSP_AREA_STATE per area
    public static final int REQ_INPUTS = 20;           // from, to -> RSP_INPUT per input
    public static final int REQ_INPUT_STATES = 21;     // from, to, flag -> RSP_INPUT_STATE per input
    public static final int REQ_INPUT_BYPASS = 22;     // input, deactivate, flag -> RSP_BYPASS_RESULT, RSP_INPUT_STATE
    public static final int REQ_USERS = 23;            // from, to, flag -> RSP_USERS
    public static final int REQ_USER_SAVE = 24;        // ConfigRecord fields separated by 0x03 -> RSP_USER_RESULT
    public static final int REQ_USER_DELETE = 25;      // channel -> RSP_USER_RESULT
    public static final int REQ_SPECIAL_DAYS = 26;     // -> RSP_SPECIAL_DAYS
    public static final int REQ_TIME_PROFILES = 27;    // -> RSP_TIME_PROFILES
    public static final int REQ_ACCESS_TIMES = 28;     // profile -> RSP_ACCESS_TIMES
    public static final int REQ_ACCESS_SAVE = 29;      // profile, index, weekdays, from, to -> RSP_ACCESS_RESULT
    public static final int REQ_ACCESS_DELETE = 30;    // profile, index, weekday -> RSP_ACCESS_RESULT
    public static final int REQ_SPECIAL_DAY = 31;      // day -> RSP_SPECIAL_DAY
    public static final int REQ_SPECIAL_SAVE = 32;     // day, year, from, to; text, name -> RSP_SPECIAL_SAVED
    public static final int REQ_SPECIAL_DELETE = 33;   // day -> RSP_UNLINKED
    public static final int REQ_SPECIAL_LINK = 34;     // day, profile -> RSP_LINKED
    public static final int REQ_SPECIAL_UNLINK = 35;   // profile, day -> RSP_UNLINKED
    public static final int REQ_LOG = 36;              // group, start, end, flag; text -> RSP_LOG_ITEM per entry, one of status 2 last
    public static final int REQ_SERVICE = 37;          // mode -> RSP_SERVICE
    public static final int REQ_TERMINAL = 38;         // on -> RSP_TERMINAL per line while on
    public static final int REQ_FILE_CHECK = 39;       // ; path -> RSP_FILE_CHECK
    public static final int REQ_FILE = 40;             // ; path -> RSP_FILE
    public static final int REQ_POLL = 41;             // -> the changes since the last poll
    public static final int REQ_PUSH_TOKEN = 42;       // remove, critical; token -> no reply
    public static final int REQ_SENSOR_HISTORY = 43;   // sensor, kind (0 temperature, 1 humidity) -> RSP_SENSOR_HISTORY
    public static final int REQ_SETTINGS = 44;         // from, to -> RSP_KEYPAD per keypad, RSP_SETTING per option

    /**
     * Reply types are matched against data[0] of the decoded payload in handleData, so each value
     * must be unique and below 256, because every payload char comes from one received byte; the
     * switch there would not compile with two equal case labels.
     */
    public static final int RSP_LIFE_SIGN = 2;
    public static final int RSP_LOGIN = 4;
    public static final int RSP_LOGOUT = 6;
    public static final int RSP_LOG_ITEM = 16;
    public static final int RSP_AREA = 17;
    public static final int RSP_AREA_STATE = 18;
    public static final int RSP_STATE_NAME = 19;
    public static final int RSP_AREA_RESULT = 20;
    public static final int RSP_USER_RESULT = 23;
    public static final int RSP_ALARM = 27;
    public static final int RSP_ALARM_TEXT = 28;
    public static final int RSP_WARNING = 29;
    public static final int RSP_ALARM_RESULT = 30;
    public static final int RSP_INPUT_STATE = 32;
    public static final int RSP_KEYPAD = 36;
    public static final int RSP_SYSTEM_STATUS = 38;
    public static final int RSP_RESET_RESULT = 42;
    public static final int RSP_BYPASS_RESULT = 44;
    public static final int RSP_SETTING = 54;
    public static final int RSP_USERS = 56;
    public static final int RSP_INPUT = 63;
    public static final int RSP_AREAS_DONE = 65;
    public static final int RSP_RIGHTS = 67;
    public static final int RSP_LOGIN_DONE = 69;
    public static final int RSP_AREA_ACTIONS = 71;
    public static final int RSP_SERVICE = 80;
    public static final int RSP_PROFILE = 90;
    public static final int RSP_ALARMS_DONE = 94;
    public static final int RSP_SENSOR = 98;
    public static final int RSP_SENSOR_HISTORY = 99;
    public static final int RSP_FILE = 100;
    public static final int RSP_SPECIAL_DAYS = 113;
    public static final int RSP_TIME_PROFILES = 115;
    public static final int RSP_ACCESS_TIMES = 117;
    public static final int RSP_ACCESS_RESULT = 119;
    public static final int RSP_SPECIAL_SAVED = 121;
    public static final int RSP_LINKED = 123;
    public static final int RSP_UNLINKED = 125;
    public static final int RSP_SPECIAL_DAY = 127;
    public static final int RSP_FILE_CHECK = 153;
    public static final int RSP_TERMINAL = 166;

    /** The socket with the streams the threads use; close() never throws. */
    static class Connection {
        /**
         * Kept so that close() and isConnected() can act on the socket itself, while the receive
         * side goes through the wrapped stream and reader below.
         */
        final Socket socket;
        final InputStream inputStream;
        final OutputStream outputStream;
        final Reader reader;
        /**
         * Volatile because the thread that reads the stream sets it and other threads read it
         * through isConnected().
         */
        volatile boolean endOfStream;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            // Only the three-argument read is overridden, and it sets endOfStream when the peer
            // ends the stream (count -1); Socket.isConnected() stays true after that, so without
            // this flag isConnected() would keep reporting a live link.
            this.inputStream = new FilterInputStream(socket.getInputStream()) {
                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int count = super.read(b, off, len);
                    if (count < 0) {
                        endOfStream = true;
                    }
                    return count;
                }
            };
            this.outputStream = socket.getOutputStream();
            // ISO-8859-1 maps every byte 0 to 255 to the char with the same value, so the chars
            // ReceiveThread gets compare directly with the STX/ETX markers and with the Base64
            // alphabet.
            this.reader = new InputStreamReader(this.inputStream, "ISO-8859-1");
        }

        /**
         * All three checks are needed: isConnected() only says a connect once succeeded,
         * isClosed() covers a local close, and endOfStream covers a close by the panel.
         */
        boolean isConnected() {
            return socket.isConnected() && !socket.isClosed() && !endOfStream;
        }

        /**
         * The exception is logged and swallowed, so callers such as disconnect paths can close
         * without a try block.
         */
        void close() {
            try {
                socket.close();
            } catch (IOException ex) {
                Logger.info("IPClient close", ex.getMessage());
            }
        }
    }

    /** The RAS session values ReceiveThread fills in. */
    static class Session {
        /**
         * buildRequest only puts this value into the RAS header when it is exactly 36 chars long;
         * otherwise it writes a fixed 36-char GUID literal.
         */
        String clientGuid = "";
        char[] clientGuidChars;
        String clientIdHex = "";
        String firstText = "";
        String secondaryText = "";
        String detailText = "";
        String mobileAccessKey = "";
    }

    /**
     * Static, so every ConnectionManager instance shares this one receive buffer; onFrameConsumed
     * moves the unread tail to its start.
     */
    static char[] readBuffer = new char[0x200000];
    /**
     * Holds the last decoded reply payload; handleData replaces it with each reply of at least two
     * bytes.
     */
    char[] frameBuffer = new char[0];

    /**
     * Also the lock object: queue() adds to it and openConnection clears it, both inside
     * synchronized (outgoing).
     */
    final LinkedList<CommMessage> outgoing = new LinkedList<CommMessage>();
    final Session session = new Session();
    /**
     * Null after a failed connect, because openConnection assigns the result of connect()
     * directly; disconnect does not clear it.
     */
    Connection socket;
    ReceiveThread receiveThread;
    SendThread sendThread;
    private CloseThread closeThread;

    /**
     * Reset to V1 by each openConnection; handleData Base64-decodes a payload only while this is
     * V1 and rasMode is off.
     */
    ProtocolType protocol = ProtocolType.PROTOCOL_TYPE_V1;
    /**
     * Reset to UNDEFINED on each open, so protocol detection starts again for every new socket.
     */
    ProtocolType detectedProtocol = ProtocolType.PROTOCOL_TYPE_UNDEFINED;
    /**
     * Restarts at 0 with each openConnection.
     */
    int sequence;

    public volatile boolean connected;
    public volatile boolean active;
    public volatile boolean flushPending;
    public volatile boolean logoutReceived;
    /**
     * Copied from rasMode by openConnection, cleared by disconnect and set by notifyLoggedIn.
     */
    public volatile boolean rasActive;
    /**
     * Read by buildRequest when a request is built, so the choice between RAS tunnelling and
     * STX/Base64/ETX framing is fixed at build time, including for pendingRequest.
     */
    volatile boolean rasMode;
    /**
     * Set when the RSP_LOGOUT reply arrives and cleared again by openConnection.
     */
    volatile boolean closed;
    /**
     * poll() only sends while this is true; it becomes true only when RSP_LOGIN parses
     * successfully.
     */
    volatile boolean loggedIn;

    // the handshake request sent by flush(), the context and the key given to openConnection
    CommMessage pendingRequest;
    /**
     * Both are overwritten on each openConnection, also when the connect then fails.
     */
    Context pendingCallback;
    String pendingData;

    /**
     * Its ordinal is sent as the first number of every login request.
     */
    private SecurityLevel securityLevel = SecurityLevel.SECURITY_LEVEL_UNDEFINED;
    /**
     * Holds the host last tried, so after a fallback it names fallbackHost, and after two failures
     * it still names the fallback that failed.
     */
    private String cpuName = "";

    /**
     * Connects to host, else to fallbackHost, and starts the threads. Returns 0 when no connection
     * could be made, 1 when connected to host and 2 when connected to fallbackHost.
     */
    public int openConnection(Context context, String host, String fallbackHost, int port, String key, SecurityLevel level, String clientData) {
        // a previous connection is closed first: its CloseThread must not close the new socket,
        // and its threads must not set remoteEnabled once the new ones run
        Thread[] previous = { this.receiveThread, this.sendThread };
        // A socket without a CloseThread is an open session, which disconnect now hands to a new
        // CloseThread; with a CloseThread already present, the old session was disconnected
        // before.
        if (this.socket != null && this.closeThread == null) {
            this.disconnect();
        }
        // The CloseThread is told to stop and is waited for, so it cannot close the socket this
        // call is about to open.
        if (this.closeThread != null) {
            this.closeThread.requestStop();
            waitFor(this.closeThread);
            this.closeThread = null;
        }
        // The threads were captured before disconnect() ran, so these joins wait on the old pair,
        // each for at most 5 seconds.
        waitFor(previous[0]);
        waitFor(previous[1]);
        // Cleared only after the old threads have ended or timed out, so they cannot set it again
        // after this reset.
        AppSession.getInstance().getMainController().remoteEnabled = false;
        this.detectedProtocol = ProtocolType.PROTOCOL_TYPE_UNDEFINED;
        this.protocol = ProtocolType.PROTOCOL_TYPE_V1;
        this.sequence = 0;
        this.closed = false;
        this.logoutReceived = false;
        this.flushPending = false;
        // A session opened in RAS mode starts as RAS-active before any login reply arrives.
        this.rasActive = this.rasMode;
        this.securityLevel = level;
        this.pendingCallback = context;
        this.pendingData = key;
        // Requests queued for the old socket are dropped, so none of them goes out on the new
        // connection.
        synchronized (this.outgoing) {
            this.outgoing.clear();
        }

        int result = 0;
        // Set before each attempt, so cpuName names whichever host the socket belongs to: host
        // gives 1, fallbackHost gives 2.
        this.cpuName = host;
        this.socket = connect(host, port);
        if (this.socket != null) {
            result = 1;
        } else if (fallbackHost != null && fallbackHost.length() > 0) {
            // An empty or null fallbackHost skips this second attempt, and the method returns 0.
            this.cpuName = fallbackHost;
            this.socket = connect(fallbackHost, port);
            if (this.socket != null) {
                result = 2;
            }
        }
        // On failure no threads start and pendingRequest keeps its old value; flush() would then
        // queue onto a stale or null sendThread.
        if (result == 0) {
            return 0;
        }

        // active is set before the threads start, so they see the session as active from their
        // first step.
        this.active = true;
        this.receiveThread = new ReceiveThread(this);
        this.sendThread = new SendThread(this);
        // The receive thread starts first, so it is already reading when the life sign reply can
        // arrive.
        this.receiveThread.start();
        this.sendThread.start();
        // Built after the threads exist but not queued: the life sign is sent only when flush() is
        // called, for example from onClientIdReceived in RAS mode.
        this.pendingRequest = buildRequest(REQ_LIFE_SIGN, new long[0]);
        return result;
    }

    /**
     * Waits at most 5 seconds for a thread to end and then goes on; a thread that is still running
     * is left running. A null thread is ignored.
     */
    private static void waitFor(Thread thread) {
        try {
            if (thread != null) {
                thread.join(5000L);
            }
        } catch (InterruptedException ex) {
            // Catching InterruptedException clears the thread's interrupt status, so the interrupt
            // is logged here and is not passed on.
            Logger.info("IPClient", "interrupted while closing");
        }
    }

    /**
     * Returns null on any failure instead of throwing, so openConnection can try the fallback host
     * with a plain null check.
     */
    private Connection connect(String host, int port) {
        try {
            Socket s = new Socket();
            // The 5000 ms timeout bounds the wait for an unreachable host; an unresolved host or a
            // port outside 0 to 65535 ends as a RuntimeException, which is caught below.
            s.connect(new InetSocketAddress(host, port), 5000);
            // Turns off Nagle's algorithm, so each small request frame is sent at once instead of
            // being held back to be merged with later writes.
            s.setTcpNoDelay(true);
            return new Connection(s);
        } catch (IOException | RuntimeException ex) {
            // String.valueOf keeps the log call from receiving null when the exception has no
            // message.
            Logger.info("IPClient connect " + host, String.valueOf(ex.getMessage()));
            return null;
        }
    }

    /** Sends the handshake: the first life sign, whose reply starts the login. */
    public void flush() {
        // Clearing flushPending here means resumeSession's request for a new handshake counts as
        // done once flush runs.
        this.flushPending = false;
        // The first flush after openConnection sends the life sign built there; every later flush
        // builds a fresh one with the current rasMode.
        if (this.pendingRequest != null) {
            queue(this.pendingRequest);
            this.pendingRequest = null;
        } else {
            sendLifeSign();
        }
    }

    /** A new socket while a session was marked connected: the login starts over. */
    public void resumeSession() {
        // Clearing loggedIn stops poll() from sending until a new RSP_LOGIN parses successfully.
        this.connected = false;
        this.loggedIn = false;
        this.flushPending = true;
    }

    /**
     * True from a successful openConnection onward; it does not say the link is still alive, which
     * Connection.isConnected() tells.
     */
    public boolean isConnectionOpen() {
        return this.socket != null;
    }

    /**
     * Mirrors active, which openConnection sets after a successful connect and disconnect clears.
     */
    public boolean getConnectionState() {
        return this.active;
    }

    /** Ends the session; CloseThread closes threads and socket and clears the stores. */
    public void disconnect() {
        // The flags are cleared on the caller's thread before the CloseThread starts, so poll()
        // stops and login state reads as gone at once.
        this.active = false;
        this.connected = false;
        this.loggedIn = false;
        this.rasActive = false;
        // Polling is stopped only when a CommService exists; without one, this step is skipped.
        if (AppSession.getInstance().getCommService() != null) {
            AppSession.getInstance().getCommService().stopPolling();
        }
        // Each call replaces closeThread with a new one; openConnection later stops and joins only
        // the one stored here.
        this.closeThread = new CloseThread(this);
        this.closeThread.start();
    }

    public SecurityLevel getSecurityLevel() {
        return this.securityLevel;
    }

    /**
     * Name of the host the current or last attempt used, as set by openConnection.
     */
    public String getCpuName() {
        return this.cpuName;
    }

    /**
     * Empty until the RAS session fills clientIdHex.
     */
    public String getRasId() {
        return this.session.clientIdHex;
    }

    // --- requests --------------------------------------------------------------------------

    public void sendLifeSign() {
        // Payload is the single byte 1; in V1 framing that gives a 4-char Base64 block between STX
        // and ETX.
        send(REQ_LIFE_SIGN);
    }

    /**
     * The four numbers come first and then code, user and password, separated by 0x03, in this
     * fixed order.
     */
    public void sendRegistration(String code, int type, int id, int value, String user, String password) {
        // The level goes out as the enum's ordinal, so reordering SecurityLevel's constants
        // changes the value the panel receives.
        send(REQ_LOGIN, new long[] { this.securityLevel.ordinal(), type, id, value }, code, user, password);
    }

    /**
     * After RSP_LOGOUT, handleData sets closed and clears both login flags.
     */
    public void sendLogout() {
        send(REQ_LOGOUT);
    }

    public void requestRefresh() {
        send(REQ_SYSTEM_STATUS);
    }

    /**
     * Sends nothing before a successful login, and also after a logout or resumeSession until the
     * next successful login.
     */
    public void poll() {
        if (this.loggedIn) {
            send(REQ_POLL);
        }
    }

    public void requestAreaStates(int from, int to) {
        send(REQ_AREA_STATES, new long[] { from, to });
    }

    /**
     * The two flags come first as 1 or 0 and the token follows as the only text; the request list
     * notes that the panel sends no reply.
     */
    public void sendPushToken(String token, boolean remove, boolean critical) {
        send(REQ_PUSH_TOKEN, new long[] { remove ? 1 : 0, critical ? 1 : 0 }, token);
    }

    /**
     * Empty number array: the payload is the code byte followed directly by the path text.
     */
    public void requestFileCheck(String path) {
        send(REQ_FILE_CHECK, new long[0], path);
    }

    public void requestFile(String path) {
        send(REQ_FILE, new long[0], path);
    }

    public void requestSensors(int from, int to) {
        send(REQ_SENSORS, new long[] { from, to });
    }

    public void loadSettings(int from, int to) {
        send(REQ_SETTINGS, new long[] { from, to });
    }

    public void requestRights() {
        send(REQ_RIGHTS);
    }

    public void requestStateNames(int from, int to) {
        send(REQ_STATE_NAMES, new long[] { from, to });
    }

    public void requestAreaActions(int from, int to) {
        send(REQ_AREA_ACTIONS, new long[] { from, to });
    }

    public void requestAreas(int from, int to) {
        send(REQ_AREAS, new long[] { from, to });
    }

    public void requestAlarms(int from, int to) {
        send(REQ_ALARMS, new long[] { from, to });
    }

    /**
     * Sends REQ_ALARM_TEXTS; each alarm type in range comes back as one RSP_ALARM_TEXT, which
     * handleData only stores and does not notify.
     */
    public void sendIndexedCommand(int from, int to) {
        send(REQ_ALARM_TEXTS, new long[] { from, to });
    }

    public void requestWarnings() {
        send(REQ_WARNINGS);
    }

    public void acknowledgeAllAlarms(int from, int to) {
        send(REQ_ALARM_ACK_ALL, new long[] { from, to });
    }

    /**
     * Sends REQ_ALARM_ACK with input and time as two 4-byte numbers and the key as text.
     */
    public void sendTimedCommand(int input, long time, String key) {
        send(REQ_ALARM_ACK, new long[] { input, time }, key);
    }

    public void requestInputs(int from, int to) {
        send(REQ_INPUTS, new long[] { from, to });
    }

    public void requestInputStates(int from, int to, boolean flag) {
        send(REQ_INPUT_STATES, new long[] { from, to, flag ? 1 : 0 });
    }

    /**
     * deactivate and flag go out as 1 or 0 in that order after the input number.
     */
    public void bypassInput(int input, boolean deactivate, boolean flag) {
        send(REQ_INPUT_BYPASS, new long[] { input, deactivate ? 1 : 0, flag ? 1 : 0 });
    }

    public void selectArea(int area, boolean flag) {
        send(REQ_AREA_SELECT, new long[] { area, flag ? 1 : 0 });
    }

    public void setAreaState(int area, int state, int value) {
        send(REQ_AREA_SET, new long[] { area, state, value });
    }

    public void resetArea(int area) {
        send(REQ_AREA_RESET, new long[] { area });
    }

    public void requestProfiles(int from, int to) {
        send(REQ_PROFILES, new long[] { from, to });
    }

    public void requestUsers(int from, int to, boolean flag) {
        send(REQ_USERS, new long[] { from, to, flag ? 1 : 0 });
    }

    /**
     * Mutates record through encode() before its fields are read; each entry of fields must be a
     * char[], as the cast below requires.
     */
    public void sendPayload(ConfigRecord record) {
        record.encode();
        StringBuilder text = new StringBuilder();
        // With fields A, B and C the text is A, 0x03, B, 0x03, C: the separator goes only between
        // fields, so an empty list sends an empty text.
        for (int i = 0; i < record.fields.size(); i++) {
            if (i > 0) {
                text.append((char) 3);
            }
            // Appending the char[] adds its chars rather than its object text, which a cast to
            // Object would give.
            text.append((char[]) record.fields.get(i));
        }
        // No numbers precede the text, so the payload is byte 24 followed by the joined fields.
        send(REQ_USER_SAVE, new long[0], text.toString());
    }

    public void deleteUser(int channel) {
        send(REQ_USER_DELETE, new long[] { channel });
    }

    public void requestSpecialDays() {
        send(REQ_SPECIAL_DAYS);
    }

    public void requestTimeProfiles() {
        send(REQ_TIME_PROFILES);
    }

    public void requestAccessTimes(int profile) {
        send(REQ_ACCESS_TIMES, new long[] { profile });
    }

    /**
     * Sends REQ_ACCESS_SAVE with all five numbers in this order.
     */
    public void sendRecordUpdate(int profile, int index, int weekdays, int from, int to) {
        send(REQ_ACCESS_SAVE, new long[] { profile, index, weekdays, from, to });
    }

    public void deleteAccessTime(int profile, int index, int weekday) {
        send(REQ_ACCESS_DELETE, new long[] { profile, index, weekday });
    }

    public void requestSpecialDay(int day) {
        send(REQ_SPECIAL_DAY, new long[] { day });
    }

    /**
     * Sends REQ_SPECIAL_SAVE: four numbers, then text and name separated by 0x03.
     */
    public void sendExtendedCommand(int day, int year, int from, int to, String text, String name) {
        send(REQ_SPECIAL_SAVE, new long[] { day, year, from, to }, text, name);
    }

    public void deleteSpecialDay(int day) {
        send(REQ_SPECIAL_DELETE, new long[] { day });
    }

    public void linkSpecialDay(int day, int profile) {
        send(REQ_SPECIAL_LINK, new long[] { day, profile });
    }

    /**
     * The order here is profile then day, the reverse of linkSpecialDay, and the panel reads the
     * numbers by position.
     */
    public void unlinkSpecialDay(int profile, int day) {
        send(REQ_SPECIAL_UNLINK, new long[] { profile, day });
    }

    public void setServiceMode(int mode) {
        send(REQ_SERVICE, new long[] { mode });
    }

    /**
     * While on is 1, the panel sends one RSP_TERMINAL per line, and handleData stores and notifies
     * each of them.
     */
    public void setRecording(boolean on) {
        send(REQ_TERMINAL, new long[] { on ? 1 : 0 });
    }

    /**
     * start and end are longs but leave as 4 bytes each like every number, and flag is sent as 1
     * or 0 after them.
     */
    public void requestLog(int group, long start, long end, String text, boolean flag) {
        send(REQ_LOG, new long[] { group, start, end, flag ? 1 : 0 }, text);
    }

    /** Sends any request: command is the REQ_* code, value its one number. */
    public void sendCommand(int command, int value, String text) {
        // The value is widened to long and encoded like every other number.
        send(command, new long[] { value }, text);
    }

    public void requestSensorHistory(int id, int value) {
        send(REQ_SENSOR_HISTORY, new long[] { id, value });
    }

    /**
     * Shortcut for requests without numbers or text, giving a one-byte payload.
     */
    private void send(int code) {
        send(code, new long[0]);
    }

    /**
     * Builds with the rasMode of this moment and queues; nothing is sent if no SendThread exists
     * yet.
     */
    private void send(int code, long[] values, String... texts) {
        queue(buildRequest(code, values, texts));
    }

    /**
     * Example in V1: requestAreas(1, 8) gives the code byte 10 plus two 4-byte numbers, 9 bytes,
     * which is 12 Base64 chars, so the frame is 14 chars with STX and ETX.
     */
    private CommMessage buildRequest(int code, long[] values, String... texts) {
        StringBuilder payload = new StringBuilder();
        // The cast keeps only the low 16 bits, and copyCharsToBytes later keeps one byte, so the
        // code must stay below 256.
        payload.append((char) code);
        // Every number is appended as 4 bytes, so only values that fit in 32 bits arrive
        // unchanged.
        for (long value : values) {
            payload.append(ByteConverter.encodeUInt32(value));
        }
        // Texts come after all numbers, with 0x03 only between them, so one text adds no separator
        // and zero texts add nothing.
        for (int i = 0; i < texts.length; i++) {
            if (i > 0) {
                payload.append((char) 3);
            }
            // A null text is sent as empty, which keeps the 0x03 separators of the following texts
            // in place.
            payload.append(texts[i] == null ? "" : texts[i]);
        }
        char[] data = payload.toString().toCharArray();
        // RAS framing skips Base64: the raw payload becomes the data of a BinaryMessage, which is
        // wrapped in the outer header.
        if (this.rasMode) {
            // tunnelled: a BinaryMessage in the outer frame FrameReader reads (type, LE length, client GUID)
            BinaryMessage msg = new BinaryMessage();
            // The client id in the header is read now, so a request built before clientIdHex is
            // known carries the empty default.
            msg.setHeader(CommandCode.QueryMobileData, ComponentType.NoxMobile, ComponentType.NoxCPU, this.session.clientIdHex, "", "");
            msg.data = data;
            char[] inner = msg.encode();
            // The outer frame is the header of FrameReader.HEADER_LENGTH chars followed by the
            // encoded BinaryMessage.
            data = new char[FrameReader.HEADER_LENGTH + inner.length];
            data[0] = (char) PacketType.RawData.getValue();
            // The length written is that of the whole frame, header included, stored in the 4
            // chars from offset 1.
            ByteConverter.writeLongBytes(data, data.length, 4, 1, true);
            String guid = this.session.clientGuid.length() == 36 ? this.session.clientGuid : "00000000-0000-0000-0000-000000000000";
            // The GUID fills 36 chars from offset 5, directly after the type byte and the 4 length
            // chars.
            ByteConverter.writeStringChars(data, guid, 36, 5);
            System.arraycopy(inner, 0, data, FrameReader.HEADER_LENGTH, inner.length);
        } else {
            // Base64 keeps the 0x02 and 0x03 bytes of the payload out of the frame, so ETX can
            // only appear as the end marker.
            char[] encoded = ByteConverter.encodeBase64Chars(data);
            // Two extra chars hold STX at index 0 and ETX at the last index.
            data = new char[encoded.length + 2];
            data[0] = 2;
            System.arraycopy(encoded, 0, data, 1, encoded.length);
            data[data.length - 1] = 3;
        }
        // The buffer is sized to the frame; each char becomes one byte, so all frame chars must be
        // below 256, which the Base64 alphabet and the byte-valued header meet.
        CommMessage msg = new CommMessage(false, data.length);
        ByteConverter.copyCharsToBytes(msg.buffer, 0, data, 0, data.length);
        msg.length = data.length;
        // The request code is stored alongside the bytes, separate from the encoded payload.
        msg.commandId = code;
        return msg;
    }

    /**
     * Messages queued before openConnection has started the threads are dropped without notice.
     */
    private void queue(CommMessage msg) {
        if (this.sendThread == null) {
            return;
        }
        // Same lock as openConnection's clear, so an add and a clear never interleave.
        synchronized (this.outgoing) {
            this.outgoing.add(msg);
        }
    }

    // --- receiving -------------------------------------------------------------------------

    int findMarker(char[] buf, int marker, int from, int to) {
        // Searches [from, to) and returns the first index holding marker, or -1; with from equal
        // to or above to the loop does not run and -1 is returned.
        for (int i = from; i < to; i++) {
            if (buf[i] == marker) {
                return i;
            }
        }
        return -1;
    }

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) over [from, to). */
    static int computeChecksum(char[] buf, int from, int to) {
        // Over an empty range the loop does not run and the result is 0xFFFF.
        int crc = 0xFFFF;
        for (int i = from; i < to; i++) {
            // Only the low byte of each char counts, so chars above 0xFF add the same value as
            // their low 8 bits.
            crc ^= (buf[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                // The mask after each shift keeps crc within 16 bits; without it, bits above 15
                // would build up in the int.
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        // The result always lies in 0 to 0xFFFF.
        return crc;
    }

    /** Moves the unread bytes [consumedEnd, writePos) of readBuffer to its start. */
    void onFrameConsumed(int consumedEnd, int writePos) {
        // Example: with consumedEnd 14 and writePos 20, the 6 unread chars move to indexes 0 to 5,
        // so the next read belongs at writePos minus consumedEnd, here 6.
        System.arraycopy(readBuffer, consumedEnd, readBuffer, 0, writePos - consumedEnd);
    }

    /** Decodes one received payload and hands it to its store and notifier; to is exclusive. */
    void handleData(char[] buf, int from, int to) {
        // Copying detaches the payload from the shared readBuffer, which onFrameConsumed
        // overwrites later.
        char[] data = Arrays.copyOfRange(buf, from, to);
        // Only V1 frames outside RAS mode carry Base64; RAS payloads arrive already raw.
        if (!this.rasMode && this.protocol == ProtocolType.PROTOCOL_TYPE_V1) {
            data = ByteConverter.decodeBase64Chars(data, 0, data.length);
        }
        // A reply needs at least its type byte and status byte, so shorter payloads are dropped
        // before any parser sees them.
        if (data.length < 2) {
            return;
        }
        // Kept so other code can read the last decoded reply after this call.
        this.frameBuffer = data;
        // Both references are read once per reply, so every case below uses the same service and
        // controller.
        CommService service = AppSession.getInstance().getCommService();
        SettingsManager main = AppSession.getInstance().getMainController();
        try {
            // data[0] is a char and the constants are ints; Java promotes the char, so each case
            // compares the byte value.
            switch (data[0]) {
                case RSP_LIFE_SIGN:
                    service.onLifeSignResponse();
                    break;
                case RSP_LOGIN:
                    // The session counts as connected and logged in only when the parser accepts
                    // the reply.
                    if (main.loginReply.parse(data)) {
                        this.connected = true;
                        this.loggedIn = true;
                    }
                    // Notified in both cases, so the listener also hears about a rejected login
                    // and can read the parsed reply.
                    service.notifyLoginResponse();
                    break;
                case RSP_LOGOUT:
                    // closed is set before the notifier runs, so the listener already sees the
                    // session as ended.
                    this.closed = true;
                    this.loggedIn = false;
                    this.connected = false;
                    service.onLogoutResponse();
                    break;
                case RSP_SYSTEM_STATUS:
                    main.siteInfo.parseDetail(data);
                    service.notifySystemStatus();
                    break;
                case RSP_RIGHTS:
                    main.featureSet.parse(data);
                    service.notifyRights();
                    break;
                case RSP_KEYPAD:
                    AppSession.getInstance().getSettingsStore().addKeypadRecord(data);
                    service.notifyKeypad();
                    break;
                case RSP_SETTING:
                    AppSession.getInstance().getSettingsStore().addSetting(data);
                    service.notifySetting();
                    break;
                case RSP_PROFILE:
                    AppSession.getInstance().getServerStore().storeEntry(data);
                    service.notifyProfile();
                    break;
                case RSP_STATE_NAME:
                    AppSession.getInstance().getSettingsStore().addStateName(data);
                    break;
                case RSP_AREA_ACTIONS:
                    // Notified only when the store reports the record as accepted; a false result
                    // is stored silently or dropped by the store.
                    if (AppSession.getInstance().getSettingsStore().addAreaActions(data)) {
                        service.notifyAreaActions();
                    }
                    break;
                case RSP_AREA:
                    AppSession.getInstance().getSettingsStore().addArea(data);
                    break;
                case RSP_AREA_STATE:
                    AreaState header = AppSession.getInstance().getSettingsStore().addAreaState(data);
                    // A null header means the store produced nothing to report, so no notifier
                    // runs.
                    if (header != null) {
                        service.notifyAreaState(header);
                    }
                    break;
                case RSP_AREAS_DONE:
                    service.notifyAreasDone();
                    break;
                case RSP_AREA_RESULT:
                    AppSession.getInstance().getSettingsStore().errorMessage.parse(data);
                    service.notifyAreaResult();
                    break;
                case RSP_RESET_RESULT:
                    AppSession.getInstance().getSettingsStore().flag.parse(data);
                    service.notifyResetResult();
                    break;
                case RSP_INPUT:
                    // Same pattern as RSP_AREA_ACTIONS: the notifier runs only on a true result
                    // from the store.
                    if (AppSession.getInstance().getSettingsStore().addInput(data)) {
                        service.notifyInput();
                    }
                    break;
                case RSP_INPUT_STATE:
                    if (AppSession.getInstance().getSettingsStore().addInputState(data)) {
                        service.notifyInputState();
                    }
                    break;
                case RSP_BYPASS_RESULT:
                    AppSession.getInstance().getSettingsStore().shortHeader.parse(data);
                    service.notifyBypassResult();
                    break;
                case RSP_ALARM:
                    AppSession.getInstance().getAlarmStore().addAlarm(data);
                    service.notifyAlarm();
                    break;
                case RSP_ALARM_TEXT:
                    AppSession.getInstance().getAlarmStore().addAlarmText(data);
                    break;
                case RSP_WARNING:
                    AppSession.getInstance().getAlarmStore().addWarning(data);
                    break;
                case RSP_ALARMS_DONE:
                    service.notifyAlarmsDone();
                    break;
                case RSP_LOGIN_DONE:
                    service.notifyLoginDone();
                    break;
                case RSP_ALARM_RESULT:
                    AppSession.getInstance().getAlarmStore().applyStatus(data);
                    service.notifyAlarmResult();
                    break;
                case RSP_USERS:
                    AppSession.getInstance().getServerStore().cache.parse(data);
                    service.notifyUsers();
                    break;
                case RSP_USER_RESULT:
                    AppSession.getInstance().getServerStore().profile.parse(data);
                    service.notifyUserResult();
                    break;
                case RSP_SENSOR:
                    // The zone store returns the parsed observation, and only a non-null one is
                    // passed to the notifier.
                    Observation observation = AppSession.getInstance().getZoneStore().parse(data);
                    if (observation != null) {
                        service.notifySensor(observation);
                    }
                    break;
                case RSP_SENSOR_HISTORY:
                    AppSession.getInstance().getZoneStore().parser.parse(data);
                    service.notifySensorHistory();
                    break;
                case RSP_SPECIAL_DAYS:
                    AppSession.getInstance().getUserStore().loadSpecialDays(data);
                    service.notifySpecialDays();
                    break;
                case RSP_TIME_PROFILES:
                    AppSession.getInstance().getUserStore().loadTimeProfiles(data);
                    service.notifyTimeProfiles();
                    break;
                case RSP_ACCESS_TIMES:
                    AppSession.getInstance().getUserStore().loadAccessTimes(data);
                    service.notifyAccessTimes();
                    break;
                case RSP_ACCESS_RESULT:
                    AppSession.getInstance().getUserStore().parseAccessResult(data);
                    service.notifyAccessResult();
                    break;
                case RSP_SPECIAL_SAVED:
                    AppSession.getInstance().getUserStore().parseSpecialDaySaved(data);
                    service.notifySpecialDaySaved();
                    break;
                case RSP_LINKED:
                    AppSession.getInstance().getUserStore().parseSpecialDayLinked(data);
                    service.notifySpecialDayLinked();
                    break;
                case RSP_UNLINKED:
                    AppSession.getInstance().getUserStore().parseSpecialDayUnlinked(data);
                    service.notifySpecialDayUnlinked();
                    break;
                case RSP_SPECIAL_DAY:
                    AppSession.getInstance().getUserStore().parseSpecialDay(data);
                    service.notifySpecialDay();
                    break;
                case RSP_SERVICE:
                    main.statusCache.parse(data);
                    service.notifyService();
                    break;
                case RSP_LOG_ITEM:
                    AppSession.getInstance().getInputStore().addLogItem(data);
                    service.notifyLogItem();
                    break;
                case RSP_TERMINAL:
                    AppSession.getInstance().getSettingsStore().addRecentRecord(data);
                    service.notifyTerminal();
                    break;
                case RSP_FILE_CHECK:
                    AppSession.getInstance().getScheduleStore().labels.parse(data);
                    service.notifyFileCheck();
                    break;
                case RSP_FILE:
                    AppSession.getInstance().getScheduleStore().resources.parse(data);
                    service.notifyFile();
                    break;
                default:
                    // An unknown type is logged with its number and otherwise ignored, so the
                    // receiving loop goes on.
                    Logger.error("IPClient unknown reply", String.valueOf((int) data[0]));
                    break;
            }
        } catch (RuntimeException ex) {
            // A parser or notifier that throws a RuntimeException is logged with the reply type,
            // so the exception does not reach the caller of handleData.
            Logger.error("IPClient reply " + (int) data[0], String.valueOf(ex));
        }
    }

    // --- RAS -------------------------------------------------------------------------------

    void onPingReply(BinaryMessage msg) {
        // Any ping reply counts as a life sign; the message content is not read.
        AppSession.getInstance().getCommService().resetLifeSignCounter();
    }

    /** The RAS client id is known: the session logs in with the stored credentials. */
    void onClientIdReceived() {
        // Queues the life sign prepared by openConnection, as described in flush().
        this.flush();
    }

    /**
     * In RAS mode this marks the session connected and RAS-active and notifies through the same
     * login listener that RSP_LOGIN uses.
     */
    void notifyLoggedIn() {
        this.connected = true;
        this.rasActive = true;
        AppSession.getInstance().getCommService().notifyLoginResponse();
    }
}
