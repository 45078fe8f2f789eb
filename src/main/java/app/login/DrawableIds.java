/*
 * Mirrors drawable resource ids from R.drawable into public static int fields, copied once when
 * the class initializes, so other code can refer to drawables through this class. The fields are
 * not final, so assigning to one changes the value that every reader sees.
 */
package app.login;

public abstract class DrawableIds {
    public static int badge = R.drawable.badge;
    public static int btn_alarm = R.drawable.btn_alarm;
    /**
     * Submenu button images come in three states (default, disabled and selected), each in a
     * normal and a small size, which gives these six fields.
     */
    public static int btn_submenu_default = R.drawable.btn_submenu_default;
    public static int btn_submenu_disabled = R.drawable.btn_submenu_disabled;
    public static int btn_submenu_selected = R.drawable.btn_submenu_selected;
    public static int btn_submenu_small_default = R.drawable.btn_submenu_small_default;
    public static int btn_submenu_small_disabled = R.drawable.btn_submenu_small_disabled;
    public static int btn_submenu_small_selected = R.drawable.btn_submenu_small_selected;
    /**
     * Icons ending in _24 come first. The ic_system_ and icon_system_ entries are separate
     * resources for the same three subjects: inputs, outputs and terminal.
     */
    public static int ic_baseline_save_24 = R.drawable.ic_baseline_save_24;
    public static int ic_baseline_share_24 = R.drawable.ic_baseline_share_24;
    public static int ic_calendar = R.drawable.ic_calendar;
    public static int ic_system_inputs = R.drawable.ic_system_inputs;
    public static int ic_system_outputs = R.drawable.ic_system_outputs;
    public static int ic_system_terminal = R.drawable.ic_system_terminal;
    /**
     * Tab icons are paired as selected and unselected for the alarms tab and the areas tab.
     */
    public static int ic_tab_alarms_selected = R.drawable.ic_tab_alarms_selected;
    public static int ic_tab_alarms_unselected = R.drawable.ic_tab_alarms_unselected;
    public static int ic_tab_areas_selected = R.drawable.ic_tab_areas_selected;
    public static int ic_tab_areas_unselected = R.drawable.ic_tab_areas_unselected;
    public static int ic_time = R.drawable.ic_time;
    public static int icon_switch = R.drawable.icon_switch;
    public static int icon_system_inputs = R.drawable.icon_system_inputs;
    public static int icon_system_outputs = R.drawable.icon_system_outputs;
    public static int icon_system_terminal = R.drawable.icon_system_terminal;
    public static int img_home = R.drawable.img_home;
    /**
     * Status lights come in five colours (black, blue, green, red and yellow), and each colour's
     * small variant directly follows it.
     */
    public static int img_status_light_black = R.drawable.img_status_light_black;
    public static int img_status_light_black_small = R.drawable.img_status_light_black_small;
    public static int img_status_light_blue = R.drawable.img_status_light_blue;
    public static int img_status_light_blue_small = R.drawable.img_status_light_blue_small;
    public static int img_status_light_green = R.drawable.img_status_light_green;
    public static int img_status_light_green_small = R.drawable.img_status_light_green_small;
    public static int img_status_light_red = R.drawable.img_status_light_red;
    public static int img_status_light_red_small = R.drawable.img_status_light_red_small;
    public static int img_status_light_yellow = R.drawable.img_status_light_yellow;
    public static int img_status_light_yellow_small = R.drawable.img_status_light_yellow_small;
    /**
     * login_display and login_display2 point to two distinct drawable resources.
     */
    public static int login_display = R.drawable.login_display;
    public static int login_display2 = R.drawable.login_display2;
    public static int notification_icon_nox = R.drawable.notification_icon_nox;
    /**
     * Background styles: list views have a normal and a simple form, and the terminal has an
     * active and an inactive form.
     */
    public static int style_listview_background = R.drawable.style_listview_background;
    public static int style_listview_background_simple = R.drawable.style_listview_background_simple;
    public static int style_terminal_background = R.drawable.style_terminal_background;
    public static int style_terminal_background_inactive = R.drawable.style_terminal_background_inactive;
}
