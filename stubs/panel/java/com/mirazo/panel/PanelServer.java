package com.mirazo.panel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import rpc.SecurityLevel;

import static com.mirazo.shared.Communication.ConnectionManager.*;

/**
 * Stands in for the alarm panel the app talks to: a TCP server on a loopback port that keeps a
 * small state loaded from its data file (panel.txt), answers each request of the app with the reply
 * layout the app's parsers read, built from that state, and changes the state on commands.
 *
 * Framing and codes are ConnectionManager's: STX, the payload in Base64, ETX; request [0] = REQ_*,
 * then 4-byte big-endian numbers, then texts split by 0x03; reply [0] = RSP_*, [1] = status.
 *
 * Run: java com.mirazo.panel.PanelServer PORT [DATAFILE]   (the app's classes on the class path)
 */
public class PanelServer {

    // numbers each request carries before its texts, by REQ_* code
    private static final int[] NUMBERS = new int[64];

    static {
        int[][] table = {
            { REQ_LOGIN, 4 }, { REQ_SENSORS, 2 }, { REQ_PROFILES, 2 }, { REQ_STATE_NAMES, 2 },
            { REQ_AREA_ACTIONS, 2 }, { REQ_AREAS, 2 }, { REQ_ALARMS, 2 }, { REQ_ALARM_TEXTS, 2 },
            { REQ_ALARM_ACK_ALL, 2 }, { REQ_ALARM_ACK, 2 }, { REQ_AREA_SELECT, 2 }, { REQ_AREA_SET, 3 },
            { REQ_AREA_RESET, 1 }, { REQ_AREA_STATES, 2 }, { REQ_INPUTS, 2 }, { REQ_INPUT_STATES, 3 },
            { REQ_INPUT_BYPASS, 3 }, { REQ_USERS, 3 }, { REQ_USER_DELETE, 1 }, { REQ_ACCESS_TIMES, 1 },
            { REQ_ACCESS_SAVE, 5 }, { REQ_ACCESS_DELETE, 3 }, { REQ_SPECIAL_DAY, 1 }, { REQ_SPECIAL_SAVE, 4 },
            { REQ_SPECIAL_DELETE, 1 }, { REQ_SPECIAL_LINK, 2 }, { REQ_SPECIAL_UNLINK, 2 }, { REQ_LOG, 4 },
            { REQ_SERVICE, 1 }, { REQ_TERMINAL, 1 }, { REQ_PUSH_TOKEN, 2 }, { REQ_SENSOR_HISTORY, 2 }, { REQ_SETTINGS, 2 },
        };
        for (int[] row : table) {
            NUMBERS[row[0]] = row[1];
        }
    }

    private final int port;
    private final File dataFile;
    private final State state = new State();
    private final List<Session> sessions = new ArrayList<Session>();
    private ServerSocket server;
    private Thread acceptThread;

    public PanelServer(int port, File dataFile) {
        this.port = port;
        this.dataFile = dataFile;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = Integer.parseInt(args[0]);
        File data = new File(args.length > 1 ? args[1] : "stubs/panel/panel.txt");
        PanelServer panel = new PanelServer(port, data);
        panel.start();
        System.out.println("Panel listening on 127.0.0.1:" + panel.getPort());
        panel.acceptThread.join();
    }

    public synchronized void start() throws IOException {
        state.load(Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8));
        server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        acceptThread = new Thread(this::acceptLoop, "panel-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public synchronized void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        synchronized (sessions) {
            for (Session s : new ArrayList<Session>(sessions)) {
                s.close();
            }
        }
    }

    /** Records an event as the panel does (for tests): it goes to the event log and, live, to the terminal. */
    public void event(int group, String text) {
        synchronized (state) {
            state.log(group, text);
        }
    }

    /** The number of app connections open now. */
    public int clients() {
        synchronized (sessions) {
            return sessions.size();
        }
    }

    /** The user of this name as the panel holds it (for tests): channel|code|name|profile|language|login|
     *  password|info|card codes|locked|valid from|valid to|ciphered|duress, or null. */
    public String user(String name) {
        synchronized (state) {
            for (User u : state.users.values()) {
                if (u.name.equals(name)) {
                    return String.join("|", String.valueOf(u.channel), u.code, u.name, String.valueOf(u.profile),
                            String.valueOf(u.language), u.login, u.password, u.info, u.cards, u.locked ? "1" : "0",
                            String.valueOf(u.validFrom), String.valueOf(u.validTo), u.ciphered ? "1" : "0", u.duress ? "1" : "0");
                }
            }
            return null;
        }
    }

    /** The access times of a time profile as the panel holds them (for tests): "day=from-to ..." per
     *  weekday with ranges, joined by ';'. */
    public String access(int profile) {
        synchronized (state) {
            List<String> days = new ArrayList<String>();
            for (Map.Entry<Integer, List<String>> e : state.accessOf(profile).entrySet()) {
                if (!e.getValue().isEmpty()) {
                    days.add(e.getKey() + "=" + String.join(" ", e.getValue()));
                }
            }
            return String.join(";", days);
        }
    }

    /** The special day of this name as the panel holds it (for tests): year|from|to|times|profiles, or null. */
    public String specialDay(String name) {
        synchronized (state) {
            for (SpecialDay d : state.specialDays.values()) {
                if (d.name.equals(name)) {
                    return d.year + "|" + d.from + "|" + d.to + "|" + d.times + "|" + d.profiles.toString().replaceAll("[\\[\\],]", "");
                }
            }
            return null;
        }
    }

    /** An input's detector reports a change (0 closed, 1 open, 2 tamper), as a test makes it happen:
     *  it goes to the logged-in sessions with their next poll, and an open or tampered input that is
     *  not deactivated raises an alarm in an armed area (type 1 burglary, 2 tamper), reported the same way. */
    public void changeInput(int id, int value) {
        synchronized (state) {
            Input in = state.inputs.get(id);
            in.state = value;
            in.changed = now();
            broadcast(inputState(in), false);
            if (value != 0 && !in.bypassed && state.armed(in.area)) {
                broadcast(alarm(state.addAlarm(in, value == 2 ? 2 : 1, now())), false);
                state.log(1, "Alarm " + in.name);
            }
        }
    }

    /** An area's state and its inputs' states as the panel holds them (for tests): "state|input=state ...",
     *  a deactivated input's state followed by "D". */
    public String area(int id) {
        synchronized (state) {
            StringBuilder sb = new StringBuilder().append(state.areas.get(id).state).append('|');
            for (Input in : state.inputsOf(id)) {
                sb.append(in.id).append('=').append(in.state).append(in.bypassed ? "D " : " ");
            }
            return sb.toString().trim();
        }
    }

    /** The push tokens the app registered, each with its critical-alerts flag. */
    public Map<String, Boolean> pushTokens() {
        synchronized (state) {
            return new TreeMap<String, Boolean>(state.pushTokens);
        }
    }

    /** The port really listened on (a constructor port of 0 picks a free one). */
    public int getPort() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Session session = new Session(socket);
                synchronized (sessions) {
                    sessions.add(session);
                }
                Thread t = new Thread(session, "panel-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException ex) {
                return;
            }
        }
    }

    /** Queues a change for every logged-in session; it goes out with the session's next poll. */
    private void broadcast(char[] reply, boolean terminalOnly) {
        synchronized (sessions) {
            for (Session s : sessions) {
                if (s.user != null && (!terminalOnly || s.terminal)) {
                    synchronized (s.pending) {
                        s.pending.add(reply);
                    }
                }
            }
        }
    }

    // --- reply building ---------------------------------------------------------------------

    /** One reply payload: type, status, then fields appended in order. */
    static final class Out {
        private final StringBuilder sb = new StringBuilder();

        Out(int type, int status) {
            sb.append((char) type).append((char) status);
        }

        Out u8(int v) {
            sb.append((char) (v & 0xFF));
            return this;
        }

        Out u16(int v) {
            return u8(v >> 8).u8(v);
        }

        Out u32(long v) {
            return u8((int) (v >> 24)).u8((int) (v >> 16)).u8((int) (v >> 8)).u8((int) v);
        }

        Out text(String s) {
            for (char c : s.toCharArray()) {
                sb.append(c > 0xFF ? '?' : c);
            }
            return this;
        }

        /** Texts separated by 0x03. */
        Out fields(Object... values) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append((char) 3);
                }
                text(String.valueOf(values[i]));
            }
            return this;
        }

        char[] chars() {
            return sb.toString().toCharArray();
        }
    }

    /** Texts separated by 0x03. */
    static String joined(Object... values) {
        return new String(new Out(0, 0).fields(values).chars()).substring(2);
    }

    static char[] simple(int type, int status) {
        return new Out(type, status).chars();
    }

    /** Seconds since 01.01.2000 local time, one hour more during daylight saving (as the app counts). */
    static long timestamp(long millis) {
        Calendar base = new GregorianCalendar(2000, 0, 1);
        Calendar at = new GregorianCalendar();
        at.setTimeInMillis(millis);
        long diff = millis - base.getTimeInMillis();
        if (at.getTimeZone().inDaylightTime(at.getTime())) {
            diff += 3600000L;
        }
        return diff / 1000L;
    }

    static long now() {
        return timestamp(System.currentTimeMillis());
    }

    /** dd.MM.yy HH:mm:ss of a panel timestamp. */
    static String dateText(long stamp) {
        Calendar c = new GregorianCalendar(2000, 0, 1);
        c.setTimeInMillis(c.getTimeInMillis() + stamp * 1000L);
        if (c.getTimeZone().inDaylightTime(c.getTime())) {
            c.setTimeInMillis(c.getTimeInMillis() - 3600000L);
        }
        return String.format("%1$td.%1$tm.%1$ty %1$tH:%1$tM:%1$tS", c);
    }

    // --- state ---------------------------------------------------------------------------------

    static final class Area {
        int id, state;
        String name;
        String actions;
    }

    static final class Input {
        int id, area, state;
        String name, type, note;
        boolean bypassed;
        long changed;
    }

    static final class Profile {
        int id;
        String name, rights, areas, levels;
    }

    static final class User {
        int channel, profile, language;
        String code, name, login, password, info, cards;
        String location = "", subject = "", type = "0", url = "", color = "";
        long validFrom, validTo;
        boolean ciphered, duress, locked, enabled = true;
        int count;
    }

    static final class Alarm {
        String key;
        int area, input, type;
        long stamp;
    }

    static final class Warning {
        int number, type, count;
        String details;
        long stamp;
    }

    static final class SpecialDay {
        int id, year, from, to;
        String name, times;
        List<Integer> profiles = new ArrayList<Integer>();
    }

    static final class LogEntry {
        int group;
        long stamp;
        String text;
    }

    static final class Sensor {
        int code, temperature, humidity;
        String name;
    }

    /** Everything the panel knows; every access holds the State's lock. */
    final class State {
        String name = "Panel", key = "", remark = "", customData = "0", floorConfig = "";
        int autoLogout = 300, version = 100, serviceMode = 0, nextAlarm = 1;
        final Map<Integer, String[]> states = new TreeMap<Integer, String[]>();
        final Map<Integer, Area> areas = new TreeMap<Integer, Area>();
        final Map<Integer, Input> inputs = new TreeMap<Integer, Input>();
        final Map<Integer, Profile> profiles = new TreeMap<Integer, Profile>();
        final Map<Integer, User> users = new TreeMap<Integer, User>();
        final Map<Integer, String> alarmTypes = new TreeMap<Integer, String>();
        final Map<String, Alarm> alarms = new LinkedHashMap<String, Alarm>();
        final List<Warning> warnings = new ArrayList<Warning>();
        final Map<Integer, String> timeProfiles = new TreeMap<Integer, String>();
        final Map<Integer, Map<Integer, List<String>>> access = new TreeMap<Integer, Map<Integer, List<String>>>();
        final Map<Integer, SpecialDay> specialDays = new TreeMap<Integer, SpecialDay>();
        final List<LogEntry> logs = new ArrayList<LogEntry>();
        final Map<Integer, Sensor> sensors = new TreeMap<Integer, Sensor>();
        final List<String> terminal = new ArrayList<String>();
        final Map<Integer, String[]> keypads = new TreeMap<Integer, String[]>();
        final Map<Integer, Integer> options = new TreeMap<Integer, Integer>();
        final Map<String, byte[]> files = new TreeMap<String, byte[]>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, Boolean> pushTokens = new TreeMap<String, Boolean>();

        synchronized void load(List<String> lines) throws IOException {
            long start = System.currentTimeMillis();
            for (String line : lines) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                switch (f[0]) {
                    case "system":
                        name = f[1]; key = f[2]; autoLogout = Integer.parseInt(f[3]); remark = f[4];
                        customData = f[5]; version = Integer.parseInt(f[6]); floorConfig = f[7];
                        break;
                    case "state":
                        states.put(Integer.valueOf(f[1]), new String[] { f[2], f[3], f[4] });
                        break;
                    case "area": {
                        Area a = new Area();
                        a.id = Integer.parseInt(f[1]); a.name = f[2]; a.state = Integer.parseInt(f[3]); a.actions = f[4];
                        areas.put(a.id, a);
                        break;
                    }
                    case "input": {
                        Input in = new Input();
                        in.id = Integer.parseInt(f[1]); in.area = Integer.parseInt(f[2]); in.name = f[3]; in.type = f[4];
                        in.state = Integer.parseInt(f[5]); in.bypassed = f[6].equals("1"); in.note = f[7];
                        in.changed = timestamp(start) - 3600;
                        inputs.put(in.id, in);
                        break;
                    }
                    case "profile": {
                        Profile p = new Profile();
                        p.id = Integer.parseInt(f[1]); p.name = f[2]; p.rights = f[3]; p.areas = f[4]; p.levels = f[5];
                        profiles.put(p.id, p);
                        break;
                    }
                    case "user": {
                        User u = new User();
                        u.channel = Integer.parseInt(f[1]); u.code = f[2]; u.name = f[3]; u.profile = Integer.parseInt(f[4]);
                        u.language = Integer.parseInt(f[5]); u.login = f[6]; u.password = f[7]; u.info = f[8];
                        u.cards = f[9]; u.locked = f[10].equals("1");
                        users.put(u.channel, u);
                        break;
                    }
                    case "alarmtype":
                        alarmTypes.put(Integer.valueOf(f[1]), f[2]);
                        break;
                    case "alarm": {
                        Input in = inputs.get(Integer.valueOf(f[1]));
                        addAlarm(in, Integer.parseInt(f[2]), timestamp(start - Long.parseLong(f[3]) * 60000L));
                        break;
                    }
                    case "warning": {
                        Warning w = new Warning();
                        w.number = warnings.size() + 1; w.type = Integer.parseInt(f[1]); w.count = Integer.parseInt(f[2]);
                        w.details = f[3]; w.stamp = timestamp(start);
                        warnings.add(w);
                        break;
                    }
                    case "timeprofile":
                        timeProfiles.put(Integer.valueOf(f[1]), f[2]);
                        break;
                    case "access": {
                        List<String> ranges = new ArrayList<String>();
                        for (String r : f[3].split(" ")) {
                            ranges.add(r);
                        }
                        accessOf(Integer.parseInt(f[1])).put(Integer.valueOf(f[2]), ranges);
                        break;
                    }
                    case "specialday": {
                        SpecialDay d = new SpecialDay();
                        d.id = Integer.parseInt(f[1]); d.from = Integer.parseInt(f[2]); d.to = d.from;
                        d.year = Integer.parseInt(f[3]); d.name = f[4]; d.times = f[5];
                        for (String p : f[6].trim().split(" ")) {
                            if (!p.isEmpty()) {
                                d.profiles.add(Integer.valueOf(p));
                            }
                        }
                        specialDays.put(d.id, d);
                        break;
                    }
                    case "log": {
                        LogEntry e = new LogEntry();
                        e.group = Integer.parseInt(f[1]); e.stamp = timestamp(start - Long.parseLong(f[2]) * 60000L); e.text = f[3];
                        logs.add(e);
                        break;
                    }
                    case "sensor": {
                        Sensor s = new Sensor();
                        s.code = Integer.parseInt(f[1]); s.name = f[2]; s.temperature = Integer.parseInt(f[3]); s.humidity = Integer.parseInt(f[4]);
                        sensors.put(s.code, s);
                        break;
                    }
                    case "keypad":
                        keypads.put(Integer.valueOf(f[1]), new String[] { f[2], f[3] });
                        break;
                    case "option":
                        options.put(Integer.valueOf(f[1]), Integer.valueOf(f[2]));
                        break;
                    case "terminal":
                        terminal.add(f[1]);
                        break;
                    case "cfg": {
                        byte[] old = files.get(f[1]);
                        String text = (old == null ? "" : new String(old, StandardCharsets.ISO_8859_1) + "\n")
                                + String.join("\u0003", java.util.Arrays.copyOfRange(f, 2, f.length));
                        files.put(f[1], text.getBytes(StandardCharsets.ISO_8859_1));
                        break;
                    }
                    case "image":
                        files.put(f[1], placeholderImage(Integer.parseInt(f[2]), Integer.parseInt(f[3]), f[4]));
                        break;
                    default:
                        break;
                }
            }
        }

        Map<Integer, List<String>> accessOf(int profile) {
            Map<Integer, List<String>> days = access.get(profile);
            if (days == null) {
                days = new TreeMap<Integer, List<String>>();
                access.put(profile, days);
            }
            return days;
        }

        Alarm addAlarm(Input in, int type, long stamp) {
            Alarm a = new Alarm();
            a.key = "A" + (nextAlarm++);
            a.input = in.id;
            a.area = in.area;
            a.type = type;
            a.stamp = stamp;
            alarms.put(a.key, a);
            return a;
        }

        void log(int group, String text) {
            LogEntry e = new LogEntry();
            e.group = group;
            e.stamp = now();
            e.text = text;
            logs.add(e);
            terminal.add(dateText(e.stamp) + " " + text);
            broadcast(terminalLine(terminal.get(terminal.size() - 1)), true);
        }

        User userByCode(String code) {
            for (User u : users.values()) {
                if (u.code.equals(code)) {
                    return u;
                }
            }
            return null;
        }

        User userByLogin(String login, String password) {
            for (User u : users.values()) {
                if (u.login.length() > 0 && u.login.equals(login) && u.password.equals(password)) {
                    return u;
                }
            }
            return null;
        }

        boolean mayUse(User u, int area) {
            Profile p = profiles.get(u.profile);
            if (p == null) {
                return false;
            }
            return p.areas.equals("all") || (" " + p.areas + " ").contains(" " + area + " ");
        }

        boolean armed(int area) {
            String[] word = states.get(areas.get(area).state);
            return word != null && word[0].equals("armed");
        }

        List<Input> inputsOf(int area) {
            List<Input> list = new ArrayList<Input>();
            for (Input in : inputs.values()) {
                if (in.area == area) {
                    list.add(in);
                }
            }
            return list;
        }
    }

    /** Panel timestamp of the start of an "always" special day, "yyyyMMdd-HHmm-...". */
    static long alwaysStart(SpecialDay d) {
        try {
            String s = d.times;
            Calendar c = new GregorianCalendar(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)) - 1,
                    Integer.parseInt(s.substring(6, 8)), Integer.parseInt(s.substring(9, 11)), Integer.parseInt(s.substring(11, 13)));
            return timestamp(c.getTimeInMillis());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** A file as served: "{md5:path}" in a text file is replaced by the MD5 of that file. */
    byte[] file(String path) {
        byte[] data = state.files.get(path);
        if (data == null || path.toUpperCase().endsWith(".PNG")) {
            return data;
        }
        String text = new String(data, StandardCharsets.ISO_8859_1);
        for (String other : state.files.keySet()) {
            text = text.replace("{md5:" + other + "}", md5(state.files.get(other)));
        }
        text = text.replace("{camera}", System.getProperty("panel.camera", "{camera}"));
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A plain grey PNG with a frame and a caption, standing in for a floor plan. */
    static byte[] placeholderImage(int width, int height, String caption) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.GRAY);
        g.drawRect(4, 4, width - 9, height - 9);
        g.drawString(caption, 12, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Upper-case hex MD5, as SettingsManager.computeFileMd5 gives it. */
    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    // --- replies built from the state -------------------------------------------------------

    char[] terminalLine(String line) {
        return new Out(RSP_TERMINAL, 0).text(line).chars();
    }

    char[] areaState(Area a) {
        return new Out(RSP_AREA_STATE, 0).u16(a.id).u8(a.state).u16(0).chars();
    }

    char[] areaActions(Area a) {
        // StatusMessage's long layout: 0xFF, area, reset flag, inputs, active inputs, timeout, states
        int active = 0;
        for (Input in : state.inputsOf(a.id)) {
            active += in.state != 0 ? 1 : 0;
        }
        return new Out(RSP_AREA_ACTIONS, 0).u8(0xFF).u16(a.id).u8(state.inputsOf(a.id).isEmpty() ? 0 : 1)
                .u16(state.inputsOf(a.id).size()).u16(active).u16(0).text(a.actions).chars();
    }

    char[] inputState(Input in) {
        return new Out(RSP_INPUT_STATE, 0).u16(in.id).u8(in.state | (in.bypassed ? 0x80 : 0)).u8(0)
                .fields(in.name, in.name, in.type, in.changed, dateText(in.changed), in.note.isEmpty() ? " " : in.note).chars();
    }

    char[] inputDefinition(Input in) {
        Area a = state.areas.get(in.area);
        return new Out(RSP_INPUT, 0).u16(in.id).u16(in.id).text(String.format("%7s", "M" + in.id)).u16(in.area)
                .fields(in.name, in.area, in.type, a == null ? "?" : a.name).chars();
    }

    char[] alarm(Alarm a) {
        return new Out(RSP_ALARM, 0).u16(a.area).u32(a.stamp).u16(a.input).u16(a.type).u8(0).text("\u0003").fields(a.key, 0).chars();
    }

    char[] profileReply(int type, Profile p) {
        String areas = p.areas;
        if (!areas.equals("all")) {
            StringBuilder sb = new StringBuilder();
            for (String id : areas.split(" ")) {
                sb.append(sb.length() > 0 ? " " : "").append(id).append("-1-1");
            }
            areas = sb.toString();
        }
        // fields: 0 id, 1 name, 2 flag, 4 areas, 7 rights, 10 log levels, 19 text
        return new Out(type, 0).u8(0).fields(p.id, p.name, 0, 0, areas, 0, 0, p.rights, 0, 0, p.levels,
                0, 0, 0, 0, 0, 0, 0, 0, 0).chars();
    }

    char[] userList() {
        StringBuilder lines = new StringBuilder();
        for (User u : state.users.values()) {
            Profile p = state.profiles.get(u.profile);
            String location = u.subject.isEmpty() ? u.location : u.location + "(" + u.subject;
            if (lines.length() > 0) {
                lines.append('\n');
            }
            lines.append(joined(u.channel, u.code, location.isEmpty() ? "0" : location, u.profile, u.language,
                    u.validFrom, u.validTo, u.name, p == null ? "" : p.name, u.duress ? 1 : 0, u.ciphered ? 1 : 0, u.type,
                    u.count, u.info, u.url, u.color, u.cards, u.login, u.password, u.locked ? 1 : 0));
        }
        return new Out(RSP_USERS, 0).u16(state.users.size()).u8(0).text(lines.toString()).chars();
    }

    char[] systemStatus() {
        Object[] t = new Object[53];
        for (int i = 0; i < t.length; i++) {
            t[i] = 0;
        }
        t[0] = now();
        t[5] = 0;                               // status
        t[10] = state.timeProfiles.size();      // time profiles present
        t[22] = state.inputs.size();
        t[31] = state.name;                     // description
        t[32] = state.areas.size();
        t[37] = "127.0.0.1";
        t[39] = "Stand-in";
        t[40] = state.version;                 // version x100, EventDetail.level (service screen)
        t[42] = 0;                              // mode 0: users can be edited
        t[44] = state.name;
        t[45] = "";
        t[46] = "";
        t[48] = 100;                            // ciphered codes and card codes the panel takes
        t[49] = 100;
        t[50] = state.remark;
        t[52] = state.customData.isEmpty() ? "0" : state.customData;
        return new Out(RSP_SYSTEM_STATUS, 0).u8(0xFF).fields(t).chars();
    }

    /** [15-18] not 0: the sensor has no custom id, the app shows its number; the text: tab, custom id,
     *  tab, the sensor's name (Observation). */
    char[] sensor(Sensor s) {
        return new Out(RSP_SENSOR, 0).u16(s.code).u16(s.temperature).u8(s.humidity).u32(0).u32(1013).u32(1).u32(0)
                .u16(0).u16(0).u16(0).u16(0).text("\t0\t" + s.name).chars();
    }

    /** 2375 samples, a smooth curve around the sensor's value: kind 0 the temperature (format 5, two
     *  chars each in hundredths), kind 1 the humidity (format 6, one char each in %). */
    char[] sensorHistory(Sensor s, int kind) {
        Out out = new Out(RSP_SENSOR_HISTORY, 0).u16(s.code).u8(kind == 1 ? 6 : 5);
        double base = (s.temperature > 10000 ? -(s.temperature - 10000) : s.temperature) / 100.0;
        for (int c = 1; c < 2376; c++) {
            if (kind == 1) {
                out.u8((int) Math.round(s.humidity + 5.0 * Math.sin(c / 48.0)));
                continue;
            }
            double v = base + 2.0 * Math.sin(c / 48.0);
            int raw = (int) Math.round((v < 0 ? 100 - v : v) * 100);
            out.u16(raw);
        }
        return out.chars();
    }

    char[] specialDayList() {
        StringBuilder sb = new StringBuilder();
        for (SpecialDay d : state.specialDays.values()) {
            if (sb.length() > 0) {
                sb.append('\t');
            }
            sb.append(joined(d.id, d.year == 0 && d.from == 0 && d.to == 0 ? "R" + alwaysStart(d) : d.from, d.year, d.name));
        }
        return new Out(RSP_SPECIAL_DAYS, 0).text(sb.toString()).chars();
    }

    char[] timeProfileList() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> e : state.timeProfiles.entrySet()) {
            if (sb.length() > 0) {
                sb.append('\t');
            }
            sb.append(e.getKey()).append('\u0003').append(String.format("{%03d} %s", e.getKey(), e.getValue()));
        }
        return new Out(RSP_TIME_PROFILES, 0).text(sb.toString()).chars();
    }

    char[] accessTimes(int profile) {
        if (!state.timeProfiles.containsKey(profile)) {
            return simple(RSP_ACCESS_TIMES, 2);
        }
        StringBuilder days = new StringBuilder();
        for (Map.Entry<Integer, List<String>> e : state.accessOf(profile).entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            if (days.length() > 0) {
                days.append('\u0004');
            }
            days.append(e.getKey()).append('\u0003').append(String.join(" ", e.getValue()));
        }
        StringBuilder notes = new StringBuilder();
        for (SpecialDay d : state.specialDays.values()) {
            if (d.profiles.contains(profile)) {
                notes.append(notes.length() > 0 ? " " : "").append(d.id);
            }
        }
        return new Out(RSP_ACCESS_TIMES, 0).text(days + "\t" + notes).chars();
    }

    char[] specialDay(int id) {
        SpecialDay d = state.specialDays.get(id);
        if (d == null) {
            return simple(RSP_SPECIAL_DAY, 2);
        }
        // [2-3] id, [4-5] year (0 every year), [6-7] from MMDD, [8-9] to MMDD: the order the save request has
        return new Out(RSP_SPECIAL_DAY, 0).u16(d.id).u16(d.year).u16(d.from).u16(d.to).text(d.times + "\t" + d.name).chars();
    }

    char[] logItem(LogEntry e, int index) {
        return new Out(RSP_LOG_ITEM, 0).u8(e.group).u16(index).u32(e.stamp).text(e.text).chars();
    }

    char[] warning(Warning w) {
        return new Out(RSP_WARNING, 0).u16(w.number).u32(w.stamp).u8(w.type).u16(w.count).text(w.details).chars();
    }

    // --- one client connection ------------------------------------------------------------------

    final class Session implements Runnable {
        private final Socket socket;
        private OutputStream out;
        final List<char[]> pending = new ArrayList<char[]>();
        volatile User user;
        volatile boolean terminal;
        boolean terminalShown;    // the terminal's earlier lines go out once a session, later ones live

        Session(Socket socket) {
            this.socket = socket;
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        public void run() {
            try {
                InputStream in = socket.getInputStream();
                out = socket.getOutputStream();
                ByteArrayOutputStream frame = null;
                int b;
                while ((b = in.read()) >= 0) {
                    if (b == 2) {
                        frame = new ByteArrayOutputStream();
                    } else if (b == 3 && frame != null) {
                        char[] request = new String(Base64.getDecoder().decode(frame.toByteArray()), StandardCharsets.ISO_8859_1).toCharArray();
                        frame = null;
                        if (request.length > 0) {
                            handle(request);
                        }
                    } else if (frame != null) {
                        frame.write(b);
                    }
                }
            } catch (IOException | RuntimeException ex) {
                System.err.println("panel: " + ex);
            } finally {
                synchronized (sessions) {
                    sessions.remove(this);
                }
                close();
            }
        }

        void send(char[] payload) throws IOException {
            byte[] raw = new String(payload).getBytes(StandardCharsets.ISO_8859_1);
            byte[] b64 = Base64.getEncoder().encode(raw);
            byte[] frame = new byte[b64.length + 2];
            frame[0] = 2;
            System.arraycopy(b64, 0, frame, 1, b64.length);
            frame[frame.length - 1] = 3;
            synchronized (this) {
                out.write(frame);
                out.flush();
            }
        }

        /** Answers one request. */
        void handle(char[] p) throws IOException {
            int code = p[0];
            int count = code < NUMBERS.length ? NUMBERS[code] : 0;
            long[] n = new long[Math.max(count, 5)];
            for (int i = 0; i < count && 4 * i + 4 < p.length; i++) {
                n[i] = ((long) p[1 + 4 * i] << 24) | (p[2 + 4 * i] << 16) | (p[3 + 4 * i] << 8) | p[4 + 4 * i];
            }
            int textStart = Math.min(p.length, 1 + 4 * count);
            String[] t = new String(p, textStart, p.length - textStart).split("\u0003", -1);

            if (code == REQ_LIFE_SIGN) {
                send(new Out(RSP_LIFE_SIGN, 0).u32(now()).u8(0).u8(0).u8(0).chars());
                return;
            }
            if (code == REQ_LOGIN) {
                login((int) n[0], t);
                return;
            }
            if (code == REQ_LOGOUT) {
                if (user != null) {
                    synchronized (state) {
                        state.log(2, "Logout " + user.name);
                    }
                }
                send(simple(RSP_LOGOUT, 0));
                user = null;
                terminal = false;
                return;    // the app closes the connection
            }
            if (user == null) {
                return;    // nothing but life signs before a login
            }
            synchronized (state) {
                request(code, n, t);
            }
        }

        private void login(int level, String[] t) throws IOException {
            String code = t.length > 0 ? t[0] : "", login = t.length > 1 ? t[1] : "", password = t.length > 2 ? t[2] : "";
            User found;
            int size = 0;
            synchronized (state) {
                if (level == SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION.ordinal() || code.isEmpty()) {
                    found = state.userByLogin(login, password);
                } else if (!password.equals(state.key)) {
                    found = null;
                    size = 32012;   // invalid key
                } else {
                    found = state.userByCode(code);
                    size = found == null ? 32012 : 0;   // unknown user code
                }
                if (found != null && found.locked) {
                    found = null;
                }
                user = found;
                if (found != null) {
                    state.log(2, "Login " + found.name);
                }
            }
            if (found == null) {
                send(new Out(RSP_LOGIN, 1).u16(size).u32(now()).u16(0).u8(0).u8(0).u8(0).u8(0).u8(0).chars());
            } else {
                send(new Out(RSP_LOGIN, 0).u16(0).u32(now()).u16(state.autoLogout).u8(found.profile).u8(found.channel)
                        .u8(0).u8(0).u8(state.version / 100).text(found.name).chars());
            }
        }

        private Profile profile() {
            return state.profiles.get(user.profile);
        }

        private void request(int code, long[] n, String[] t) throws IOException {
            switch (code) {
                case REQ_SYSTEM_STATUS:
                    send(systemStatus());
                    break;
                case REQ_SENSORS:
                    for (Sensor s : state.sensors.values()) {
                        send(sensor(s));
                    }
                    break;
                case REQ_SENSOR_HISTORY: {
                    Sensor s = state.sensors.get((int) n[0]);
                    send(s == null ? simple(RSP_SENSOR_HISTORY, 2) : sensorHistory(s, (int) n[1]));
                    break;
                }
                case REQ_SETTINGS:
                    for (Map.Entry<Integer, String[]> e : state.keypads.entrySet()) {
                        send(new Out(RSP_KEYPAD, 0).u16(e.getKey()).fields(e.getValue()[0], e.getValue()[1]).chars());
                    }
                    for (Map.Entry<Integer, Integer> e : state.options.entrySet()) {
                        send(new Out(RSP_SETTING, 0).u16(e.getKey()).u8(e.getValue()).chars());
                    }
                    break;
                case REQ_RIGHTS:
                    send(profile() == null ? simple(RSP_RIGHTS, 2) : profileReply(RSP_RIGHTS, profile()));
                    break;
                case REQ_PROFILES:
                    for (Profile p : state.profiles.values()) {
                        send(profileReply(RSP_PROFILE, p));
                    }
                    break;
                case REQ_STATE_NAMES:
                    for (Map.Entry<Integer, String[]> e : state.states.entrySet()) {
                        String[] s = e.getValue();
                        send(new Out(RSP_STATE_NAME, 0).u16(e.getKey()).fields(s[0], s[1], s[2]).chars());
                    }
                    break;
                case REQ_AREA_ACTIONS:
                    for (Area a : state.areas.values()) {
                        if (state.mayUse(user, a.id)) {
                            send(areaActions(a));
                        }
                    }
                    break;
                case REQ_AREAS:
                    for (Area a : state.areas.values()) {
                        if (!state.mayUse(user, a.id)) {
                            continue;
                        }
                        StringBuilder ids = new StringBuilder();
                        for (Input in : state.inputsOf(a.id)) {
                            ids.append(ids.length() > 0 ? " " : "").append(in.id);
                        }
                        send(new Out(RSP_AREA, 0).u16(a.id).u8(0).fields(a.name, "A" + a.id, 1, ids.length() > 0 ? ids : " ", " ", "A", "0").chars());
                        send(areaState(a));
                    }
                    send(simple(RSP_AREAS_DONE, 0));
                    break;
                case REQ_AREA_STATES:
                    for (Area a : state.areas.values()) {
                        if (state.mayUse(user, a.id)) {
                            send(areaState(a));
                        }
                    }
                    break;
                case REQ_ALARMS:
                    for (Alarm a : state.alarms.values()) {
                        send(alarm(a));
                    }
                    break;
                case REQ_ALARM_ACK_ALL:
                    for (Alarm a : new ArrayList<Alarm>(state.alarms.values())) {
                        if (a.input >= n[0] && a.input <= n[1]) {
                            send(acknowledge(a));
                        }
                    }
                    send(simple(RSP_ALARMS_DONE, 0));
                    break;
                case REQ_ALARM_TEXTS:
                    for (Map.Entry<Integer, String> e : state.alarmTypes.entrySet()) {
                        send(new Out(RSP_ALARM_TEXT, 0).u16(e.getKey()).text(e.getValue()).chars());
                    }
                    break;
                case REQ_WARNINGS:
                    for (Warning w : state.warnings) {
                        send(warning(w));
                    }
                    send(simple(RSP_LOGIN_DONE, 0));
                    break;
                case REQ_ALARM_ACK: {
                    Alarm a = state.alarms.get(t[0]);
                    send(a != null ? acknowledge(a) : Replies.alarmStatus(1, (int) n[0], t[0], 0));
                    break;
                }
                case REQ_AREA_SELECT: {
                    Area a = state.areas.get((int) n[0]);
                    if (a != null && state.mayUse(user, a.id)) {
                        send(areaActions(a));   // a state reply here would make the area list select again
                    }
                    break;
                }
                case REQ_AREA_SET:
                    setArea((int) n[0], (int) n[1]);
                    break;
                case REQ_AREA_RESET: {
                    Area a = state.areas.get((int) n[0]);
                    if (a == null || !state.mayUse(user, a.id) || state.armed(a.id)) {   // not while armed
                        send(new Out(RSP_RESET_RESULT, 1).u16((int) n[0]).chars());
                        break;
                    }
                    for (Input in : state.inputsOf(a.id)) {
                        if (in.state >= 2) {
                            in.state = 0;
                            in.changed = now();
                            broadcast(inputState(in), false);
                        }
                    }
                    state.log(2, "Reset " + a.name + " by " + user.name);
                    send(new Out(RSP_RESET_RESULT, 0).u16(a.id).chars());
                    break;
                }
                case REQ_INPUTS:
                    for (Input in : state.inputs.values()) {
                        if (in.id >= n[0] && in.id <= n[1] && state.mayUse(user, in.area)) {
                            send(inputDefinition(in));
                        }
                    }
                    break;
                case REQ_INPUT_STATES:
                    for (Input in : state.inputs.values()) {
                        if (in.id >= n[0] && in.id <= n[1] && state.mayUse(user, in.area)) {
                            send(inputState(in));
                        }
                    }
                    break;
                case REQ_INPUT_BYPASS: {
                    Input in = state.inputs.get((int) n[0]);
                    if (in == null || !state.mayUse(user, in.area)) {
                        send(new Out(RSP_BYPASS_RESULT, 1).u16((int) n[0]).chars());
                        break;
                    }
                    in.bypassed = n[1] != 0;
                    in.changed = now();
                    state.log(2, (in.bypassed ? "Deactivated " : "Activated ") + in.name + " by " + user.name);
                    send(new Out(RSP_BYPASS_RESULT, 0).u16(in.id).chars());
                    send(inputState(in));
                    broadcast(inputState(in), false);
                    break;
                }
                case REQ_USERS:
                    send(userList());
                    break;
                case REQ_USER_SAVE:
                    saveUser(t);
                    break;
                case REQ_USER_DELETE: {
                    User u = state.users.remove((int) n[0]);
                    if (u != null) {
                        state.log(2, "User " + u.name + " deleted by " + user.name);
                    }
                    send(Replies.serviceResult(u != null ? 0 : 2, u != null ? 0 : 1));
                    break;
                }
                case REQ_SPECIAL_DAYS:
                    send(specialDayList());
                    break;
                case REQ_TIME_PROFILES:
                    send(timeProfileList());
                    break;
                case REQ_ACCESS_TIMES:
                    send(accessTimes((int) n[0]));
                    break;
                case REQ_ACCESS_SAVE: {
                    int profile = (int) n[0], index = (int) n[1], day = (int) n[2];
                    if (!state.timeProfiles.containsKey(profile) || day < 0 || day > 6) {
                        send(Replies.serviceMessage(2));
                        break;
                    }
                    String range = time((int) n[3]) + "-" + time((int) n[4]);
                    List<String> ranges = state.accessOf(profile).get(day);
                    if (ranges == null) {
                        ranges = new ArrayList<String>();
                        state.accessOf(profile).put(day, ranges);
                    }
                    if (index > 0 && index <= ranges.size()) {
                        ranges.set(index - 1, range);
                    } else {
                        ranges.add(range);
                    }
                    state.log(3, "Access time " + range + " saved by " + user.name);
                    send(Replies.serviceMessage(0));
                    break;
                }
                case REQ_ACCESS_DELETE: {
                    List<String> ranges = state.accessOf((int) n[0]).get((int) n[2]);
                    int index = (int) n[1];
                    boolean ok = ranges != null && index > 0 && index <= ranges.size();
                    if (ok) {
                        ranges.remove(index - 1);
                    }
                    send(Replies.serviceMessage(ok ? 0 : 2));
                    break;
                }
                case REQ_SPECIAL_DAY:
                    send(specialDay((int) n[0]));
                    break;
                case REQ_SPECIAL_SAVE: {
                    SpecialDay d = state.specialDays.get((int) n[0]);
                    if (d == null) {
                        d = new SpecialDay();
                        d.id = state.specialDays.isEmpty() ? 1 : ((TreeMap<Integer, SpecialDay>) state.specialDays).lastKey() + 1;
                        state.specialDays.put(d.id, d);
                    }
                    // the "always" form (year 1, no day codes) is kept as mode 0 with its dated text
                    d.year = (n[2] == 0 && n[3] == 0) ? 0 : (int) n[1];
                    d.from = (int) n[2];
                    d.to = (int) n[3];
                    d.times = t[0];
                    d.name = t.length > 1 ? t[1] : "";
                    state.log(3, "Special day " + d.name + " saved by " + user.name);
                    send(Replies.saveResponse(0, d.id));
                    break;
                }
                case REQ_SPECIAL_DELETE: {
                    SpecialDay d = state.specialDays.remove((int) n[0]);
                    send(new Out(RSP_UNLINKED, d != null ? 0 : 2).u16(0).u16((int) n[0]).chars());
                    break;
                }
                case REQ_SPECIAL_LINK: {
                    SpecialDay d = state.specialDays.get((int) n[0]);
                    boolean ok = d != null && state.timeProfiles.containsKey((int) n[1]);
                    if (ok && !d.profiles.contains((int) n[1])) {
                        d.profiles.add((int) n[1]);
                    }
                    send(Replies.commandResponse(ok ? 0 : 2));
                    break;
                }
                case REQ_SPECIAL_UNLINK: {
                    SpecialDay d = state.specialDays.get((int) n[1]);
                    boolean ok = d != null && d.profiles.remove(Integer.valueOf((int) n[0]));
                    send(new Out(RSP_UNLINKED, ok ? 0 : 2).u16((int) n[0]).u16((int) n[1]).chars());
                    break;
                }
                case REQ_LOG: {
                    int index = 0;
                    for (LogEntry e : state.logs) {
                        index++;
                        if (e.group == n[0] && e.stamp >= n[1] && e.stamp <= n[2]) {
                            send(logItem(e, index));
                        }
                    }
                    send(simple(RSP_LOG_ITEM, 2));
                    break;
                }
                case REQ_SERVICE: {
                    Profile p = profile();
                    int mode = (int) n[0];
                    int right = mode == 0 ? 28 : 24 + mode;
                    boolean ok = p != null && p.rights.length() >= right && p.rights.charAt(right - 1) == '1';
                    if (ok) {
                        state.serviceMode = mode;
                        state.log(3, "Service mode " + mode + " by " + user.name);
                    }
                    send(Replies.serviceState(ok ? 0 : 2, state.serviceMode));
                    break;
                }
                case REQ_TERMINAL:
                    terminal = n[0] != 0;
                    if (terminal && !terminalShown) {
                        terminalShown = true;
                        for (String line : state.terminal) {
                            send(terminalLine(line));
                        }
                    }
                    break;
                case REQ_FILE_CHECK: {
                    byte[] data = file(t[0]);
                    send(data == null ? simple(RSP_FILE_CHECK, 2)
                            : new Out(RSP_FILE_CHECK, 0).fields(new File(t[0]).getName(), md5(data)).u8(0).chars());
                    break;
                }
                case REQ_FILE: {
                    byte[] data = file(t[0]);
                    send(data == null ? simple(RSP_FILE, 2)
                            : new Out(RSP_FILE, 0).fields(t[0], Base64.getEncoder().encodeToString(data)).u8(0).chars());
                    break;
                }
                case REQ_POLL: {
                    List<char[]> changes;
                    synchronized (pending) {
                        changes = new ArrayList<char[]>(pending);
                        pending.clear();
                    }
                    for (char[] c : changes) {
                        send(c);
                    }
                    break;
                }
                case REQ_PUSH_TOKEN:
                    if (n[0] != 0) {
                        state.pushTokens.remove(t[0]);
                    } else {
                        state.pushTokens.put(t[0], n[1] != 0);
                    }
                    break;
                default:
                    break;
            }
        }

        /** Clears one alarm; refused (state 2) when its area is not the user's, (4) while the area is armed. */
        private char[] acknowledge(Alarm a) {
            int refusal = !state.mayUse(user, a.area) ? 2 : state.armed(a.area) ? 4 : 0;
            if (refusal == 0) {
                state.alarms.remove(a.key);
                Input in = state.inputs.get(a.input);
                state.log(1, "Alarm acknowledged " + (in == null ? a.input : in.name) + " by " + user.name);
            }
            return Replies.alarmStatus(refusal, a.input, a.key, a.stamp);
        }

        private String time(int hhmm) {
            return hhmm == 9999 ? "xxxx" : String.format("%04d", hhmm);
        }

        private void setArea(int id, int target) throws IOException {
            Area a = state.areas.get(id);
            if (a == null || !state.mayUse(user, id) || !(" " + a.actions + " ").contains(" " + target + " ")) {
                send(Replies.errorMessage(8, id, "0-"));   // 8: no access
                return;
            }
            String[] word = state.states.get(target);
            if (word != null && word[0].equals("armed")) {
                for (Input in : state.inputsOf(id)) {
                    if (in.state != 0 && !in.bypassed) {
                        send(Replies.errorMessage(16, id, in.id + "-" + in.name + " open"));
                        return;
                    }
                }
                for (Alarm al : state.alarms.values()) {
                    if (al.area == id) {
                        send(Replies.errorMessage(1, id, al.input + "-"));   // 1: the area has active alarms
                        return;
                    }
                }
            }
            a.state = target;
            state.log(2, "Area " + a.name + " " + (word == null ? target : word[0]) + " by " + user.name);
            send(Replies.errorMessage(0, id, ""));
            send(areaState(a));
            broadcast(areaState(a), false);
        }

        private void saveUser(String[] f) throws IOException {
            if (f.length < 19 || f[9].trim().isEmpty()) {
                send(Replies.serviceResult(2, 17));
                return;
            }
            int channel = Integer.parseInt(f[0].trim().isEmpty() ? "0" : f[0].trim());
            String code = Replies.plain(f[1]);
            String login = Replies.decode(f[16]);
            User other = state.userByCode(code);
            if (!code.isEmpty() && other != null && other.channel != channel) {
                send(Replies.serviceResult(2, 2));
                return;
            }
            for (User u : state.users.values()) {
                if (!login.isEmpty() && u.login.equals(login) && u.channel != channel) {
                    send(Replies.serviceResult(2, 1));
                    return;
                }
            }
            if (!state.profiles.containsKey(Integer.parseInt(f[3]))) {
                send(Replies.serviceResult(2, 11));
                return;
            }
            User u = state.users.get(channel);
            if (u == null) {
                u = new User();
                u.channel = 1;
                while (state.users.containsKey(u.channel)) {
                    u.channel++;
                }
                state.users.put(u.channel, u);
            }
            String location = Replies.plain(f[2]);
            int open = location.indexOf('(');
            u.location = open >= 0 ? location.substring(0, open) : location;
            u.subject = open >= 0 ? location.substring(open + 1) : "";
            u.code = code;
            u.profile = Integer.parseInt(f[3]);
            u.language = Integer.parseInt(f[4]);
            u.validFrom = Long.parseLong(f[5]);
            u.validTo = Long.parseLong(f[6]);
            u.duress = f[7].equals("1");
            u.ciphered = f[8].equals("1");
            u.name = f[9];
            u.type = f[10].isEmpty() ? "0" : f[10];
            u.count = Integer.parseInt(f[11].isEmpty() ? "0" : f[11]);
            u.info = f[12];
            u.url = f[13];
            u.enabled = f[14].equals("1");
            u.cards = f[15];
            u.login = login;
            u.password = Replies.decode(f[17]);
            u.locked = f[18].equals("1");
            state.log(2, "User " + u.name + " saved by " + user.name);
            send(Replies.serviceResult(0, 0));
        }
    }
}
