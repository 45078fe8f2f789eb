/*
 * Mirrors view ids from R.id into public static int fields assigned at class initialization, so
 * screens can look up views and menu items through this class. The fields are not final, so
 * reassigning one changes the id that every reader sees.
 */
package app.login;

public abstract class ViewIds {
    /**
     * Three alarm ids: ack_alarm, ack_all_alarms and action_alarm.
     */
    public static int ack_alarm = R.id.ack_alarm;
    public static int ack_all_alarms = R.id.ack_all_alarms;
    public static int action_alarm = R.id.action_alarm;
    public static int action_search = R.id.action_search;
    /**
     * Area ids cover the all-inputs and reset actions, sorting, two numbered state entries and a
     * state view.
     */
    public static int area_action_all_inputs = R.id.area_action_all_inputs;
    public static int area_action_reset = R.id.area_action_reset;
    public static int area_sort = R.id.area_sort;
    public static int area_state1 = R.id.area_state1;
    public static int area_state2 = R.id.area_state2;
    public static int area_state_view = R.id.area_state_view;
    /**
     * Ids with the btn_ prefix run from here through btn_user_edit_save. Access times, special
     * days and users each have add or save, edit_save and edit_delete ids.
     */
    public static int btn_access_time_add = R.id.btn_access_time_add;
    public static int btn_access_time_edit_delete = R.id.btn_access_time_edit_delete;
    public static int btn_access_time_edit_save = R.id.btn_access_time_edit_save;
    public static int btn_access_time_save = R.id.btn_access_time_save;
    public static int btn_cardcodes_save = R.id.btn_cardcodes_save;
    public static int btn_config_delete = R.id.btn_config_delete;
    public static int btn_config_save = R.id.btn_config_save;
    public static int btn_importData = R.id.btn_importData;
    public static int btn_log = R.id.btn_log;
    public static int btn_news_save = R.id.btn_news_save;
    /**
     * btn_sepcial_day_add has this spelling both here and in R.id, so any reference must match it
     * exactly.
     */
    public static int btn_sepcial_day_add = R.id.btn_sepcial_day_add;
    public static int btn_settings = R.id.btn_settings;
    public static int btn_settings_save = R.id.btn_settings_save;
    public static int btn_shareData = R.id.btn_shareData;
    public static int btn_specialday_edit_delete = R.id.btn_specialday_edit_delete;
    public static int btn_specialday_edit_save = R.id.btn_specialday_edit_save;
    public static int btn_terminal_background = R.id.btn_terminal_background;
    public static int btn_timeprofile_selection_save = R.id.btn_timeprofile_selection_save;
    public static int btn_user_edit_delete = R.id.btn_user_edit_delete;
    public static int btn_user_edit_save = R.id.btn_user_edit_save;
    /**
     * cb_selection_selected is the only id with the cb_ prefix.
     */
    public static int cb_selection_selected = R.id.cb_selection_selected;
    /**
     * Input state images have a normal and a small form; outputs have only one.
     */
    public static int img_input_state = R.id.img_input_state;
    public static int img_input_state_small = R.id.img_input_state_small;
    public static int img_output_state = R.id.img_output_state;
    /**
     * Log ids: a calendar, three log_show_ ids for alarm, service and user, and log_time.
     */
    public static int log_calendar = R.id.log_calendar;
    public static int log_show_alarm = R.id.log_show_alarm;
    public static int log_show_service = R.id.log_show_service;
    public static int log_show_user = R.id.log_show_user;
    public static int log_time = R.id.log_time;
    /**
     * Edit and delete ids for menu items.
     */
    public static int menu_item_delete = R.id.menu_item_delete;
    public static int menu_item_edit = R.id.menu_item_edit;
    /**
     * Sensor monitor ids for humidity and temperature.
     */
    public static int sensor_monitor_show_hum = R.id.sensor_monitor_show_hum;
    public static int sensor_monitor_show_temp = R.id.sensor_monitor_show_temp;
    /**
     * From here to the end every id has the txt_ prefix, and the names group them by subject:
     * access times, alarms, areas, camera, card codes, inputs, logs, outputs, sensors and others.
     */
    public static int txt_accesstime_header_name = R.id.txt_accesstime_header_name;
    public static int txt_accesstime_name = R.id.txt_accesstime_name;
    /**
     * Alarm rows have five text ids, ranging from alarm type to warning type.
     */
    public static int txt_alarms_alarm_type = R.id.txt_alarms_alarm_type;
    public static int txt_alarms_area_name = R.id.txt_alarms_area_name;
    public static int txt_alarms_date_time = R.id.txt_alarms_date_time;
    public static int txt_alarms_input_name = R.id.txt_alarms_input_name;
    public static int txt_alarms_warning_type = R.id.txt_alarms_warning_type;
    public static int txt_all_inputs_title = R.id.txt_all_inputs_title;
    public static int txt_area_id = R.id.txt_area_id;
    public static int txt_area_name = R.id.txt_area_name;
    public static int txt_area_state_name = R.id.txt_area_state_name;
    public static int txt_camera_name = R.id.txt_camera_name;
    public static int txt_cardcode_name = R.id.txt_cardcode_name;
    /**
     * Input text ids cover address, area, name, profile, state (with a small form), time, unit and
     * value. Area, unit and value each also have a matching _title id.
     */
    public static int txt_input_address = R.id.txt_input_address;
    public static int txt_input_area = R.id.txt_input_area;
    public static int txt_input_area_title = R.id.txt_input_area_title;
    public static int txt_input_name = R.id.txt_input_name;
    public static int txt_input_profile = R.id.txt_input_profile;
    public static int txt_input_state = R.id.txt_input_state;
    public static int txt_input_state_small = R.id.txt_input_state_small;
    public static int txt_input_time = R.id.txt_input_time;
    public static int txt_input_unit = R.id.txt_input_unit;
    public static int txt_input_unit_title = R.id.txt_input_unit_title;
    public static int txt_input_value = R.id.txt_input_value;
    public static int txt_input_value_title = R.id.txt_input_value_title;
    /**
     * Log rows carry date-time, text and type ids.
     */
    public static int txt_log_date_time = R.id.txt_log_date_time;
    public static int txt_log_text = R.id.txt_log_text;
    public static int txt_log_type = R.id.txt_log_type;
    public static int txt_menu_item = R.id.txt_menu_item;
    public static int txt_output_address = R.id.txt_output_address;
    public static int txt_output_name = R.id.txt_output_name;
    public static int txt_output_state = R.id.txt_output_state;
    public static int txt_selection_name = R.id.txt_selection_name;
    /**
     * Sensor rows carry humidity, id, name and temperature text ids.
     */
    public static int txt_sensor_humidity = R.id.txt_sensor_humidity;
    public static int txt_sensor_id = R.id.txt_sensor_id;
    public static int txt_sensor_name = R.id.txt_sensor_name;
    public static int txt_sensor_temperature = R.id.txt_sensor_temperature;
    public static int txt_specialday_name = R.id.txt_specialday_name;
    public static int txt_specialday_time = R.id.txt_specialday_time;
    public static int txt_terminal_message = R.id.txt_terminal_message;
    public static int txt_timeprofile_name = R.id.txt_timeprofile_name;
    /**
     * txt_title_area and txt_title_unit put "title" before the subject, unlike the _title ids in
     * the input group.
     */
    public static int txt_title_area = R.id.txt_title_area;
    public static int txt_title_unit = R.id.txt_title_unit;
    public static int txt_user_name = R.id.txt_user_name;
}
