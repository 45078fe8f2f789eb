/*
 * Mirrors layout resource ids from R.layout into public static int fields set at class
 * initialization. Other code, such as TerminalAdapter when it inflates terminal_view_item, names
 * layouts through this class.
 */
package app.login;

public abstract class LayoutIds {
    /**
     * Most names end in _view_item. The exceptions are all_inputs, menu_inputs, menu_list_item and
     * terminal.
     */
    public static int accesstime_header_view_item = R.layout.accesstime_header_view_item;
    public static int accesstime_view_item = R.layout.accesstime_view_item;
    public static int alarm_view_item = R.layout.alarm_view_item;
    public static int all_inputs = R.layout.all_inputs;
    public static int all_inputs_view_item = R.layout.all_inputs_view_item;
    public static int all_outputs_view_item = R.layout.all_outputs_view_item;
    public static int area_view_item = R.layout.area_view_item;
    public static int camera_view_item = R.layout.camera_view_item;
    public static int input_view_item = R.layout.input_view_item;
    public static int log_view_item = R.layout.log_view_item;
    public static int menu_inputs = R.layout.menu_inputs;
    public static int menu_list_item = R.layout.menu_list_item;
    public static int selection_view_item = R.layout.selection_view_item;
    public static int sensor_view_item = R.layout.sensor_view_item;
    public static int specialday_view_item = R.layout.specialday_view_item;
    public static int terminal = R.layout.terminal;
    public static int terminal_view_item = R.layout.terminal_view_item;
    public static int timeprofile_view_item = R.layout.timeprofile_view_item;
    public static int user_view_item = R.layout.user_view_item;
    public static int usercardcode_view_item = R.layout.usercardcode_view_item;
}
