/*
 * Mirrors menu resource ids from R.menu into public static int fields assigned when the class
 * initializes, so code can inflate menus through this class. The fields are not final, so
 * reassigning one changes the id that every reader sees.
 */
package app.login;

public abstract class MenuIds {
    /**
     * Most names end in _options. The exceptions are alarms_menu, area_view_item_style,
     * areas_menu, logs_menu and system_context_menu.
     */
    public static int accesstime_edit_options = R.menu.accesstime_edit_options;
    public static int accesstimes_options = R.menu.accesstimes_options;
    public static int alarms_menu = R.menu.alarms_menu;
    public static int area_view_item_style = R.menu.area_view_item_style;
    public static int areas_menu = R.menu.areas_menu;
    public static int areas_options = R.menu.areas_options;
    public static int camera_options = R.menu.camera_options;
    public static int configuration_options = R.menu.configuration_options;
    public static int floor_options = R.menu.floor_options;
    public static int input_options = R.menu.input_options;
    public static int log_options = R.menu.log_options;
    public static int logs_menu = R.menu.logs_menu;
    public static int news_options = R.menu.news_options;
    public static int selection_timeprofiles_options = R.menu.selection_timeprofiles_options;
    public static int sensor_monitor_options = R.menu.sensor_monitor_options;
    public static int sensor_options = R.menu.sensor_options;
    public static int service_options = R.menu.service_options;
    public static int settings_options = R.menu.settings_options;
    /**
     * Four specialday entries cover its accesstimes, edit, plain and timeprofile menus.
     */
    public static int specialday_accesstimes_options = R.menu.specialday_accesstimes_options;
    public static int specialday_edit_options = R.menu.specialday_edit_options;
    public static int specialday_options = R.menu.specialday_options;
    public static int specialday_timeprofile_options = R.menu.specialday_timeprofile_options;
    public static int system_context_menu = R.menu.system_context_menu;
    public static int system_options = R.menu.system_options;
    public static int timeprofile_options = R.menu.timeprofile_options;
    public static int user_edit_options = R.menu.user_edit_options;
    public static int user_options = R.menu.user_options;
    public static int usercardcodes_options = R.menu.usercardcodes_options;
}
