/*
 * Groups named int values as public static fields of an abstract class with no methods, declared
 * in strictly rising order and all sharing the upper 16 bits 0x7f0c.
 */
package app.res;

public abstract class LayoutRes {
    /**
     * Because the fields are not final, reading one gives its current value rather than one fixed
     * at compile time, and none can be used as a switch case label.
     */
    public static int accesstimeedit = 0x7f0c001e;
    public static int accesstimes = 0x7f0c001f;
    public static int alarm_dialog = 0x7f0c0020;
    public static int alarms = 0x7f0c0022;
    public static int all_inputs = 0x7f0c0023;
    public static int all_outputs = 0x7f0c0025;
    public static int areas = 0x7f0c0028;
    /**
     * This shares the name background with DrawableRes.background but holds a different value, so
     * a static import of both makes the bare name ambiguous.
     */
    public static int background = 0x7f0c0029;
    public static int camera_mjpegview = 0x7f0c002a;
    public static int camera_surfaceview = 0x7f0c002b;
    public static int camera_videoview = 0x7f0c002c;
    public static int camera_webview = 0x7f0c002e;
    public static int cameras = 0x7f0c002f;
    public static int configuration = 0x7f0c0030;
    public static int content = 0x7f0c0031;
    public static int control = 0x7f0c0032;
    public static int drawer_list_item = 0x7f0c0043;
    public static int floor_area_dialog = 0x7f0c0044;
    public static int floor_input_dialog = 0x7f0c0045;
    public static int floors = 0x7f0c0046;
    public static int inputs = 0x7f0c0048;
    public static int login = 0x7f0c004a;
    public static int logs = 0x7f0c004b;
    /**
     * The values skip from 0x7f0c004b to 0x7f0c0090 here, so the set is not a dense range.
     */
    public static int nav_header = 0x7f0c0090;
    public static int news = 0x7f0c0091;
    public static int selection = 0x7f0c00a4;
    public static int sensor_monitor = 0x7f0c00a6;
    public static int sensors = 0x7f0c00a8;
    public static int service = 0x7f0c00a9;
    public static int settings = 0x7f0c00aa;
    public static int sharedata = 0x7f0c00ab;
    public static int specialday_edit = 0x7f0c00ac;
    public static int specialday_selection = 0x7f0c00ad;
    public static int specialdays = 0x7f0c00af;
    public static int system_view_item = 0x7f0c00b1;
    public static int systems = 0x7f0c00b2;
    public static int terminal = 0x7f0c00b3;
    public static int test = 0x7f0c00b5;
    public static int timeprofiles = 0x7f0c00b7;
    public static int toolbar = 0x7f0c00b8;
    public static int usercardcodeedit = 0x7f0c00bb;
    public static int usercardcodes = 0x7f0c00bc;
    public static int useredit = 0x7f0c00bd;
    /**
     * users holds the largest value, 0x7f0c00be; because the order rises strictly, every value in
     * this class is distinct.
     */
    public static int users = 0x7f0c00be;
}
