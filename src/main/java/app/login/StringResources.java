/*
 * Holds a flat table of named int values as public static fields of one class, with no methods,
 * constructors or logic, so its only job is to let other code read a number by name. The fields
 * are not final. Each read therefore fetches the value held at run time instead of a copy the
 * compiler inlines into the caller, and any code in the process can overwrite a value for every
 * later reader. The first read of any field initializes the class, which assigns all values in
 * declaration order. The `//` group headings only arrange the text; nothing in the code ties a
 * field to a group.
 */
package app.login;

/**
 * The class is declared abstract, so `new StringResources()` does not compile. Every member is
 * static, so callers write `StringResources.name` and never need an instance. The class has no
 * constructor or method that reads or changes these fields, so a value stays as written here
 * unless code elsewhere assigns to it.
 */
public abstract class StringResources {
    /**
     * This field, and every field below it, is a plain `static int` without `final`. None of them
     * is a constant expression, so none can be a `case` label in a `switch` or an argument to an
     * annotation. Code that chooses between them has to compare with `if`/`else` or look them up
     * in a map.
     */
    public static int title_configuration = 2131822563;
    /**
     * Values do not rise down the file. This field is 1906 lower than the one above (2131822563 -
     * 2131820657 = 1906). No field can be derived from its neighbour by adding a fixed step; each
     * must be named.
     */
    public static int configuration = 2131820657;
    /**
     * Each value is written as its own literal. Inserting, removing or reordering a declaration
     * leaves every other field's number unchanged, and nothing here checks that two fields differ.
     */
    public static int title_no_config_selected = 2131822586;
    public static int level = 2131822359;
    public static int title_port = 2131822591;
    public static int title_address = 2131822554;
    /**
     * The four login fields hold the gap-free values 2131822372 to 2131822375. Declaration order
     * is not numeric order: logging_in, two lines down, is the lowest, and this field is the
     * highest. Walking these fields in source order does not visit the values in ascending order.
     */
    public static int login_successful = 2131822375;
    public static int logging_in = 2131822372;
    public static int login_failed = 2131822373;
    public static int login_invalid_key = 2131822374;
    /**
     * title_autostart and title_user_code sit next to each other in the source but are 78 apart
     * (2131822639 - 2131822561). Nearness in the file says nothing about nearness in value.
     */
    public static int title_autostart = 2131822561;
    public static int title_user_code = 2131822639;
    /**
     * The field is not volatile, and no code shown guards it with a lock. If one thread writes a
     * new value, the language gives no promise that another thread sees it without some other
     * happens-before link, such as a synchronized block or a thread start.
     */
    public static int reconnecting = 2131822536;
    public static int loading = 2131822369;
    /**
     * Like its neighbours, this value sits between 2131820000 and 2131823000, well under
     * Integer.MAX_VALUE (2147483647). It fits in an int with no overflow. Adding about 15.6
     * million or more to it would wrap it to a negative number.
     */
    public static int version = 2131822678;
    public static int title_selection = 2131822598;
    public static int title_error = 2131822568;
    public static int title_info = 2131822575;
    public static int title_profile = 2131822592;
    public static int title_unit = 2131822635;
    public static int title_user = 2131822636;
    /**
     * The three input title fields below are not a sequence: title_input_name is 2131822576,
     * title_all_inputs is 2131822557 and title_last_input is 2131822583. Code that steps from one
     * to the next by adding a number would land on other fields or on no field.
     */
    public static int title_input_name = 2131822576;
    public static int title_all_inputs = 2131822557;
    public static int title_last_input = 2131822583;
    public static int title_reset_detector = 2131822595;
    /**
     * The four warning_type fields fill 2131822679 to 2131822682 with no gap. Their declared order
     * is normal, deactivation, service, area_not_armed, while their ascending order is
     * area_not_armed, deactivation, normal, service. Any mapping from a warning kind to one of
     * these fields must list each case rather than add an offset to the lowest.
     */
    public static int warning_type_normal = 2131822681;
    public static int warning_type_deactivation = 2131822680;
    public static int warning_type_service = 2131822682;
    public static int warning_type_area_not_armed = 2131822679;
    /**
     * title_time is 2131822633 and title_date, next, is 2131822566. They are declared as a pair
     * but lie far apart.
     */
    public static int title_time = 2131822633;
    public static int title_date = 2131822566;
    /**
     * no_specialday_name holds 2131822516. The field title_specialday_name, declared nine lines
     * lower, holds 2131822613. The two names share a stem but not a value, so neither can stand in
     * for the other.
     */
    public static int no_specialday_name = 2131822516;
    /**
     * The seven weekday fields are neither gap-free nor rising from Monday to Sunday. Monday is
     * 2131822585, Tuesday 2131822634, Wednesday 2131822655, Thursday 2131822632, Friday
     * 2131822571, Saturday 2131822596 and Sunday 2131822624. A day index such as 0 for Monday
     * cannot be turned into a field value by arithmetic; map each day to its field one by one.
     */
    public static int title_monday = 2131822585;
    public static int title_tuesday = 2131822634;
    public static int title_wednesday = 2131822655;
    public static int title_thursday = 2131822632;
    public static int title_friday = 2131822571;
    public static int title_saturday = 2131822596;
    public static int title_sunday = 2131822624;
    /**
     * title_weekday is 2131822656, one above title_wednesday (2131822655), though the two are not
     * related by name. The match is a fact of the current literals only.
     */
    public static int title_weekday = 2131822656;
    public static int title_specialday_name = 2131822613;
    public static int title_state = 2131822623;
    public static int title_save = 2131822597;
    /**
     * The four title_specialdayedit fields in this run fill 2131822618 to 2131822621 with no gap.
     * Their declared order is onlyyear (619), timerange (621), repeat (620) and never (618). The
     * lowest value is declared last.
     */
    public static int title_specialdayedit_onlyyear = 2131822619;
    public static int title_specialdayedit_timerange = 2131822621;
    public static int title_specialdayedit_repeat = 2131822620;
    public static int title_specialdayedit_never = 2131822618;
    /**
     * title_alarm_sound is 2131822556 and sound, on the next line, is 2131822544. They are
     * separate fields, and changing one does not touch the other.
     */
    public static int title_alarm_sound = 2131822556;
    public static int sound = 2131822544;
    public static int title_sensor = 2131822599;
    /**
     * button_title_start is 2131820618 and button_title_stop is 2131820619, one apart. Stop is
     * start + 1 only because of these two literals. No code links them.
     */
    public static int button_title_start = 2131820618;
    public static int button_title_stop = 2131820619;
    /**
     * button_title_show (2131820609) and show (2131822541, next line) are separate fields with
     * different values. Using one in place of the other passes a different number to whatever
     * reads it.
     */
    public static int button_title_show = 2131820609;
    public static int show = 2131822541;
    public static int title_systems = 2131822631;
    /**
     * The four fields from connected to descImage hold 2131820659, 2131820622, 2131820661 and
     * 2131820664. They are in no numeric order and have gaps between them.
     */
    public static int connected = 2131820659;
    public static int by = 2131820622;
    public static int deactivated = 2131820661;
    public static int descImage = 2131820664;
    public static int title_optional = 2131822590;
    /**
     * The title_user fields in this part of the file reach from 2131822636 (title_user, above) to
     * 2131822653 (title_user_valid_to_date, below). They are declared out of order, for example
     * title_user_name 2131822648 before title_user_languages 2131822644.
     */
    public static int title_user_name = 2131822648;
    public static int title_user_languages = 2131822644;
    public static int title_user_pin = 2131822649;
    /**
     * title_invalid_password is 2131822577, outside the title_user range. Fields named for the
     * same subject are not kept in one numeric band.
     */
    public static int title_invalid_password = 2131822577;
    /**
     * title_key (2131822580) and title_value (2131822654) are declared as a pair but lie 74 apart.
     */
    public static int title_key = 2131822580;
    public static int title_value = 2131822654;
    /**
     * title_user_cardcode is 2131822637 and title_user_cardcodes is 2131822638. The singular and
     * plural names differ by one letter and the values by one. A typo between the two names still
     * compiles and yields the neighbouring value.
     */
    public static int title_user_cardcode = 2131822637;
    public static int title_user_cardcodes = 2131822638;
    public static int title_auth = 2131822559;
    public static int title_auth_info = 2131822560;
    /**
     * graphic_file_ok is 2131822319, while config_file_ok, further down, is 2131820656. The shared
     * suffix does not mean shared or nearby values.
     */
    public static int graphic_file_ok = 2131822319;
    /**
     * enter_login_password (2131820668) is declared before enter_login_name (2131820667), so
     * source order again runs against numeric order.
     */
    public static int enter_login_password = 2131820668;
    public static int enter_login_name = 2131820667;
    /**
     * title_user_code_ciphered is 2131822640, one above title_user_code (2131822639, declared
     * earlier). title_user_duress and title_user_rawcode follow at 2131822642 and 2131822651.
     */
    public static int title_user_code_ciphered = 2131822640;
    public static int title_user_duress = 2131822642;
    public static int title_user_rawcode = 2131822651;
    /**
     * title_shareData is 2131822607 and title_importData is 2131822572. Each starts a three-field
     * run that continues with title_shareFiles/title_sharePassword (2131822608, 2131822609) and
     * title_importFiles/title_importPassword (2131822573, 2131822574) under the settings heading.
     */
    public static int title_shareData = 2131822607;
    public static int title_importData = 2131822572;
    /**
     * The valid-from and valid-to fields are 2131822652 and 2131822653. The end field is the start
     * field + 1 in the current literals, but nothing enforces that.
     */
    public static int title_user_valid_from_date = 2131822652;
    public static int title_user_valid_to_date = 2131822653;
    /**
     * The three dialog-answer fields are ok 2131820603, yes 2131820621 and no 2131820602. No is
     * one below ok, and yes is 18 above ok. These are not an ordered set a caller could index
     * into.
     */
    public static int button_title_ok = 2131820603;
    public static int button_title_yes = 2131820621;
    public static int button_title_no = 2131820602;
    /**
     * The two area-sort fields are 2131820616 (by name) and 2131820615 (by id). The one declared
     * second is lower.
     */
    public static int button_title_sort_areas_by_name = 2131820616;
    public static int button_title_sort_areas_by_id = 2131820615;
    /**
     * title_user_login_name (2131822646) and title_user_login_password (2131822647) are
     * consecutive and declared in rising order. In this part of the file that is the exception,
     * not the rule.
     */
    public static int title_user_login_name = 2131822646;
    public static int title_user_login_password = 2131822647;
    /**
     * confirm_reset_detector is 2131820658, while title_reset_detector, declared earlier, is
     * 2131822595 and error_reset_detector, further down, is 2131820693. The three share a stem and
     * differ in value.
     */
    public static int confirm_reset_detector = 2131820658;
    /**
     * The six input_state fields fill 2131822338 to 2131822343 with no gap. They are declared as
     * open, close, open2, sabopen, sabclose, unknown, while ascending order starts with close
     * (338) and puts open (339) second. Turning some outside number into one of these fields takes
     * an explicit case for each, not an addition to input_state_close.
     */
    public static int input_state_open = 2131822339;
    public static int input_state_close = 2131822338;
    public static int input_state_open2 = 2131822340;
    public static int input_state_sabopen = 2131822342;
    public static int input_state_sabclose = 2131822341;
    /**
     * input_state_unknown is the highest of the six input_state values (2131822343), and
     * output_state_unknown further down is the highest of the four output_state values. No code
     * gives "unknown" a special role; both facts come only from the literals.
     */
    public static int input_state_unknown = 2131822343;
    /**
     * The four title_user fields from here (info 2131822643, details 2131822641, locked
     * 2131822645, profiles 2131822650) are declared in an order unrelated to their values.
     */
    public static int title_user_info = 2131822643;
    public static int title_user_details = 2131822641;
    public static int title_user_locked = 2131822645;
    public static int title_user_profiles = 2131822650;
    /**
     * cancel is 2131820630, and button_title_cancel under the buttons heading is 2131820593. Two
     * fields with "cancel" in their names hold different numbers, so swapping one for the other
     * changes what the reader of the value gets.
     */
    public static int cancel = 2131820630;
    /**
     * Most menu_title fields fill 2131822416 to 2131822428. menu_title_logs (2131822422) and
     * menu_title_logout (2131822421) are declared much further down, and menu_title_floors
     * (2131822420) is declared last in this run. Adding every menu field needs a search of the
     * whole file, not just this block.
     */
    public static int menu_title_accessTimeList = 2131822416;
    public static int menu_title_alarms = 2131822417;
    public static int menu_title_areas = 2131822418;
    public static int menu_title_cameras = 2131822419;
    /**
     * menu_title_service (2131822424) is declared before menu_title_sensors (2131822423), so even
     * these neighbours run downward.
     */
    public static int menu_title_service = 2131822424;
    public static int menu_title_sensors = 2131822423;
    public static int menu_title_specialDays = 2131822425;
    public static int menu_title_timeProfiles = 2131822426;
    public static int menu_title_userCardCodes = 2131822427;
    public static int menu_title_users = 2131822428;
    public static int menu_title_floors = 2131822420;
    /**
     * drawer_open is 2131820666 and drawer_close is 2131820665. The second field declared is the
     * lower one.
     */
    public static int drawer_open = 2131820666;
    public static int drawer_close = 2131820665;
    /**
     * The four add_to_timeprofile fields fill 2131822550 to 2131822553. The plain
     * title_add_to_timeprofile (2131822550) is the lowest, though it is declared third.
     */
    public static int title_add_to_timeprofile_all = 2131822551;
    public static int title_add_to_timeprofile_no = 2131822552;
    public static int title_add_to_timeprofile = 2131822550;
    public static int title_add_to_timeprofile_selection = 2131822553;
    /**
     * The three menu_item fields run downward as declared: days 2131822415, day 2131822414,
     * calendar 2131822413. Each is one below the field above it.
     */
    public static int menu_item_days = 2131822415;
    public static int menu_item_day = 2131822414;
    public static int menu_item_calendar = 2131822413;

    // Buttons
    public static int button_title_clear = 2131820594;
    /**
     * The buttons heading covers button_title_clear through button_title_cancel, but button fields
     * were also declared before it. The two sets interleave in value: button_title_ok (2131820603)
     * from the earlier set lies between button_title_edit (2131820601) and button_title_reset_area
     * (2131820604) from this one. The heading marks layout only.
     */
    public static int button_title_back = 2131820592;
    /**
     * The three sensor-graph button fields are hum 2131820605, temp 2131820607 and ppm 2131820606.
     * Their values are gap-free but declared out of order.
     */
    public static int button_title_sensor_graph_show_hum = 2131820605;
    public static int button_title_sensor_graph_show_temp = 2131820607;
    public static int button_title_sensor_graph_show_ppm = 2131820606;
    public static int button_title_done = 2131820600;
    public static int button_title_edit = 2131820601;
    /**
     * button_title_area_states (2131820591) is two below button_title_area_inputs (2131820590 + 1)
     * and one above button_title_area_active_inputs (2131820589 + 2). The three area button fields
     * fill 2131820589 to 2131820591, declared in a different order.
     */
    public static int button_title_area_states = 2131820591;
    public static int button_title_show_alarm_logs = 2131820610;
    public static int button_title_show_service_logs = 2131820613;
    public static int button_title_show_user_logs = 2131820614;
    /**
     * button_title_activate is 2131820588 and button_title_deactivate is 2131820597. They are
     * declared together but are nine apart.
     */
    public static int button_title_activate = 2131820588;
    public static int button_title_deactivate = 2131820597;
    public static int button_title_reset_area = 2131820604;
    /**
     * The two acknowledge fields are consecutive: 2131820586 for one alarm and 2131820587 for all.
     * Together with button_title_accesstime_add (2131820585), further down, they hold the lowest
     * values among the button fields.
     */
    public static int button_title_ack_alarm = 2131820586;
    public static int button_title_ack_all_alarms = 2131820587;
    public static int button_title_area_active_inputs = 2131820589;
    public static int button_title_area_inputs = 2131820590;
    public static int button_title_configuration = 2131820596;
    public static int button_title_delete = 2131820598;
    public static int button_title_delete_from_timeprofile = 2131820599;
    /**
     * button_title_show_more_logs is 2131820612 and button_title_show_less_logs, next, is
     * 2131820611. The pair runs downward.
     */
    public static int button_title_show_more_logs = 2131820612;
    public static int button_title_show_less_logs = 2131820611;
    public static int button_title_set_areas = 2131820608;
    /**
     * button_title_specialday_add (2131820617) and button_title_accesstime_add (2131820585) are
     * both "add" buttons but 32 apart.
     */
    public static int button_title_specialday_add = 2131820617;
    public static int button_title_systems = 2131820620;
    public static int button_title_accesstime_add = 2131820585;
    public static int button_title_cancel = 2131820593;

    /**
     * title_ip_address_extern (2131822578) and title_ip_address_intern (2131822579) differ by one
     * in value. title_address, declared near the top, is 2131822554.
     */
    public static int title_ip_address_extern = 2131822578;
    public static int title_ip_address_intern = 2131822579;
    /**
     * enter_user_code is 2131820669, one above enter_login_password (2131820668) and two above
     * enter_login_name (2131820667). The three enter fields fill 2131820667 to 2131820669.
     */
    public static int enter_user_code = 2131820669;
    public static int accept = 2131820571;

    // info dialogs
    public static int info_push_active = 2131822326;
    /**
     * The five info fields fill 2131822322 to 2131822326. info_push_active is the highest at
     * 2131822326 but is declared first, and info_connecting (2131822322) is the lowest.
     */
    public static int info_critical_alerts = 2131822323;
    public static int info_connecting = 2131822322;
    public static int info_no_logs = 2131822325;
    public static int info_log_set_filter = 2131822324;

    // notifications
    public static int title_notification = 2131822587;
    /**
     * title_notification is 2131822587 and title_notifications is 2131822588. The names differ by
     * one letter and the values by one. A typo between them still compiles and silently picks the
     * neighbouring value.
     */
    public static int title_push_notification = 2131822593;
    public static int title_push_notification_summary = 2131822594;
    /**
     * title_critical_alerts_notification is 2131822564, far below the push fields (2131822593,
     * 2131822594), and unrelated in value to info_critical_alerts (2131822323).
     */
    public static int title_critical_alerts_notification = 2131822564;
    public static int title_notifications = 2131822588;

    /**
     * menu_title_logs belongs in value to the menu_title run near the top (2131822416 to
     * 2131822428) even though it is declared here.
     */
    public static int menu_title_logs = 2131822422;

    // areas
    public static int title_opened_active_inputs = 2131822589;

    /**
     * The area, floor and camera title fields are 2131822558, 2131822569 and 2131822562, in no
     * order.
     */
    public static int title_area = 2131822558;
    public static int title_floor = 2131822569;
    public static int title_camera = 2131822562;

    /**
     * title_floorID is 2131822570, one above title_floor (2131822569). The adjacency comes from
     * the literals alone.
     */
    public static int title_floorID = 2131822570;
    /**
     * title_alarm is 2131822555, one below title_alarm_sound (2131822556), which is declared near
     * the top of the file.
     */
    public static int title_alarm = 2131822555;

    /**
     * title_specialdays is 2131822622, while title_specialday under the next heading is
     * 2131822611. The plural is not the singular + 1.
     */
    public static int title_specialdays = 2131822622;

    //Output
    public static int output_state_off = 2131822519;
    /**
     * The four output_state fields fill 2131822518 to 2131822521. Declared order is off (519),
     * blink (518), on (520), unknown (521), so blink, the second declared, is the lowest.
     */
    public static int output_state_blink = 2131822518;
    public static int output_state_on = 2131822520;
    public static int output_state_unknown = 2131822521;

    //input profiles
    public static int input_profile_duress = 2131822327;
    /**
     * Unlike most runs in the file, the input_profile fields are declared in rising, gap-free
     * order from input_profile_duress (2131822327) to input_profile_water (2131822337).
     * input_profile_unknown is 2131822335, not the top value. A field added later in name order
     * would not keep the run gap-free unless its literal were chosen to fit.
     */
    public static int input_profile_fire = 2131822328;
    public static int input_profile_intrusion = 2131822329;
    public static int input_profile_no_alarm = 2131822330;
    public static int input_profile_personal_attack = 2131822331;
    public static int input_profile_sabotage = 2131822332;
    public static int input_profile_system_error = 2131822333;
    public static int input_profile_technical = 2131822334;
    /**
     * input_profile_unknown is 2131822335, eight above input_profile_duress (2131822327 + 8),
     * which is its place in the alphabetical run.
     */
    public static int input_profile_unknown = 2131822335;
    public static int input_profile_warning = 2131822336;
    public static int input_profile_water = 2131822337;

    //Accesstime specialdays
    public static int title_specialday = 2131822611;
    /**
     * The accesstime and special-day edit fields fill 2131822611 to 2131822617 but are spread out.
     * title_specialday (611) and the three here (614, 615, 617) sit under this heading, while
     * title_specialday_edit_always (612) and title_specialdayedit_accesstime_never (616) are
     * declared under the next group.
     */
    public static int title_specialdayedit_accesstime = 2131822614;
    public static int title_specialdayedit_accesstime_day = 2131822615;
    public static int title_specialdayedit_accesstime_special = 2131822617;

    //RAS
    public static int ras_error_connection_timeout = 2131822534;
    /**
     * The ras fields fill 2131822530 to 2131822535 across two blocks: terminated 533 and
     * cpu_offline 532 here, and loggedout_server 535, cpu_notavailable 531 and
     * authtoken_hasExpired 530 below, with ras_error_connection_timeout at 534. title_RAS
     * (2131822548) lies outside that range.
     */
    public static int ras_error_connection_terminated = 2131822533;
    public static int ras_cpu_offline = 2131822532;
    /**
     * ras_error_connection_timeout (2131822534) and error_connection_timeout under the error
     * heading (2131820685) are separate fields with different values, despite the shared name
     * ending.
     */
    public static int title_RAS = 2131822548;

    /**
     * ras_loggedout_server, at 2131822535, is the highest ras value, though it is declared after
     * three others.
     */
    public static int ras_loggedout_server = 2131822535;
    public static int ras_cpu_notavailable = 2131822531;
    public static int ras_authtoken_hasExpired = 2131822530;
    /**
     * system_status_ok is 2131822547 and system_status_failed is 2131822546. The failure field is
     * one below the success field.
     */
    public static int system_status_ok = 2131822547;
    public static int system_status_failed = 2131822546;
    /**
     * title_servicelevel_1 to _3 hold 2131822602 to 2131822604. For n from 1 to 3 the value equals
     * title_servicelevel + n: for level 2, 2131822601 + 2 = 2131822603. title_servicelevel_off
     * follows at 2131822605. This arithmetic holds only for the current literals and no code
     * relies on it or checks it.
     */
    public static int title_servicelevel = 2131822601;
    public static int title_servicelevel_1 = 2131822602;
    public static int title_servicelevel_2 = 2131822603;
    public static int title_servicelevel_3 = 2131822604;
    public static int title_servicelevel_off = 2131822605;
    /**
     * title_current_servicelevel is 2131822565, well below the other servicelevel fields. It does
     * not follow the + n pattern above.
     */
    public static int title_current_servicelevel = 2131822565;
    /**
     * These two fields belong in value to the special-day run above: 2131822612 sits between
     * title_specialday (611) and title_specialday_name (613), and 2131822616 sits between the
     * accesstime day (615) and special (617) fields.
     */
    public static int title_specialday_edit_always = 2131822612;
    public static int title_specialdayedit_accesstime_never = 2131822616;

    //menu
    public static int menu_title_logout = 2131822421;

    /**
     * days is 2131820660, while menu_item_days, near the top, is 2131822415. The shared word does
     * not mean a shared number.
     */
    public static int days = 2131820660;

    /**
     * local_service_started (2131822370) is one above loading (2131822369), which is declared near
     * the top. There is no other link between the two.
     */
    public static int local_service_started = 2131822370;

    //system
    public static int title_system_service = 2131822628;
    /**
     * The six title_system fields fill 2131822625 to 2131822630 with no gap. Declared order is
     * service 628, name 626, version 630, inputs 625, outputs 627, terminal 629, so no field can
     * be derived from its neighbour.
     */
    public static int title_system_name = 2131822626;
    public static int title_system_version = 2131822630;
    public static int title_system_inputs = 2131822625;
    public static int title_system_outputs = 2131822627;
    public static int title_system_terminal = 2131822629;

    //error
    public static int error_alarm_area_is_set = 2131820671;
    /**
     * The error fields fill most of 2131820671 to 2131820696, declared partly out of order, for
     * example error_connection_timeout (685) after error_no_internet (691). Each _in_slave field
     * is its plain counterpart + 1: active_alarms 675 to 676, in_block_time 678 to 679, no_access
     * 680 to 681, open_inputs 682 to 683. That pattern belongs only to these literals.
     */
    public static int error_alarm_doesnt_exist = 2131820672;
    public static int error_alarm_input_open = 2131820673;
    public static int error_alarm_no_rights = 2131820674;
    /**
     * error_area_active_alarms (2131820675) and error_area_active_warnings (2131820677) are two
     * apart. The slot between them holds error_area_active_alarms_in_slave (2131820676), declared
     * much lower in this block.
     */
    public static int error_area_active_alarms = 2131820675;
    public static int error_area_active_warnings = 2131820677;
    public static int error_area_no_access = 2131820680;
    public static int error_area_open_inputs = 2131820682;
    /**
     * error_beta_version_expired (2131820684) sits between error_area_open_inputs_in_slave (683)
     * and error_connection_timeout (685) in value, though all three are declared in different
     * places.
     */
    public static int error_beta_version_expired = 2131820684;
    public static int error_no_commservice = 2131820690;
    public static int error_no_internet = 2131820691;
    public static int error_connection_timeout = 2131820685;
    /**
     * error_open_video (2131820692) and error_video_stream (2131820696) are four apart.
     * error_reset_detector (693), error_security_level (694) and error_set_output (695) lie
     * between them in value but are declared in another order.
     */
    public static int error_open_video = 2131820692;
    public static int error_video_stream = 2131820696;
    public static int error_set_output = 2131820695;
    public static int error_reset_detector = 2131820693;
    /**
     * error_area_in_block_time is 2131820678. Declared here, after the video and output errors, it
     * falls between error_area_active_warnings (677) and error_area_no_access (680) in value.
     */
    public static int error_area_in_block_time = 2131820678;
    public static int error_security_level = 2131820694;
    public static int error_area_active_alarms_in_slave = 2131820676;
    public static int error_area_open_inputs_in_slave = 2131820683;
    public static int error_area_in_block_time_in_slave = 2131820679;
    public static int error_area_no_access_in_slave = 2131820681;
    /**
     * error_disable_input, error_login_expired and error_noUserCodeOrName hold 2131820686,
     * 2131820688 and 2131820689. They are declared last but fall in the middle of the error range.
     */
    public static int error_disable_input = 2131820686;
    public static int error_login_expired = 2131820688;
    public static int error_noUserCodeOrName = 2131820689;

    //service
    public static int title_service = 2131822600;

    /**
     * The userdetail fields fill 2131822657 to 2131822677 across the two blocks below. Each pair
     * of length limits is gap-free: cardcode to_long 658 and to_short 659, and usercode to_long
     * 672 and to_short 673. The usercode checks and the cardcode checks are not ordered the same
     * way.
     */
    public static int userdetail_username_exists = 2131822676;
    public static int userdetail_usercode_exists = 2131822671;
    /**
     * userdetail_usercode_begins_with_999 is 2131822670, two below userdetail_usercode_to_long
     * (2131822672). The 999 in its name has no link to its value.
     */
    public static int userdetail_usercode_begins_with_999 = 2131822670;
    public static int userdetail_cardcode_exists = 2131822657;
    /**
     * Four cross-use fields are declared here: cardcode_uses_by_usercode 661,
     * usercode_used_by_cardcode 674, usercode_used_by_dangercode 675 and
     * cardcode_uses_by_dangercode 660. Each cardcode/usercode pair is split across the range
     * rather than kept side by side.
     */
    public static int userdetail_cardcode_uses_by_usercode = 2131822661;
    public static int userdetail_usercode_used_by_cardcode = 2131822674;
    public static int userdetail_usercode_used_by_dangercode = 2131822675;
    public static int userdetail_cardcode_uses_by_dangercode = 2131822660;
    public static int userdetail_cardcode_to_long = 2131822658;
    public static int userdetail_cardcode_to_short = 2131822659;

    /**
     * userdetail_userprofile_does_not_exist, at 2131822677, is the highest userdetail value,
     * though it opens the second block.
     */
    public static int userdetail_userprofile_does_not_exist = 2131822677;
    public static int userdetail_rawcode_outofsize = 2131822669;
    /**
     * The four password-rule fields fill 2131822663 to 2131822666. Declared order is
     * extra_characters 663, uppercase 666, lowercase 664, numbers 665, and
     * userdetail_password_to_short (667) lies just above them.
     */
    public static int userdetail_password_minimum_extra_characters_required = 2131822663;
    public static int userdetail_pin_to_long = 2131822668;
    public static int userdetail_usercode_to_long = 2131822672;
    public static int userdetail_usercode_to_short = 2131822673;
    /**
     * userdetail_minimum_data is 2131822662, one below
     * userdetail_password_minimum_extra_characters_required (2131822663).
     */
    public static int userdetail_minimum_data = 2131822662;
    public static int userdetail_password_to_short = 2131822667;
    public static int userdetail_password_minimum_uppercase_letters_required = 2131822666;
    public static int userdetail_password_minimum_lowercase_letters_required = 2131822664;
    public static int userdetail_password_minimum_numbers_required = 2131822665;

    //settings
    public static int title_settings = 2131822606;
    /**
     * language is 2131822345 and the thirteen language_ fields below fill 2131822346 to 2131822358
     * in declared order with no gap. Each one is language + its position: language_german, sixth,
     * is 2131822345 + 6 = 2131822351. Any new language added between two of them would need a
     * literal that breaks or renumbers this run.
     */
    public static int language = 2131822345;
    public static int language_croatian = 2131822346;
    public static int language_danish = 2131822347;
    public static int language_dutch = 2131822348;
    public static int language_english = 2131822349;
    public static int language_french = 2131822350;
    public static int language_german = 2131822351;
    public static int language_hungarian = 2131822352;
    public static int language_italian = 2131822353;
    public static int language_norwegian = 2131822354;
    /**
     * language_portugese is 2131822355, language + 10. The spelling of the name is used as it
     * stands.
     */
    public static int language_portugese = 2131822355;
    public static int language_romanian = 2131822356;
    public static int language_spanish = 2131822357;
    public static int language_swedish = 2131822358;
    /**
     * title_importFiles (2131822573) and title_importPassword (2131822574) follow title_importData
     * (2131822572). title_shareFiles (2131822608) and title_sharePassword (2131822609) follow
     * title_shareData (2131822607). The Data fields are declared near the top.
     */
    public static int title_importFiles = 2131822573;
    public static int title_importPassword = 2131822574;
    public static int title_shareFiles = 2131822608;
    public static int title_sharePassword = 2131822609;

    /**
     * config_file_ok is 2131820656, one below configuration (2131820657) near the top.
     */
    public static int config_file_ok = 2131820656;

    /**
     * title_default is 2131822567, between title_current_servicelevel (2131822565) and title_error
     * (2131822568) in value. Its place in the file says nothing about that.
     */
    public static int title_default = 2131822567;

    //languages
    public static int title_language = 2131822581;

    public static int button_title_close = 2131820595;
    /**
     * title_languages is 2131822582, one above title_language (2131822581, two lines up). The
     * names differ by one letter, so a typo between them yields the neighbouring value without any
     * error.
     */
    public static int title_languages = 2131822582;

    //accesstime
    public static int title_accessTime = 2131822549;
    /**
     * The three access-time check fields fill 2131820572 to 2131820574 in declared order. They sit
     * just above accept (2131820571) in value, while title_accessTime is 2131822549.
     */
    public static int access_from_time_after_end_time = 2131820572;
    public static int access_from_time_equal_end_time = 2131820573;
    public static int access_from_to_time_missing = 2131820574;

    /**
     * title_show_maps_first is 2131822610, one below title_specialday (2131822611).
     */
    public static int title_show_maps_first = 2131822610;
    /**
     * password_character is 2131822523, separate from the userdetail password fields (2131822663
     * to 2131822667).
     */
    public static int password_character = 2131822523;

    //titles
    public static int title_logs = 2131822584;
    /**
     * log_period is 2131822371, one above local_service_started (2131822370) and one below
     * logging_in (2131822372).
     */
    public static int log_period = 2131822371;

    /**
     * grant_notifications (2131822318) is one below graphic_file_ok (2131822319).
     * open_notification_policy, next, is 2131822517.
     */
    public static int grant_notifications = 2131822318;
    public static int open_notification_policy = 2131822517;

    /**
     * The fa_regular fields run from 2131821156 to 2131821307 and are declared mostly in name
     * order, so values often do not rise down the block. fa_regular_bell (2131821163), declared
     * second, lies above the four arrow_alt_circle fields (2131821159 to 2131821162) declared
     * after it.
     */
    public static int fa_regular_address_book = 2131821156;

    /**
     * fa_regular_bell is address_book + 7 (2131821156 + 7 = 2131821163). The address_card, angry
     * and arrow fields declared after it take the six values in between.
     */
    public static int fa_regular_bell = 2131821163;

    public static int fa_regular_address_card = 2131821157;

    /**
     * fa_regular_angry is 2131821158. The prefix is the only link between it and the value.
     */
    public static int fa_regular_angry = 2131821158;

    /**
     * The four arrow_alt_circle fields run down, left, right, up at 2131821159 to 2131821162,
     * rising with the declarations.
     */
    public static int fa_regular_arrow_alt_circle_down = 2131821159;

    public static int fa_regular_arrow_alt_circle_left = 2131821160;

    public static int fa_regular_arrow_alt_circle_right = 2131821161;

    public static int fa_regular_arrow_alt_circle_up = 2131821162;

    /**
     * fa_regular_bell_slash is 2131821164, one above fa_regular_bell, which is declared much
     * earlier.
     */
    public static int fa_regular_bell_slash = 2131821164;

    public static int fa_regular_bookmark = 2131821165;

    public static int fa_regular_building = 2131821166;

    /**
     * fa_regular_calendar_alt (2131821168) is declared before fa_regular_calendar (2131821167).
     * The base name takes the lower number even though it comes second in the file.
     */
    public static int fa_regular_calendar_alt = 2131821168;

    public static int fa_regular_calendar = 2131821167;

    /**
     * The calendar check, minus, plus and times fields fill 2131821169 to 2131821172 in declared
     * order, after calendar_alt.
     */
    public static int fa_regular_calendar_check = 2131821169;

    public static int fa_regular_calendar_minus = 2131821170;

    public static int fa_regular_calendar_plus = 2131821171;

    public static int fa_regular_calendar_times = 2131821172;

    /**
     * The four caret_square fields hold 2131821173 to 2131821176 in declared order: down, left,
     * right, up.
     */
    public static int fa_regular_caret_square_down = 2131821173;

    public static int fa_regular_caret_square_left = 2131821174;

    public static int fa_regular_caret_square_right = 2131821175;

    public static int fa_regular_caret_square_up = 2131821176;

    public static int fa_regular_chart_bar = 2131821177;

    /**
     * fa_regular_check_circle (2131821178) and fa_regular_check_square (2131821179) are
     * consecutive. The regular block has no plain check field.
     */
    public static int fa_regular_check_circle = 2131821178;

    public static int fa_regular_check_square = 2131821179;

    public static int fa_regular_circle = 2131821180;

    public static int fa_regular_clipboard = 2131821181;

    /**
     * fa_regular_clock (2131821182) sits between clipboard (181) and clone (183) in both place and
     * value.
     */
    public static int fa_regular_clock = 2131821182;

    public static int fa_regular_clone = 2131821183;

    public static int fa_regular_closed_captioning = 2131821184;

    public static int fa_regular_cloud = 2131821185;

    /**
     * As with calendar, fa_regular_comment_alt (2131821187) is declared before fa_regular_comment
     * (2131821186). comment_dots (188) and comments (189) follow.
     */
    public static int fa_regular_comment_alt = 2131821187;

    public static int fa_regular_comment = 2131821186;

    public static int fa_regular_comment_dots = 2131821188;

    public static int fa_regular_comments = 2131821189;

    public static int fa_regular_compass = 2131821190;

    /**
     * fa_regular_copy (2131821191) and fa_regular_copyright (2131821192) are consecutive, and the
     * credit_card field follows at 2131821193.
     */
    public static int fa_regular_copy = 2131821191;

    public static int fa_regular_copyright = 2131821192;

    public static int fa_regular_credit_card = 2131821193;

    public static int fa_regular_dizzy = 2131821194;

    /**
     * fa_regular_dot_circle (2131821195) and fa_regular_edit (2131821196) are consecutive.
     */
    public static int fa_regular_dot_circle = 2131821195;

    public static int fa_regular_edit = 2131821196;

    /**
     * fa_regular_envelope_open (2131821198) is declared before fa_regular_envelope (2131821197),
     * the same reversed pair seen for calendar and comment.
     */
    public static int fa_regular_envelope_open = 2131821198;

    public static int fa_regular_envelope = 2131821197;

    /**
     * fa_regular_eye_slash (2131821200) is declared before fa_regular_eye (2131821199).
     */
    public static int fa_regular_eye_slash = 2131821200;

    public static int fa_regular_eye = 2131821199;

    /**
     * The file_ fields start at file_alt (2131821202) and run to file_word (2131821211). The plain
     * fa_regular_file (2131821201) is the lowest but is declared in the middle, after file_excel.
     */
    public static int fa_regular_file_alt = 2131821202;

    public static int fa_regular_file_archive = 2131821203;

    public static int fa_regular_file_audio = 2131821204;

    public static int fa_regular_file_code = 2131821205;

    public static int fa_regular_file_excel = 2131821206;

    /**
     * fa_regular_file is file_alt - 1 (2131821202 - 1 = 2131821201), though it is declared six
     * fields later.
     */
    public static int fa_regular_file = 2131821201;

    public static int fa_regular_file_image = 2131821207;

    public static int fa_regular_file_pdf = 2131821208;

    public static int fa_regular_file_powerpoint = 2131821209;

    public static int fa_regular_file_video = 2131821210;

    public static int fa_regular_file_word = 2131821211;

    /**
     * fa_regular_flag (2131821212) follows file_word (2131821211) in value.
     */
    public static int fa_regular_flag = 2131821212;

    public static int fa_regular_flushed = 2131821213;

    /**
     * fa_regular_folder_open (2131821215) is declared before fa_regular_folder (2131821214).
     */
    public static int fa_regular_folder_open = 2131821215;

    public static int fa_regular_folder = 2131821214;

    /**
     * fa_regular_frown_open (2131821217) is declared before fa_regular_frown (2131821216), the
     * same reversed pattern.
     */
    public static int fa_regular_frown_open = 2131821217;

    public static int fa_regular_frown = 2131821216;

    public static int fa_regular_futbol = 2131821218;

    public static int fa_regular_gem = 2131821219;

    public static int fa_regular_grimace = 2131821220;

    /**
     * The grin fields fill 2131821221 to 2131821233. fa_regular_grin_alt (222) is declared before
     * fa_regular_grin (221), and several sub-pairs run downward, such as beam_sweat 224 before
     * beam 223 and squint_tears 227 before squint 226.
     */
    public static int fa_regular_grin_alt = 2131821222;

    public static int fa_regular_grin = 2131821221;

    public static int fa_regular_grin_beam_sweat = 2131821224;

    public static int fa_regular_grin_beam = 2131821223;

    public static int fa_regular_grin_hearts = 2131821225;

    public static int fa_regular_grin_squint_tears = 2131821227;

    public static int fa_regular_grin_squint = 2131821226;

    public static int fa_regular_grin_stars = 2131821228;

    public static int fa_regular_grin_tears = 2131821229;

    /**
     * The three grin_tongue fields are declared as squint 231, wink 232, and plain 230, so the
     * plain field is last but lowest.
     */
    public static int fa_regular_grin_tongue_squint = 2131821231;

    public static int fa_regular_grin_tongue_wink = 2131821232;

    public static int fa_regular_grin_tongue = 2131821230;

    public static int fa_regular_grin_wink = 2131821233;

    /**
     * The hand fields fill 2131821234 to 2131821244 in declared order, from hand_lizard to
     * hand_spock.
     */
    public static int fa_regular_hand_lizard = 2131821234;

    public static int fa_regular_hand_paper = 2131821235;

    public static int fa_regular_hand_peace = 2131821236;

    public static int fa_regular_hand_point_down = 2131821237;

    public static int fa_regular_hand_point_left = 2131821238;

    public static int fa_regular_hand_point_right = 2131821239;

    public static int fa_regular_hand_point_up = 2131821240;

    public static int fa_regular_hand_pointer = 2131821241;

    public static int fa_regular_hand_rock = 2131821242;

    public static int fa_regular_hand_scissors = 2131821243;

    public static int fa_regular_hand_spock = 2131821244;

    /**
     * fa_regular_handshake (2131821245) comes right after the hand_ run, and hdd follows at
     * 2131821246.
     */
    public static int fa_regular_handshake = 2131821245;

    public static int fa_regular_hdd = 2131821246;

    public static int fa_regular_heart = 2131821247;

    public static int fa_regular_hospital = 2131821248;

    public static int fa_regular_hourglass = 2131821249;

    /**
     * The id_badge (2131821250) and id_card (2131821251) fields are consecutive.
     */
    public static int fa_regular_id_badge = 2131821250;

    public static int fa_regular_id_card = 2131821251;

    public static int fa_regular_image = 2131821252;

    public static int fa_regular_images = 2131821253;

    public static int fa_regular_keyboard = 2131821254;

    /**
     * fa_regular_kiss (2131821255) is declared after kiss_beam (256) and kiss_wink_heart (257) but
     * holds the lowest of the three.
     */
    public static int fa_regular_kiss_beam = 2131821256;

    public static int fa_regular_kiss_wink_heart = 2131821257;

    public static int fa_regular_kiss = 2131821255;

    /**
     * The four laugh fields hold 2131821258 to 2131821261. The plain laugh field (258) is declared
     * last.
     */
    public static int fa_regular_laugh_beam = 2131821259;

    public static int fa_regular_laugh_squint = 2131821260;

    public static int fa_regular_laugh_wink = 2131821261;

    public static int fa_regular_laugh = 2131821258;

    public static int fa_regular_lemon = 2131821262;

    /**
     * fa_regular_life_ring (2131821263) and fa_regular_lightbulb (2131821264) are consecutive.
     */
    public static int fa_regular_life_ring = 2131821263;

    public static int fa_regular_lightbulb = 2131821264;

    public static int fa_regular_list_alt = 2131821265;

    public static int fa_regular_map = 2131821266;

    /**
     * The meh fields follow the same plan: blank 268 and rolling_eyes 269 are declared before
     * plain meh (2131821267).
     */
    public static int fa_regular_meh_blank = 2131821268;

    public static int fa_regular_meh_rolling_eyes = 2131821269;

    public static int fa_regular_meh = 2131821267;

    public static int fa_regular_minus_square = 2131821270;

    /**
     * fa_regular_money_bill_alt is 2131821271, and moon, newspaper and the object group fields
     * follow at 272 to 275.
     */
    public static int fa_regular_money_bill_alt = 2131821271;

    public static int fa_regular_moon = 2131821272;

    public static int fa_regular_newspaper = 2131821273;

    public static int fa_regular_object_group = 2131821274;

    public static int fa_regular_object_ungroup = 2131821275;

    public static int fa_regular_paper_plane = 2131821276;

    /**
     * fa_regular_pause_circle (2131821277) and fa_regular_play_circle (2131821278) are
     * consecutive.
     */
    public static int fa_regular_pause_circle = 2131821277;

    public static int fa_regular_play_circle = 2131821278;

    public static int fa_regular_plus_square = 2131821279;

    public static int fa_regular_question_circle = 2131821280;

    /**
     * fa_regular_registered is 2131821281, and sad_cry and sad_tear follow at 282 and 283.
     */
    public static int fa_regular_registered = 2131821281;

    public static int fa_regular_sad_cry = 2131821282;

    public static int fa_regular_sad_tear = 2131821283;

    /**
     * fa_regular_save and fa_regular_share_square sit on adjacent lines with no blank line
     * between. Their values are consecutive (2131821284, 2131821285), like most pairs here.
     */
    public static int fa_regular_save = 2131821284;
    public static int fa_regular_share_square = 2131821285;

    /**
     * The smile fields are declared beam 287, plain 286, wink 288, so the plain field is in the
     * middle of the declarations but lowest in value.
     */
    public static int fa_regular_smile_beam = 2131821287;

    public static int fa_regular_smile = 2131821286;

    public static int fa_regular_smile_wink = 2131821288;

    public static int fa_regular_snowflake = 2131821289;

    public static int fa_regular_square = 2131821290;

    /**
     * fa_regular_star_half (2131821292) is declared before fa_regular_star (2131821291).
     */
    public static int fa_regular_star_half = 2131821292;

    public static int fa_regular_star = 2131821291;

    public static int fa_regular_sticky_note = 2131821293;

    public static int fa_regular_stop_circle = 2131821294;

    /**
     * fa_regular_sun (2131821295) and fa_regular_surprise (2131821296) are consecutive.
     */
    public static int fa_regular_sun = 2131821295;

    public static int fa_regular_surprise = 2131821296;

    /**
     * The thumbs down and up fields are 2131821297 and 2131821298. times_circle and tired follow
     * at 299 and 300.
     */
    public static int fa_regular_thumbs_down = 2131821297;

    public static int fa_regular_thumbs_up = 2131821298;

    public static int fa_regular_times_circle = 2131821299;

    public static int fa_regular_tired = 2131821300;

    /**
     * fa_regular_trash_alt is 2131821301. The regular block has no other trash field.
     */
    public static int fa_regular_trash_alt = 2131821301;

    /**
     * fa_regular_user_circle (2131821303) is declared before fa_regular_user (2131821302).
     */
    public static int fa_regular_user_circle = 2131821303;

    public static int fa_regular_user = 2131821302;

    /**
     * The four window fields fill 2131821304 to 2131821307 in declared order. window_restore, at
     * 2131821307, is the highest fa_regular value.
     */
    public static int fa_regular_window_close = 2131821304;

    public static int fa_regular_window_maximize = 2131821305;

    public static int fa_regular_window_minimize = 2131821306;

    public static int fa_regular_window_restore = 2131821307;

    /**
     * The fa_solid fields start here at 2131821308, one above fa_regular_window_restore
     * (2131821307 + 1). They run to 2131822308 at the end of the solid block. As in the regular
     * block, base names often come after their variants in the file but hold the lowest value.
     */
    public static int fa_solid_ad = 2131821308;

    public static int fa_solid_address_book = 2131821309;

    public static int fa_solid_address_card = 2131821310;

    public static int fa_solid_adjust = 2131821311;

    public static int fa_solid_air_freshener = 2131821312;

    /**
     * The four align fields hold 2131821313 to 2131821316 in declared order: center, justify,
     * left, right.
     */
    public static int fa_solid_align_center = 2131821313;

    public static int fa_solid_align_justify = 2131821314;

    public static int fa_solid_align_left = 2131821315;

    public static int fa_solid_align_right = 2131821316;

    public static int fa_solid_allergies = 2131821317;

    public static int fa_solid_ambulance = 2131821318;

    public static int fa_solid_american_sign_language_interpreting = 2131821319;

    public static int fa_solid_anchor = 2131821320;

    /**
     * The angle fields hold 2131821321 to 2131821328: the four angle_double fields first, then the
     * four single ones, each run going down, left, right, up.
     */
    public static int fa_solid_angle_double_down = 2131821321;

    public static int fa_solid_angle_double_left = 2131821322;

    public static int fa_solid_angle_double_right = 2131821323;

    public static int fa_solid_angle_double_up = 2131821324;

    public static int fa_solid_angle_down = 2131821325;

    public static int fa_solid_angle_left = 2131821326;

    public static int fa_solid_angle_right = 2131821327;

    public static int fa_solid_angle_up = 2131821328;

    public static int fa_solid_angry = 2131821329;

    public static int fa_solid_ankh = 2131821330;

    public static int fa_solid_apple_alt = 2131821331;

    public static int fa_solid_archive = 2131821332;

    public static int fa_solid_archway = 2131821333;

    /**
     * Three families of arrow fields follow, each in down, left, right, up order: arrow_alt_circle
     * 334 to 337, arrow_circle 338 to 341, and plain arrow 342 to 345.
     */
    public static int fa_solid_arrow_alt_circle_down = 2131821334;

    public static int fa_solid_arrow_alt_circle_left = 2131821335;

    public static int fa_solid_arrow_alt_circle_right = 2131821336;

    public static int fa_solid_arrow_alt_circle_up = 2131821337;

    public static int fa_solid_arrow_circle_down = 2131821338;

    public static int fa_solid_arrow_circle_left = 2131821339;

    public static int fa_solid_arrow_circle_right = 2131821340;

    public static int fa_solid_arrow_circle_up = 2131821341;

    public static int fa_solid_arrow_down = 2131821342;

    public static int fa_solid_arrow_left = 2131821343;

    public static int fa_solid_arrow_right = 2131821344;

    public static int fa_solid_arrow_up = 2131821345;

    /**
     * The arrows_alt fields are plain 346, _h 347, _v 348, in declared order.
     */
    public static int fa_solid_arrows_alt = 2131821346;

    public static int fa_solid_arrows_alt_h = 2131821347;

    public static int fa_solid_arrows_alt_v = 2131821348;

    public static int fa_solid_assistive_listening_systems = 2131821349;

    public static int fa_solid_asterisk = 2131821350;

    public static int fa_solid_at = 2131821351;

    public static int fa_solid_atlas = 2131821352;

    public static int fa_solid_atom = 2131821353;

    public static int fa_solid_audio_description = 2131821354;

    public static int fa_solid_award = 2131821355;

    /**
     * fa_solid_baby_carriage (2131821357) is declared before fa_solid_baby (2131821356).
     */
    public static int fa_solid_baby_carriage = 2131821357;

    public static int fa_solid_baby = 2131821356;

    public static int fa_solid_backspace = 2131821358;

    public static int fa_solid_backward = 2131821359;

    public static int fa_solid_bacon = 2131821360;

    public static int fa_solid_bacteria = 2131821361;

    public static int fa_solid_bacterium = 2131821362;

    public static int fa_solid_bahai = 2131821363;

    /**
     * fa_solid_balance_scale is 2131821364, and its _left and _right fields follow at 365 and 366
     * in declared order.
     */
    public static int fa_solid_balance_scale = 2131821364;

    public static int fa_solid_balance_scale_left = 2131821365;

    public static int fa_solid_balance_scale_right = 2131821366;

    public static int fa_solid_ban = 2131821367;

    public static int fa_solid_band_aid = 2131821368;

    public static int fa_solid_barcode = 2131821369;

    public static int fa_solid_bars = 2131821370;

    public static int fa_solid_baseball_ball = 2131821371;

    public static int fa_solid_basketball_ball = 2131821372;

    public static int fa_solid_bath = 2131821373;

    /**
     * The five battery fields hold 2131821374 to 2131821378 in declared order: empty, full, half,
     * quarter, three_quarters.
     */
    public static int fa_solid_battery_empty = 2131821374;

    public static int fa_solid_battery_full = 2131821375;

    public static int fa_solid_battery_half = 2131821376;

    public static int fa_solid_battery_quarter = 2131821377;

    public static int fa_solid_battery_three_quarters = 2131821378;

    public static int fa_solid_bed = 2131821379;

    public static int fa_solid_beer = 2131821380;

    /**
     * fa_solid_bell (2131821381) and fa_solid_bell_slash (2131821382) are consecutive, unlike the
     * regular pair, whose values are not next to each other.
     */
    public static int fa_solid_bell = 2131821381;

    public static int fa_solid_bell_slash = 2131821382;

    public static int fa_solid_bezier_curve = 2131821383;

    public static int fa_solid_bible = 2131821384;

    public static int fa_solid_bicycle = 2131821385;

    public static int fa_solid_biking = 2131821386;

    public static int fa_solid_binoculars = 2131821387;

    public static int fa_solid_biohazard = 2131821388;

    public static int fa_solid_birthday_cake = 2131821389;

    /**
     * fa_solid_blender_phone (2131821391) is declared before fa_solid_blender (2131821390).
     */
    public static int fa_solid_blender_phone = 2131821391;

    public static int fa_solid_blender = 2131821390;

    public static int fa_solid_blind = 2131821392;

    public static int fa_solid_blog = 2131821393;

    public static int fa_solid_bold = 2131821394;

    public static int fa_solid_bolt = 2131821395;

    public static int fa_solid_bomb = 2131821396;

    public static int fa_solid_bone = 2131821397;

    public static int fa_solid_bong = 2131821398;

    /**
     * The book fields hold 2131821399 to 2131821403. The plain fa_solid_book (399) is declared
     * last, after book_dead, book_medical, book_open and book_reader (400 to 403).
     */
    public static int fa_solid_book_dead = 2131821400;

    public static int fa_solid_book_medical = 2131821401;

    public static int fa_solid_book_open = 2131821402;

    public static int fa_solid_book_reader = 2131821403;

    public static int fa_solid_book = 2131821399;

    public static int fa_solid_bookmark = 2131821404;

    /**
     * The border fields hold 2131821405 to 2131821407 in declared order.
     */
    public static int fa_solid_border_all = 2131821405;

    public static int fa_solid_border_none = 2131821406;

    public static int fa_solid_border_style = 2131821407;

    public static int fa_solid_bowling_ball = 2131821408;

    /**
     * fa_solid_box (2131821409) is declared after box_open (410) and box_tissue (411). boxes
     * follows at 412.
     */
    public static int fa_solid_box_open = 2131821410;

    public static int fa_solid_box_tissue = 2131821411;

    public static int fa_solid_box = 2131821409;

    public static int fa_solid_boxes = 2131821412;

    public static int fa_solid_braille = 2131821413;

    public static int fa_solid_brain = 2131821414;

    public static int fa_solid_bread_slice = 2131821415;

    /**
     * fa_solid_briefcase_medical (2131821417) is declared before fa_solid_briefcase (2131821416).
     */
    public static int fa_solid_briefcase_medical = 2131821417;

    public static int fa_solid_briefcase = 2131821416;

    public static int fa_solid_broadcast_tower = 2131821418;

    public static int fa_solid_broom = 2131821419;

    public static int fa_solid_brush = 2131821420;

    public static int fa_solid_bug = 2131821421;

    public static int fa_solid_building = 2131821422;

    public static int fa_solid_bullhorn = 2131821423;

    public static int fa_solid_bullseye = 2131821424;

    public static int fa_solid_burn = 2131821425;

    /**
     * fa_solid_bus_alt (2131821427) is declared before fa_solid_bus (2131821426).
     */
    public static int fa_solid_bus_alt = 2131821427;

    public static int fa_solid_bus = 2131821426;

    public static int fa_solid_business_time = 2131821428;

    public static int fa_solid_calculator = 2131821429;

    /**
     * fa_solid_calendar_alt (2131821431) is declared before fa_solid_calendar (2131821430). The
     * other calendar fields follow at 432 to 437, ending with calendar_week.
     */
    public static int fa_solid_calendar_alt = 2131821431;

    public static int fa_solid_calendar = 2131821430;

    public static int fa_solid_calendar_check = 2131821432;

    public static int fa_solid_calendar_day = 2131821433;

    public static int fa_solid_calendar_minus = 2131821434;

    public static int fa_solid_calendar_plus = 2131821435;

    public static int fa_solid_calendar_times = 2131821436;

    public static int fa_solid_calendar_week = 2131821437;

    /**
     * fa_solid_camera_retro (2131821439) is declared before fa_solid_camera (2131821438).
     */
    public static int fa_solid_camera_retro = 2131821439;

    public static int fa_solid_camera = 2131821438;

    public static int fa_solid_campground = 2131821440;

    public static int fa_solid_candy_cane = 2131821441;

    public static int fa_solid_cannabis = 2131821442;

    public static int fa_solid_capsules = 2131821443;

    /**
     * The car fields hold 2131821444 to 2131821448. The plain fa_solid_car (444) is declared
     * fourth, after car_alt, car_battery and car_crash.
     */
    public static int fa_solid_car_alt = 2131821445;

    public static int fa_solid_car_battery = 2131821446;

    public static int fa_solid_car_crash = 2131821447;

    public static int fa_solid_car = 2131821444;

    public static int fa_solid_car_side = 2131821448;

    public static int fa_solid_caravan = 2131821449;

    /**
     * The caret fields hold 2131821450 to 2131821457. caret_up (457) is declared after the four
     * caret_square fields (453 to 456), so it sits at the end in both place and value.
     */
    public static int fa_solid_caret_down = 2131821450;

    public static int fa_solid_caret_left = 2131821451;

    public static int fa_solid_caret_right = 2131821452;

    public static int fa_solid_caret_square_down = 2131821453;

    public static int fa_solid_caret_square_left = 2131821454;

    public static int fa_solid_caret_square_right = 2131821455;

    public static int fa_solid_caret_square_up = 2131821456;

    public static int fa_solid_caret_up = 2131821457;

    public static int fa_solid_carrot = 2131821458;

    public static int fa_solid_cart_arrow_down = 2131821459;

    public static int fa_solid_cart_plus = 2131821460;

    public static int fa_solid_cash_register = 2131821461;

    public static int fa_solid_cat = 2131821462;

    public static int fa_solid_certificate = 2131821463;

    public static int fa_solid_chair = 2131821464;

    /**
     * fa_solid_chalkboard_teacher (2131821466) is declared before fa_solid_chalkboard
     * (2131821465).
     */
    public static int fa_solid_chalkboard_teacher = 2131821466;

    public static int fa_solid_chalkboard = 2131821465;

    public static int fa_solid_charging_station = 2131821467;

    /**
     * The four chart fields hold 2131821468 to 2131821471 in declared order: area, bar, line, pie.
     */
    public static int fa_solid_chart_area = 2131821468;

    public static int fa_solid_chart_bar = 2131821469;

    public static int fa_solid_chart_line = 2131821470;

    public static int fa_solid_chart_pie = 2131821471;

    /**
     * fa_solid_check (2131821472) is declared after check_circle (473) and check_double (474) but
     * holds the lowest of the check values. check_square follows at 475.
     */
    public static int fa_solid_check_circle = 2131821473;

    public static int fa_solid_check_double = 2131821474;

    public static int fa_solid_check = 2131821472;

    public static int fa_solid_check_square = 2131821475;

    public static int fa_solid_cheese = 2131821476;

    /**
     * The chess fields hold 2131821477 to 2131821484. The plain fa_solid_chess (477) is declared
     * after the seven piece and board fields (478 to 484).
     */
    public static int fa_solid_chess_bishop = 2131821478;

    public static int fa_solid_chess_board = 2131821479;

    public static int fa_solid_chess_king = 2131821480;

    public static int fa_solid_chess_knight = 2131821481;

    public static int fa_solid_chess_pawn = 2131821482;

    public static int fa_solid_chess_queen = 2131821483;

    public static int fa_solid_chess_rook = 2131821484;

    public static int fa_solid_chess = 2131821477;

    /**
     * The eight chevron fields hold 2131821485 to 2131821492 in declared order: four circle
     * fields, then four plain ones, each going down, left, right, up.
     */
    public static int fa_solid_chevron_circle_down = 2131821485;

    public static int fa_solid_chevron_circle_left = 2131821486;

    public static int fa_solid_chevron_circle_right = 2131821487;

    public static int fa_solid_chevron_circle_up = 2131821488;

    public static int fa_solid_chevron_down = 2131821489;

    public static int fa_solid_chevron_left = 2131821490;

    public static int fa_solid_chevron_right = 2131821491;

    public static int fa_solid_chevron_up = 2131821492;

    public static int fa_solid_child = 2131821493;

    public static int fa_solid_church = 2131821494;

    /**
     * fa_solid_circle_notch (2131821496) is declared before fa_solid_circle (2131821495).
     */
    public static int fa_solid_circle_notch = 2131821496;

    public static int fa_solid_circle = 2131821495;

    public static int fa_solid_city = 2131821497;

    public static int fa_solid_clinic_medical = 2131821498;

    /**
     * fa_solid_clipboard (2131821499) is declared after clipboard_check (500) and clipboard_list
     * (501).
     */
    public static int fa_solid_clipboard_check = 2131821500;

    public static int fa_solid_clipboard_list = 2131821501;

    public static int fa_solid_clipboard = 2131821499;

    public static int fa_solid_clock = 2131821502;

    public static int fa_solid_clone = 2131821503;

    public static int fa_solid_closed_captioning = 2131821504;

    /**
     * The cloud fields hold 2131821505 to 2131821514. The plain fa_solid_cloud (505) is declared
     * last, after nine variant fields. cloud_moon_rain (509) comes before cloud_moon (508), and
     * cloud_sun_rain (513) before cloud_sun (512).
     */
    public static int fa_solid_cloud_download_alt = 2131821506;

    public static int fa_solid_cloud_meatball = 2131821507;

    public static int fa_solid_cloud_moon_rain = 2131821509;

    public static int fa_solid_cloud_moon = 2131821508;

    public static int fa_solid_cloud_rain = 2131821510;

    public static int fa_solid_cloud_showers_heavy = 2131821511;

    public static int fa_solid_cloud_sun_rain = 2131821513;

    public static int fa_solid_cloud_sun = 2131821512;

    public static int fa_solid_cloud_upload_alt = 2131821514;

    public static int fa_solid_cloud = 2131821505;

    public static int fa_solid_cocktail = 2131821515;

    /**
     * fa_solid_code_branch (2131821517) is declared before fa_solid_code (2131821516).
     */
    public static int fa_solid_code_branch = 2131821517;

    public static int fa_solid_code = 2131821516;

    public static int fa_solid_coffee = 2131821518;

    /**
     * fa_solid_cogs (2131821520) is declared before fa_solid_cog (2131821519). Here the plural is
     * higher, unlike the cube pair below.
     */
    public static int fa_solid_cogs = 2131821520;

    public static int fa_solid_cog = 2131821519;

    public static int fa_solid_coins = 2131821521;

    public static int fa_solid_columns = 2131821522;

    /**
     * The comment fields hold 2131821523 to 2131821528. The plain fa_solid_comment (523) is
     * declared after comment_alt through comment_slash (524 to 528).
     */
    public static int fa_solid_comment_alt = 2131821524;

    public static int fa_solid_comment_dollar = 2131821525;

    public static int fa_solid_comment_dots = 2131821526;

    public static int fa_solid_comment_medical = 2131821527;

    public static int fa_solid_comment_slash = 2131821528;

    public static int fa_solid_comment = 2131821523;

    /**
     * fa_solid_comments_dollar (2131821530) is declared before fa_solid_comments (2131821529).
     */
    public static int fa_solid_comments_dollar = 2131821530;

    public static int fa_solid_comments = 2131821529;

    public static int fa_solid_compact_disc = 2131821531;

    public static int fa_solid_compass = 2131821532;

    /**
     * The compress fields hold 533 to 535 above 2131821000. The plain fa_solid_compress (533) is
     * declared after compress_alt (534) and compress_arrows_alt (535).
     */
    public static int fa_solid_compress_alt = 2131821534;

    public static int fa_solid_compress_arrows_alt = 2131821535;

    public static int fa_solid_compress = 2131821533;

    public static int fa_solid_concierge_bell = 2131821536;

    /**
     * fa_solid_cookie_bite (2131821538) is declared before fa_solid_cookie (2131821537).
     */
    public static int fa_solid_cookie_bite = 2131821538;

    public static int fa_solid_cookie = 2131821537;

    public static int fa_solid_copy = 2131821539;

    public static int fa_solid_copyright = 2131821540;

    public static int fa_solid_couch = 2131821541;

    public static int fa_solid_credit_card = 2131821542;

    /**
     * fa_solid_crop_alt (2131821544) is declared before fa_solid_crop (2131821543).
     */
    public static int fa_solid_crop_alt = 2131821544;

    public static int fa_solid_crop = 2131821543;

    public static int fa_solid_cross = 2131821545;

    public static int fa_solid_crosshairs = 2131821546;

    public static int fa_solid_crow = 2131821547;

    public static int fa_solid_crown = 2131821548;

    public static int fa_solid_crutch = 2131821549;

    /**
     * fa_solid_cubes (2131821551) is declared before fa_solid_cube (2131821550). The singular
     * holds the lower value.
     */
    public static int fa_solid_cubes = 2131821551;

    public static int fa_solid_cube = 2131821550;

    public static int fa_solid_cut = 2131821552;

    public static int fa_solid_database = 2131821553;

    public static int fa_solid_deaf = 2131821554;

    public static int fa_solid_democrat = 2131821555;

    public static int fa_solid_desktop = 2131821556;

    public static int fa_solid_dharmachakra = 2131821557;

    public static int fa_solid_diagnoses = 2131821558;

    /**
     * The dice fields hold 2131821559 to 2131821567. The plain fa_solid_dice (559) is declared in
     * the middle, after dice_one (564) and before dice_six (565). The numbered faces are in name
     * order, not face order.
     */
    public static int fa_solid_dice_d20 = 2131821560;

    public static int fa_solid_dice_d6 = 2131821561;

    public static int fa_solid_dice_five = 2131821562;

    public static int fa_solid_dice_four = 2131821563;

    public static int fa_solid_dice_one = 2131821564;

    /**
     * fa_solid_dice is 2131821559, one below dice_d20 (2131821560), which is the first dice field
     * declared.
     */
    public static int fa_solid_dice = 2131821559;

    public static int fa_solid_dice_six = 2131821565;

    public static int fa_solid_dice_three = 2131821566;

    public static int fa_solid_dice_two = 2131821567;

    public static int fa_solid_digital_tachograph = 2131821568;

    public static int fa_solid_directions = 2131821569;

    public static int fa_solid_disease = 2131821570;

    public static int fa_solid_divide = 2131821571;

    public static int fa_solid_dizzy = 2131821572;

    public static int fa_solid_dna = 2131821573;

    public static int fa_solid_dog = 2131821574;

    public static int fa_solid_dollar_sign = 2131821575;

    /**
     * fa_solid_dolly_flatbed (2131821577) is declared before fa_solid_dolly (2131821576).
     */
    public static int fa_solid_dolly_flatbed = 2131821577;

    public static int fa_solid_dolly = 2131821576;

    public static int fa_solid_donate = 2131821578;

    /**
     * fa_solid_door_closed (2131821579) and fa_solid_door_open (2131821580) are consecutive and in
     * declared order.
     */
    public static int fa_solid_door_closed = 2131821579;

    public static int fa_solid_door_open = 2131821580;

    public static int fa_solid_dot_circle = 2131821581;

    public static int fa_solid_dove = 2131821582;

    public static int fa_solid_download = 2131821583;

    public static int fa_solid_drafting_compass = 2131821584;

    public static int fa_solid_dragon = 2131821585;

    public static int fa_solid_draw_polygon = 2131821586;

    /**
     * fa_solid_drum_steelpan (2131821588) is declared before fa_solid_drum (2131821587).
     */
    public static int fa_solid_drum_steelpan = 2131821588;

    public static int fa_solid_drum = 2131821587;

    public static int fa_solid_drumstick_bite = 2131821589;

    public static int fa_solid_dumbbell = 2131821590;

    /**
     * fa_solid_dumpster_fire (2131821592) is declared before fa_solid_dumpster (2131821591).
     */
    public static int fa_solid_dumpster_fire = 2131821592;

    public static int fa_solid_dumpster = 2131821591;

    public static int fa_solid_dungeon = 2131821593;

    public static int fa_solid_edit = 2131821594;

    public static int fa_solid_egg = 2131821595;

    public static int fa_solid_eject = 2131821596;

    /**
     * The two ellipsis fields hold 2131821597 (_h) and 2131821598 (_v).
     */
    public static int fa_solid_ellipsis_h = 2131821597;

    public static int fa_solid_ellipsis_v = 2131821598;

    /**
     * The envelope fields hold 2131821599 to 2131821602. The plain fa_solid_envelope (599) is
     * declared last. envelope_open_text (601) is declared before envelope_open (600).
     */
    public static int fa_solid_envelope_open_text = 2131821601;

    public static int fa_solid_envelope_open = 2131821600;

    public static int fa_solid_envelope_square = 2131821602;

    public static int fa_solid_envelope = 2131821599;

    public static int fa_solid_equals = 2131821603;

    public static int fa_solid_eraser = 2131821604;

    public static int fa_solid_ethernet = 2131821605;

    public static int fa_solid_euro_sign = 2131821606;

    public static int fa_solid_exchange_alt = 2131821607;

    /**
     * fa_solid_exclamation (2131821608) is declared between exclamation_circle (609) and
     * exclamation_triangle (610), so the lowest exclamation value sits in the middle.
     */
    public static int fa_solid_exclamation_circle = 2131821609;

    public static int fa_solid_exclamation = 2131821608;

    public static int fa_solid_exclamation_triangle = 2131821610;

    /**
     * The three expand fields run fully downward: expand_arrows_alt 2131821613, expand_alt
     * 2131821612, plain expand 2131821611.
     */
    public static int fa_solid_expand_arrows_alt = 2131821613;

    public static int fa_solid_expand_alt = 2131821612;

    public static int fa_solid_expand = 2131821611;

    /**
     * The two external_link fields are 2131821614 and 2131821615, in declared order.
     */
    public static int fa_solid_external_link_alt = 2131821614;

    public static int fa_solid_external_link_square_alt = 2131821615;

    /**
     * The eye fields hold 2131821616 to 2131821618. The plain fa_solid_eye (616) is declared last,
     * after eye_dropper (617) and eye_slash (618).
     */
    public static int fa_solid_eye_dropper = 2131821617;

    public static int fa_solid_eye_slash = 2131821618;

    public static int fa_solid_eye = 2131821616;

    public static int fa_solid_fan = 2131821619;

    public static int fa_solid_fast_backward = 2131821620;

    public static int fa_solid_fast_forward = 2131821621;

    public static int fa_solid_faucet = 2131821622;

    public static int fa_solid_fax = 2131821623;

    /**
     * fa_solid_feather_alt (2131821625) is declared before fa_solid_feather (2131821624).
     */
    public static int fa_solid_feather_alt = 2131821625;

    public static int fa_solid_feather = 2131821624;

    public static int fa_solid_female = 2131821626;

    public static int fa_solid_fighter_jet = 2131821627;

    /**
     * The file fields hold 2131821628 to 2131821650. The plain fa_solid_file (628) is declared
     * after file_export (637). file_invoice_dollar (641) is declared before file_invoice (640),
     * and file_medical_alt (643) before file_medical (642).
     */
    public static int fa_solid_file_alt = 2131821629;

    public static int fa_solid_file_archive = 2131821630;

    public static int fa_solid_file_audio = 2131821631;

    public static int fa_solid_file_code = 2131821632;

    public static int fa_solid_file_contract = 2131821633;

    public static int fa_solid_file_csv = 2131821634;

    public static int fa_solid_file_download = 2131821635;

    public static int fa_solid_file_excel = 2131821636;

    public static int fa_solid_file_export = 2131821637;

    /**
     * fa_solid_file is file_alt - 1 (2131821629 - 1 = 2131821628), the same relation as in the
     * regular block.
     */
    public static int fa_solid_file = 2131821628;

    public static int fa_solid_file_image = 2131821638;

    public static int fa_solid_file_import = 2131821639;

    public static int fa_solid_file_invoice_dollar = 2131821641;

    public static int fa_solid_file_invoice = 2131821640;

    public static int fa_solid_file_medical_alt = 2131821643;

    public static int fa_solid_file_medical = 2131821642;

    public static int fa_solid_file_pdf = 2131821644;

    public static int fa_solid_file_powerpoint = 2131821645;

    public static int fa_solid_file_prescription = 2131821646;

    public static int fa_solid_file_signature = 2131821647;

    public static int fa_solid_file_upload = 2131821648;

    public static int fa_solid_file_video = 2131821649;

    public static int fa_solid_file_word = 2131821650;

    /**
     * fa_solid_fill_drip (2131821652) is declared before fa_solid_fill (2131821651).
     */
    public static int fa_solid_fill_drip = 2131821652;

    public static int fa_solid_fill = 2131821651;

    public static int fa_solid_film = 2131821653;

    public static int fa_solid_filter = 2131821654;

    public static int fa_solid_fingerprint = 2131821655;

    /**
     * The fire fields hold 2131821656 to 2131821658. The plain fa_solid_fire (656) is declared
     * after fire_alt (657) and fire_extinguisher (658).
     */
    public static int fa_solid_fire_alt = 2131821657;

    public static int fa_solid_fire_extinguisher = 2131821658;

    public static int fa_solid_fire = 2131821656;

    public static int fa_solid_first_aid = 2131821659;

    public static int fa_solid_fish = 2131821660;

    public static int fa_solid_fist_raised = 2131821661;

    /**
     * The flag fields hold 2131821662 to 2131821664. The plain fa_solid_flag (662) is declared
     * after its two variants.
     */
    public static int fa_solid_flag_checkered = 2131821663;

    public static int fa_solid_flag_usa = 2131821664;

    public static int fa_solid_flag = 2131821662;

    public static int fa_solid_flask = 2131821665;

    public static int fa_solid_flushed = 2131821666;

    /**
     * The folder fields hold 2131821667 to 2131821670. The plain fa_solid_folder (667) is declared
     * last.
     */
    public static int fa_solid_folder_minus = 2131821668;

    public static int fa_solid_folder_open = 2131821669;

    public static int fa_solid_folder_plus = 2131821670;

    public static int fa_solid_folder = 2131821667;

    public static int fa_solid_font = 2131821671;

    public static int fa_solid_football_ball = 2131821672;

    public static int fa_solid_forward = 2131821673;

    public static int fa_solid_frog = 2131821674;

    /**
     * fa_solid_frown_open (2131821676) is declared before fa_solid_frown (2131821675).
     */
    public static int fa_solid_frown_open = 2131821676;

    public static int fa_solid_frown = 2131821675;

    public static int fa_solid_funnel_dollar = 2131821677;

    public static int fa_solid_futbol = 2131821678;

    public static int fa_solid_gamepad = 2131821679;

    public static int fa_solid_gas_pump = 2131821680;

    public static int fa_solid_gavel = 2131821681;

    public static int fa_solid_gem = 2131821682;

    public static int fa_solid_genderless = 2131821683;

    public static int fa_solid_ghost = 2131821684;

    public static int fa_solid_gift = 2131821685;

    public static int fa_solid_gifts = 2131821686;

    /**
     * The glass fields hold 2131821687 to 2131821690. glass_martini_alt (689) is declared before
     * glass_martini (688).
     */
    public static int fa_solid_glass_cheers = 2131821687;

    public static int fa_solid_glass_martini_alt = 2131821689;

    public static int fa_solid_glass_martini = 2131821688;

    public static int fa_solid_glass_whiskey = 2131821690;

    public static int fa_solid_glasses = 2131821691;

    /**
     * The globe fields hold 2131821692 to 2131821696. The plain fa_solid_globe (692) is declared
     * after the four regional globe fields (693 to 696).
     */
    public static int fa_solid_globe_africa = 2131821693;

    public static int fa_solid_globe_americas = 2131821694;

    public static int fa_solid_globe_asia = 2131821695;

    public static int fa_solid_globe_europe = 2131821696;

    public static int fa_solid_globe = 2131821692;

    public static int fa_solid_golf_ball = 2131821697;

    public static int fa_solid_gopuram = 2131821698;

    public static int fa_solid_graduation_cap = 2131821699;

    /**
     * fa_solid_greater_than_equal (2131821701) is declared before fa_solid_greater_than
     * (2131821700).
     */
    public static int fa_solid_greater_than_equal = 2131821701;

    public static int fa_solid_greater_than = 2131821700;

    public static int fa_solid_grimace = 2131821702;

    /**
     * The grin fields hold 2131821703 to 2131821715. The plain fa_solid_grin (703) is declared
     * last, after grin_wink (715), so it sits at the bottom of the run in the file but at the top
     * of the range.
     */
    public static int fa_solid_grin_alt = 2131821704;

    public static int fa_solid_grin_beam_sweat = 2131821706;

    public static int fa_solid_grin_beam = 2131821705;

    public static int fa_solid_grin_hearts = 2131821707;

    public static int fa_solid_grin_squint_tears = 2131821709;

    public static int fa_solid_grin_squint = 2131821708;

    public static int fa_solid_grin_stars = 2131821710;

    public static int fa_solid_grin_tears = 2131821711;

    public static int fa_solid_grin_tongue_squint = 2131821713;

    public static int fa_solid_grin_tongue_wink = 2131821714;

    public static int fa_solid_grin_tongue = 2131821712;

    public static int fa_solid_grin_wink = 2131821715;

    /**
     * fa_solid_grin is 2131821703, one above grimace (2131821702), which is declared before all
     * the grin variants.
     */
    public static int fa_solid_grin = 2131821703;

    /**
     * The four grip fields hold 2131821716 to 2131821719. grip_lines_vertical (718) is declared
     * before grip_lines (717).
     */
    public static int fa_solid_grip_horizontal = 2131821716;

    public static int fa_solid_grip_lines_vertical = 2131821718;

    public static int fa_solid_grip_lines = 2131821717;

    public static int fa_solid_grip_vertical = 2131821719;

    public static int fa_solid_guitar = 2131821720;

    public static int fa_solid_h_square = 2131821721;

    public static int fa_solid_hamburger = 2131821722;

    public static int fa_solid_hammer = 2131821723;

    public static int fa_solid_hamsa = 2131821724;

    /**
     * The hand_holding fields hold 2131821725 to 2131821729 in declared order, starting with the
     * plain hand_holding.
     */
    public static int fa_solid_hand_holding = 2131821725;

    public static int fa_solid_hand_holding_heart = 2131821726;

    public static int fa_solid_hand_holding_medical = 2131821727;

    public static int fa_solid_hand_holding_usd = 2131821728;

    public static int fa_solid_hand_holding_water = 2131821729;

    /**
     * The hand fields from hand_lizard to hand_spock hold 2131821730 to 2131821742 in declared
     * order.
     */
    public static int fa_solid_hand_lizard = 2131821730;

    public static int fa_solid_hand_middle_finger = 2131821731;

    public static int fa_solid_hand_paper = 2131821732;

    public static int fa_solid_hand_peace = 2131821733;

    public static int fa_solid_hand_point_down = 2131821734;

    public static int fa_solid_hand_point_left = 2131821735;

    public static int fa_solid_hand_point_right = 2131821736;

    public static int fa_solid_hand_point_up = 2131821737;

    public static int fa_solid_hand_pointer = 2131821738;

    public static int fa_solid_hand_rock = 2131821739;

    public static int fa_solid_hand_scissors = 2131821740;

    public static int fa_solid_hand_sparkles = 2131821741;

    public static int fa_solid_hand_spock = 2131821742;

    /**
     * The hands and handshake fields hold 2131821743 to 2131821748 in a scrambled declared order:
     * handshake_alt_slash 747, handshake_slash 748, handshake 746, hands_helping 744, hands_wash
     * 745, hands 743. No offset rule links them.
     */
    public static int fa_solid_handshake_alt_slash = 2131821747;

    public static int fa_solid_handshake_slash = 2131821748;

    public static int fa_solid_handshake = 2131821746;

    public static int fa_solid_hands_helping = 2131821744;

    public static int fa_solid_hands_wash = 2131821745;

    public static int fa_solid_hands = 2131821743;

    public static int fa_solid_hanukiah = 2131821749;

    public static int fa_solid_hard_hat = 2131821750;

    public static int fa_solid_hashtag = 2131821751;

    /**
     * fa_solid_hat_cowboy_side (2131821753) is declared before fa_solid_hat_cowboy (2131821752).
     */
    public static int fa_solid_hat_cowboy_side = 2131821753;

    public static int fa_solid_hat_cowboy = 2131821752;

    public static int fa_solid_hat_wizard = 2131821754;

    public static int fa_solid_hdd = 2131821755;

    /**
     * fa_solid_head_side_cough_slash (2131821757) is declared before fa_solid_head_side_cough
     * (2131821756).
     */
    public static int fa_solid_head_side_cough_slash = 2131821757;

    public static int fa_solid_head_side_cough = 2131821756;

    public static int fa_solid_head_side_mask = 2131821758;

    public static int fa_solid_head_side_virus = 2131821759;

    public static int fa_solid_heading = 2131821760;

    /**
     * fa_solid_headphones_alt (2131821762) is declared before fa_solid_headphones (2131821761).
     */
    public static int fa_solid_headphones_alt = 2131821762;

    public static int fa_solid_headphones = 2131821761;

    public static int fa_solid_headset = 2131821763;

    /**
     * The heart fields hold 2131821764 to 2131821766. heart_broken (765) and heartbeat (766) come
     * first, and plain fa_solid_heart (764) is declared last.
     */
    public static int fa_solid_heart_broken = 2131821765;

    public static int fa_solid_heartbeat = 2131821766;

    public static int fa_solid_heart = 2131821764;

    public static int fa_solid_helicopter = 2131821767;

    public static int fa_solid_highlighter = 2131821768;

    public static int fa_solid_hiking = 2131821769;

    public static int fa_solid_hippo = 2131821770;

    public static int fa_solid_history = 2131821771;

    public static int fa_solid_hockey_puck = 2131821772;

    public static int fa_solid_holly_berry = 2131821773;

    public static int fa_solid_home = 2131821774;

    /**
     * fa_solid_horse_head (2131821776) is declared before fa_solid_horse (2131821775).
     */
    public static int fa_solid_horse_head = 2131821776;

    public static int fa_solid_horse = 2131821775;

    /**
     * The hospital fields hold 2131821777 to 2131821780. The plain fa_solid_hospital (777) is
     * declared after its three variants.
     */
    public static int fa_solid_hospital_alt = 2131821778;

    public static int fa_solid_hospital_symbol = 2131821779;

    public static int fa_solid_hospital_user = 2131821780;

    public static int fa_solid_hospital = 2131821777;

    public static int fa_solid_hot_tub = 2131821781;

    public static int fa_solid_hotdog = 2131821782;

    public static int fa_solid_hotel = 2131821783;

    /**
     * The hourglass fields hold 2131821784 to 2131821787. The plain fa_solid_hourglass (784) is
     * declared after end, half and start.
     */
    public static int fa_solid_hourglass_end = 2131821785;

    public static int fa_solid_hourglass_half = 2131821786;

    public static int fa_solid_hourglass_start = 2131821787;

    public static int fa_solid_hourglass = 2131821784;

    public static int fa_solid_house_damage = 2131821788;

    public static int fa_solid_house_user = 2131821789;

    public static int fa_solid_hryvnia = 2131821790;

    public static int fa_solid_i_cursor = 2131821791;

    public static int fa_solid_ice_cream = 2131821792;

    public static int fa_solid_icicles = 2131821793;

    public static int fa_solid_icons = 2131821794;

    public static int fa_solid_id_badge = 2131821795;

    /**
     * fa_solid_id_card_alt (2131821797) is declared before fa_solid_id_card (2131821796).
     */
    public static int fa_solid_id_card_alt = 2131821797;

    public static int fa_solid_id_card = 2131821796;

    public static int fa_solid_igloo = 2131821798;

    public static int fa_solid_image = 2131821799;

    public static int fa_solid_images = 2131821800;

    public static int fa_solid_inbox = 2131821801;

    public static int fa_solid_indent = 2131821802;

    public static int fa_solid_industry = 2131821803;

    public static int fa_solid_infinity = 2131821804;

    /**
     * fa_solid_info_circle (2131821806) is declared before fa_solid_info (2131821805).
     */
    public static int fa_solid_info_circle = 2131821806;

    public static int fa_solid_info = 2131821805;

    public static int fa_solid_italic = 2131821807;

    public static int fa_solid_jedi = 2131821808;

    public static int fa_solid_joint = 2131821809;

    public static int fa_solid_journal_whills = 2131821810;

    public static int fa_solid_kaaba = 2131821811;

    public static int fa_solid_key = 2131821812;

    public static int fa_solid_keyboard = 2131821813;

    public static int fa_solid_khanda = 2131821814;

    /**
     * The kiss fields repeat the regular pattern: beam 816 and wink_heart 817 are declared before
     * plain kiss (2131821815).
     */
    public static int fa_solid_kiss_beam = 2131821816;

    public static int fa_solid_kiss_wink_heart = 2131821817;

    public static int fa_solid_kiss = 2131821815;

    public static int fa_solid_kiwi_bird = 2131821818;

    public static int fa_solid_landmark = 2131821819;

    public static int fa_solid_language = 2131821820;

    /**
     * The laptop fields hold 2131821821 to 2131821824. The plain fa_solid_laptop (821) is declared
     * after laptop_code, laptop_house and laptop_medical.
     */
    public static int fa_solid_laptop_code = 2131821822;

    public static int fa_solid_laptop_house = 2131821823;

    public static int fa_solid_laptop_medical = 2131821824;

    public static int fa_solid_laptop = 2131821821;

    /**
     * The laugh fields hold 2131821825 to 2131821828. The plain fa_solid_laugh (825) is declared
     * last.
     */
    public static int fa_solid_laugh_beam = 2131821826;

    public static int fa_solid_laugh_squint = 2131821827;

    public static int fa_solid_laugh_wink = 2131821828;

    public static int fa_solid_laugh = 2131821825;

    public static int fa_solid_layer_group = 2131821829;

    public static int fa_solid_leaf = 2131821830;

    public static int fa_solid_lemon = 2131821831;

    /**
     * fa_solid_less_than_equal (2131821833) is declared before fa_solid_less_than (2131821832),
     * matching the greater_than pair.
     */
    public static int fa_solid_less_than_equal = 2131821833;

    public static int fa_solid_less_than = 2131821832;

    public static int fa_solid_level_down_alt = 2131821834;

    public static int fa_solid_level_up_alt = 2131821835;

    public static int fa_solid_life_ring = 2131821836;

    public static int fa_solid_lightbulb = 2131821837;

    public static int fa_solid_link = 2131821838;

    public static int fa_solid_lira_sign = 2131821839;

    /**
     * The list fields hold 2131821840 to 2131821843. The plain fa_solid_list (840) is declared
     * after list_alt, list_ol and list_ul.
     */
    public static int fa_solid_list_alt = 2131821841;

    public static int fa_solid_list_ol = 2131821842;

    public static int fa_solid_list_ul = 2131821843;

    public static int fa_solid_list = 2131821840;

    public static int fa_solid_location_arrow = 2131821844;

    /**
     * fa_solid_lock_open (2131821846) is declared before fa_solid_lock (2131821845).
     */
    public static int fa_solid_lock_open = 2131821846;

    public static int fa_solid_lock = 2131821845;

    /**
     * The four long_arrow_alt fields hold 2131821847 to 2131821850, in down, left, right, up
     * order.
     */
    public static int fa_solid_long_arrow_alt_down = 2131821847;

    public static int fa_solid_long_arrow_alt_left = 2131821848;

    public static int fa_solid_long_arrow_alt_right = 2131821849;

    public static int fa_solid_long_arrow_alt_up = 2131821850;

    public static int fa_solid_low_vision = 2131821851;

    public static int fa_solid_luggage_cart = 2131821852;

    /**
     * fa_solid_lungs_virus (2131821854) is declared before fa_solid_lungs (2131821853).
     */
    public static int fa_solid_lungs_virus = 2131821854;

    public static int fa_solid_lungs = 2131821853;

    public static int fa_solid_magic = 2131821855;

    public static int fa_solid_magnet = 2131821856;

    public static int fa_solid_mail_bulk = 2131821857;

    public static int fa_solid_male = 2131821858;

    /**
     * The map fields hold 2131821859 to 2131821865. The plain fa_solid_map (859) is declared last.
     * map_marked_alt (861) comes before map_marked (860), and map_marker_alt (863) before
     * map_marker (862).
     */
    public static int fa_solid_map_marked_alt = 2131821861;

    public static int fa_solid_map_marked = 2131821860;

    public static int fa_solid_map_marker_alt = 2131821863;

    public static int fa_solid_map_marker = 2131821862;

    public static int fa_solid_map_pin = 2131821864;

    public static int fa_solid_map_signs = 2131821865;

    public static int fa_solid_map = 2131821859;

    public static int fa_solid_marker = 2131821866;

    /**
     * The mars fields hold 2131821867 to 2131821871. The plain fa_solid_mars (867) is declared
     * last, and mars_stroke (869) is declared after its _h and _v variants (870, 871).
     */
    public static int fa_solid_mars_double = 2131821868;

    public static int fa_solid_mars_stroke_h = 2131821870;

    public static int fa_solid_mars_stroke_v = 2131821871;

    public static int fa_solid_mars_stroke = 2131821869;

    public static int fa_solid_mars = 2131821867;

    public static int fa_solid_mask = 2131821872;

    public static int fa_solid_medal = 2131821873;

    public static int fa_solid_medkit = 2131821874;

    /**
     * The meh fields repeat the pattern: blank 876 and rolling_eyes 877 come before plain meh
     * (2131821875).
     */
    public static int fa_solid_meh_blank = 2131821876;

    public static int fa_solid_meh_rolling_eyes = 2131821877;

    public static int fa_solid_meh = 2131821875;

    public static int fa_solid_memory = 2131821878;

    public static int fa_solid_menorah = 2131821879;

    public static int fa_solid_mercury = 2131821880;

    public static int fa_solid_meteor = 2131821881;

    public static int fa_solid_microchip = 2131821882;

    /**
     * The microphone fields hold 2131821883 to 2131821886. The plain fa_solid_microphone (883) is
     * declared last, after alt_slash (885), alt (884) and slash (886).
     */
    public static int fa_solid_microphone_alt_slash = 2131821885;

    public static int fa_solid_microphone_alt = 2131821884;

    public static int fa_solid_microphone_slash = 2131821886;

    public static int fa_solid_microphone = 2131821883;

    public static int fa_solid_microscope = 2131821887;

    /**
     * The minus fields hold 2131821888 to 2131821890. The plain fa_solid_minus (888) is declared
     * after minus_circle and minus_square.
     */
    public static int fa_solid_minus_circle = 2131821889;

    public static int fa_solid_minus_square = 2131821890;

    public static int fa_solid_minus = 2131821888;

    public static int fa_solid_mitten = 2131821891;

    /**
     * fa_solid_mobile_alt (2131821893) is declared before fa_solid_mobile (2131821892).
     */
    public static int fa_solid_mobile_alt = 2131821893;

    public static int fa_solid_mobile = 2131821892;

    /**
     * The money_bill fields hold 2131821894 to 2131821897. The plain fa_solid_money_bill (894) is
     * declared last, and money_bill_wave_alt (897) before money_bill_wave (896).
     */
    public static int fa_solid_money_bill_alt = 2131821895;

    public static int fa_solid_money_bill_wave_alt = 2131821897;

    public static int fa_solid_money_bill_wave = 2131821896;

    public static int fa_solid_money_bill = 2131821894;

    /**
     * fa_solid_money_check_alt (2131821899) is declared before fa_solid_money_check (2131821898).
     */
    public static int fa_solid_money_check_alt = 2131821899;

    public static int fa_solid_money_check = 2131821898;

    public static int fa_solid_monument = 2131821900;

    public static int fa_solid_moon = 2131821901;

    public static int fa_solid_mortar_pestle = 2131821902;

    public static int fa_solid_mosque = 2131821903;

    public static int fa_solid_motorcycle = 2131821904;

    public static int fa_solid_mountain = 2131821905;

    /**
     * fa_solid_mouse_pointer (2131821907) is declared before fa_solid_mouse (2131821906).
     */
    public static int fa_solid_mouse_pointer = 2131821907;

    public static int fa_solid_mouse = 2131821906;

    public static int fa_solid_mug_hot = 2131821908;

    public static int fa_solid_music = 2131821909;

    public static int fa_solid_network_wired = 2131821910;

    public static int fa_solid_neuter = 2131821911;

    public static int fa_solid_newspaper = 2131821912;

    public static int fa_solid_not_equal = 2131821913;

    public static int fa_solid_notes_medical = 2131821914;

    public static int fa_solid_object_group = 2131821915;

    public static int fa_solid_object_ungroup = 2131821916;

    public static int fa_solid_oil_can = 2131821917;

    public static int fa_solid_om = 2131821918;

    public static int fa_solid_otter = 2131821919;

    public static int fa_solid_outdent = 2131821920;

    public static int fa_solid_pager = 2131821921;

    public static int fa_solid_paint_brush = 2131821922;

    public static int fa_solid_paint_roller = 2131821923;

    public static int fa_solid_palette = 2131821924;

    public static int fa_solid_pallet = 2131821925;

    public static int fa_solid_paper_plane = 2131821926;

    public static int fa_solid_paperclip = 2131821927;

    public static int fa_solid_parachute_box = 2131821928;

    public static int fa_solid_paragraph = 2131821929;

    public static int fa_solid_parking = 2131821930;

    public static int fa_solid_passport = 2131821931;

    public static int fa_solid_pastafarianism = 2131821932;

    public static int fa_solid_paste = 2131821933;

    /**
     * fa_solid_pause_circle (2131821935) is declared before fa_solid_pause (2131821934).
     */
    public static int fa_solid_pause_circle = 2131821935;

    public static int fa_solid_pause = 2131821934;

    public static int fa_solid_paw = 2131821936;

    public static int fa_solid_peace = 2131821937;

    /**
     * The pen fields hold 2131821938 to 2131821942. The plain fa_solid_pen (938) is declared after
     * its four variants.
     */
    public static int fa_solid_pen_alt = 2131821939;

    public static int fa_solid_pen_fancy = 2131821940;

    public static int fa_solid_pen_nib = 2131821941;

    public static int fa_solid_pen_square = 2131821942;

    public static int fa_solid_pen = 2131821938;

    public static int fa_solid_pencil_alt = 2131821943;

    public static int fa_solid_pencil_ruler = 2131821944;

    public static int fa_solid_people_arrows = 2131821945;

    public static int fa_solid_people_carry = 2131821946;

    public static int fa_solid_pepper_hot = 2131821947;

    public static int fa_solid_percent = 2131821948;

    public static int fa_solid_percentage = 2131821949;

    public static int fa_solid_person_booth = 2131821950;

    /**
     * The phone fields hold 2131821951 to 2131821956. The plain fa_solid_phone (951) is declared
     * last, and phone_square_alt (955) before phone_square (954).
     */
    public static int fa_solid_phone_alt = 2131821952;

    public static int fa_solid_phone_slash = 2131821953;

    public static int fa_solid_phone_square_alt = 2131821955;

    public static int fa_solid_phone_square = 2131821954;

    public static int fa_solid_phone_volume = 2131821956;

    public static int fa_solid_phone = 2131821951;

    public static int fa_solid_photo_video = 2131821957;

    public static int fa_solid_piggy_bank = 2131821958;

    public static int fa_solid_pills = 2131821959;

    public static int fa_solid_pizza_slice = 2131821960;

    public static int fa_solid_place_of_worship = 2131821961;

    /**
     * The plane fields hold 2131821962 to 2131821965. The plain fa_solid_plane (962) is declared
     * after arrival, departure and slash.
     */
    public static int fa_solid_plane_arrival = 2131821963;

    public static int fa_solid_plane_departure = 2131821964;

    public static int fa_solid_plane_slash = 2131821965;

    public static int fa_solid_plane = 2131821962;

    /**
     * fa_solid_play_circle (2131821967) is declared before fa_solid_play (2131821966).
     */
    public static int fa_solid_play_circle = 2131821967;

    public static int fa_solid_play = 2131821966;

    public static int fa_solid_plug = 2131821968;

    /**
     * The plus fields hold 2131821969 to 2131821971. The plain fa_solid_plus (969) is declared
     * after plus_circle and plus_square.
     */
    public static int fa_solid_plus_circle = 2131821970;

    public static int fa_solid_plus_square = 2131821971;

    public static int fa_solid_plus = 2131821969;

    public static int fa_solid_podcast = 2131821972;

    /**
     * fa_solid_poll_h (2131821974) is declared before fa_solid_poll (2131821973).
     */
    public static int fa_solid_poll_h = 2131821974;

    public static int fa_solid_poll = 2131821973;

    /**
     * fa_solid_poo_storm (2131821976) is declared before fa_solid_poo (2131821975). poop follows
     * at 977.
     */
    public static int fa_solid_poo_storm = 2131821976;

    public static int fa_solid_poo = 2131821975;

    public static int fa_solid_poop = 2131821977;

    public static int fa_solid_portrait = 2131821978;

    public static int fa_solid_pound_sign = 2131821979;

    public static int fa_solid_power_off = 2131821980;

    public static int fa_solid_pray = 2131821981;

    public static int fa_solid_praying_hands = 2131821982;

    /**
     * The prescription fields hold 2131821983 to 2131821985 and run fully downward: bottle_alt
     * 985, bottle 984, plain 983.
     */
    public static int fa_solid_prescription_bottle_alt = 2131821985;

    public static int fa_solid_prescription_bottle = 2131821984;

    public static int fa_solid_prescription = 2131821983;

    public static int fa_solid_print = 2131821986;

    public static int fa_solid_procedures = 2131821987;

    public static int fa_solid_project_diagram = 2131821988;

    public static int fa_solid_pump_medical = 2131821989;

    public static int fa_solid_pump_soap = 2131821990;

    public static int fa_solid_puzzle_piece = 2131821991;

    public static int fa_solid_qrcode = 2131821992;

    /**
     * fa_solid_question_circle (2131821994) is declared before fa_solid_question (2131821993).
     */
    public static int fa_solid_question_circle = 2131821994;

    public static int fa_solid_question = 2131821993;

    public static int fa_solid_quidditch = 2131821995;

    public static int fa_solid_quote_left = 2131821996;

    public static int fa_solid_quote_right = 2131821997;

    public static int fa_solid_quran = 2131821998;

    /**
     * fa_solid_radiation_alt (2131822000) is declared before fa_solid_radiation (2131821999). This
     * pair crosses from 2131821999 to 2131822000.
     */
    public static int fa_solid_radiation_alt = 2131822000;

    public static int fa_solid_radiation = 2131821999;

    public static int fa_solid_rainbow = 2131822001;

    public static int fa_solid_random = 2131822002;

    public static int fa_solid_receipt = 2131822003;

    public static int fa_solid_record_vinyl = 2131822004;

    public static int fa_solid_recycle = 2131822005;

    /**
     * fa_solid_redo_alt (2131822007) is declared before fa_solid_redo (2131822006).
     */
    public static int fa_solid_redo_alt = 2131822007;

    public static int fa_solid_redo = 2131822006;

    public static int fa_solid_registered = 2131822008;

    public static int fa_solid_remove_format = 2131822009;

    /**
     * fa_solid_reply_all (2131822011) is declared before fa_solid_reply (2131822010).
     */
    public static int fa_solid_reply_all = 2131822011;

    public static int fa_solid_reply = 2131822010;

    public static int fa_solid_republican = 2131822012;

    public static int fa_solid_restroom = 2131822013;

    public static int fa_solid_retweet = 2131822014;

    public static int fa_solid_ribbon = 2131822015;

    public static int fa_solid_ring = 2131822016;

    public static int fa_solid_road = 2131822017;

    public static int fa_solid_robot = 2131822018;

    public static int fa_solid_rocket = 2131822019;

    public static int fa_solid_route = 2131822020;

    /**
     * fa_solid_rss_square (2131822022) is declared before fa_solid_rss (2131822021).
     */
    public static int fa_solid_rss_square = 2131822022;

    public static int fa_solid_rss = 2131822021;

    public static int fa_solid_ruble_sign = 2131822023;

    /**
     * The ruler fields hold 2131822024 to 2131822027. The plain fa_solid_ruler (024) is declared
     * after combined, horizontal and vertical.
     */
    public static int fa_solid_ruler_combined = 2131822025;

    public static int fa_solid_ruler_horizontal = 2131822026;

    public static int fa_solid_ruler_vertical = 2131822027;

    public static int fa_solid_ruler = 2131822024;

    public static int fa_solid_running = 2131822028;

    public static int fa_solid_rupee_sign = 2131822029;

    public static int fa_solid_sad_cry = 2131822030;

    public static int fa_solid_sad_tear = 2131822031;

    /**
     * fa_solid_satellite_dish (2131822033) is declared before fa_solid_satellite (2131822032).
     */
    public static int fa_solid_satellite_dish = 2131822033;

    public static int fa_solid_satellite = 2131822032;

    public static int fa_solid_save = 2131822034;

    public static int fa_solid_school = 2131822035;

    public static int fa_solid_screwdriver = 2131822036;

    public static int fa_solid_scroll = 2131822037;

    public static int fa_solid_sd_card = 2131822038;

    /**
     * The search fields hold 2131822039 to 2131822043. The plain fa_solid_search (039) is declared
     * after search_dollar, search_location, search_minus and search_plus.
     */
    public static int fa_solid_search_dollar = 2131822040;

    public static int fa_solid_search_location = 2131822041;

    public static int fa_solid_search_minus = 2131822042;

    public static int fa_solid_search_plus = 2131822043;

    public static int fa_solid_search = 2131822039;

    public static int fa_solid_seedling = 2131822044;

    public static int fa_solid_server = 2131822045;

    public static int fa_solid_shapes = 2131822046;

    /**
     * The share fields hold 2131822047 to 2131822050. The plain fa_solid_share (047) is declared
     * last, and share_alt_square (049) before share_alt (048).
     */
    public static int fa_solid_share_alt_square = 2131822049;

    public static int fa_solid_share_alt = 2131822048;

    public static int fa_solid_share_square = 2131822050;

    public static int fa_solid_share = 2131822047;

    public static int fa_solid_shekel_sign = 2131822051;

    public static int fa_solid_shield_alt = 2131822052;

    public static int fa_solid_shield_virus = 2131822053;

    public static int fa_solid_ship = 2131822054;

    public static int fa_solid_shipping_fast = 2131822055;

    public static int fa_solid_shoe_prints = 2131822056;

    public static int fa_solid_shopping_bag = 2131822057;

    public static int fa_solid_shopping_basket = 2131822058;

    public static int fa_solid_shopping_cart = 2131822059;

    public static int fa_solid_shower = 2131822060;

    public static int fa_solid_shuttle_van = 2131822061;

    /**
     * The sign fields hold 2131822062 to 2131822065. The plain fa_solid_sign (062) is declared
     * after sign_in_alt, sign_language and sign_out_alt.
     */
    public static int fa_solid_sign_in_alt = 2131822063;

    public static int fa_solid_sign_language = 2131822064;

    public static int fa_solid_sign_out_alt = 2131822065;

    public static int fa_solid_sign = 2131822062;

    public static int fa_solid_signal = 2131822066;

    public static int fa_solid_signature = 2131822067;

    public static int fa_solid_sim_card = 2131822068;

    public static int fa_solid_sink = 2131822069;

    public static int fa_solid_sitemap = 2131822070;

    public static int fa_solid_skating = 2131822071;

    /**
     * fa_solid_skiing_nordic (2131822073) is declared before fa_solid_skiing (2131822072).
     */
    public static int fa_solid_skiing_nordic = 2131822073;

    public static int fa_solid_skiing = 2131822072;

    /**
     * fa_solid_skull_crossbones (2131822075) is declared before fa_solid_skull (2131822074).
     */
    public static int fa_solid_skull_crossbones = 2131822075;

    public static int fa_solid_skull = 2131822074;

    public static int fa_solid_slash = 2131822076;

    public static int fa_solid_sleigh = 2131822077;

    public static int fa_solid_sliders_h = 2131822078;

    /**
     * The smile fields hold 2131822079 to 2131822081. The plain fa_solid_smile (079) is declared
     * last, after beam and wink.
     */
    public static int fa_solid_smile_beam = 2131822080;

    public static int fa_solid_smile_wink = 2131822081;

    public static int fa_solid_smile = 2131822079;

    public static int fa_solid_smog = 2131822082;

    /**
     * fa_solid_smoking_ban (2131822084) is declared before fa_solid_smoking (2131822083).
     */
    public static int fa_solid_smoking_ban = 2131822084;

    public static int fa_solid_smoking = 2131822083;

    public static int fa_solid_sms = 2131822085;

    public static int fa_solid_snowboarding = 2131822086;

    public static int fa_solid_snowflake = 2131822087;

    public static int fa_solid_snowman = 2131822088;

    public static int fa_solid_snowplow = 2131822089;

    public static int fa_solid_soap = 2131822090;

    public static int fa_solid_socks = 2131822091;

    public static int fa_solid_solar_panel = 2131822092;

    /**
     * The sort fields hold 2131822093 to 2131822107. The plain fa_solid_sort (093) comes first
     * here. Within each alpha, amount and numeric pair, the _alt field is declared first but is
     * one higher: sort_alpha_down_alt 095 and sort_alpha_down 094.
     */
    public static int fa_solid_sort = 2131822093;

    public static int fa_solid_sort_alpha_down_alt = 2131822095;

    public static int fa_solid_sort_alpha_down = 2131822094;

    public static int fa_solid_sort_alpha_up_alt = 2131822097;

    public static int fa_solid_sort_alpha_up = 2131822096;

    public static int fa_solid_sort_amount_down_alt = 2131822099;

    public static int fa_solid_sort_amount_down = 2131822098;

    public static int fa_solid_sort_amount_up_alt = 2131822101;

    public static int fa_solid_sort_amount_up = 2131822100;

    public static int fa_solid_sort_down = 2131822102;

    public static int fa_solid_sort_numeric_down_alt = 2131822104;

    public static int fa_solid_sort_numeric_down = 2131822103;

    public static int fa_solid_sort_numeric_up_alt = 2131822106;

    public static int fa_solid_sort_numeric_up = 2131822105;

    public static int fa_solid_sort_up = 2131822107;

    /**
     * fa_solid_space_shuttle (2131822109) is declared before fa_solid_spa (2131822108).
     */
    public static int fa_solid_space_shuttle = 2131822109;

    public static int fa_solid_spa = 2131822108;

    public static int fa_solid_spell_check = 2131822110;

    public static int fa_solid_spider = 2131822111;

    public static int fa_solid_spinner = 2131822112;

    public static int fa_solid_splotch = 2131822113;

    public static int fa_solid_spray_can = 2131822114;

    /**
     * The square fields hold 2131822115 to 2131822117. The plain fa_solid_square (115) is declared
     * after square_full and square_root_alt.
     */
    public static int fa_solid_square_full = 2131822116;

    public static int fa_solid_square_root_alt = 2131822117;

    public static int fa_solid_square = 2131822115;

    public static int fa_solid_stamp = 2131822118;

    /**
     * The star fields hold 2131822119 to 2131822124. The plain fa_solid_star (119) is declared
     * fourth, after star_and_crescent (120), star_half_alt (122) and star_half (121).
     * star_of_david and star_of_life follow at 123 and 124.
     */
    public static int fa_solid_star_and_crescent = 2131822120;

    public static int fa_solid_star_half_alt = 2131822122;

    public static int fa_solid_star_half = 2131822121;

    public static int fa_solid_star = 2131822119;

    public static int fa_solid_star_of_david = 2131822123;

    public static int fa_solid_star_of_life = 2131822124;

    public static int fa_solid_step_backward = 2131822125;

    public static int fa_solid_step_forward = 2131822126;

    public static int fa_solid_stethoscope = 2131822127;

    public static int fa_solid_sticky_note = 2131822128;

    /**
     * fa_solid_stop_circle (2131822130) is declared before fa_solid_stop (2131822129).
     */
    public static int fa_solid_stop_circle = 2131822130;

    public static int fa_solid_stop = 2131822129;

    /**
     * fa_solid_stopwatch_20 (2131822132) is declared before fa_solid_stopwatch (2131822131).
     */
    public static int fa_solid_stopwatch_20 = 2131822132;

    public static int fa_solid_stopwatch = 2131822131;

    /**
     * The store fields hold 2131822133 to 2131822136. The plain fa_solid_store (133) is declared
     * last, and store_alt_slash (135) before store_alt (134).
     */
    public static int fa_solid_store_alt_slash = 2131822135;

    public static int fa_solid_store_alt = 2131822134;

    public static int fa_solid_store_slash = 2131822136;

    public static int fa_solid_store = 2131822133;

    public static int fa_solid_stream = 2131822137;

    public static int fa_solid_street_view = 2131822138;

    public static int fa_solid_strikethrough = 2131822139;

    public static int fa_solid_stroopwafel = 2131822140;

    public static int fa_solid_subscript = 2131822141;

    public static int fa_solid_subway = 2131822142;

    /**
     * fa_solid_suitcase_rolling (2131822144) is declared before fa_solid_suitcase (2131822143).
     */
    public static int fa_solid_suitcase_rolling = 2131822144;

    public static int fa_solid_suitcase = 2131822143;

    public static int fa_solid_sun = 2131822145;

    public static int fa_solid_superscript = 2131822146;

    public static int fa_solid_surprise = 2131822147;

    public static int fa_solid_swatchbook = 2131822148;

    public static int fa_solid_swimmer = 2131822149;

    public static int fa_solid_swimming_pool = 2131822150;

    public static int fa_solid_synagogue = 2131822151;

    /**
     * fa_solid_sync_alt (2131822153) is declared before fa_solid_sync (2131822152).
     */
    public static int fa_solid_sync_alt = 2131822153;

    public static int fa_solid_sync = 2131822152;

    public static int fa_solid_syringe = 2131822154;

    /**
     * fa_solid_table_tennis (2131822156) is declared before fa_solid_table (2131822155).
     */
    public static int fa_solid_table_tennis = 2131822156;

    public static int fa_solid_table = 2131822155;

    /**
     * The tablet fields hold 2131822157 to 2131822159. tablet_alt (158) is declared before the
     * plain tablet (157), and tablets follows at 159.
     */
    public static int fa_solid_tablet_alt = 2131822158;

    public static int fa_solid_tablet = 2131822157;

    public static int fa_solid_tablets = 2131822159;

    public static int fa_solid_tachometer_alt = 2131822160;

    public static int fa_solid_tag = 2131822161;

    public static int fa_solid_tags = 2131822162;

    public static int fa_solid_tape = 2131822163;

    public static int fa_solid_tasks = 2131822164;

    public static int fa_solid_taxi = 2131822165;

    /**
     * fa_solid_teeth_open (2131822167) is declared before fa_solid_teeth (2131822166).
     */
    public static int fa_solid_teeth_open = 2131822167;

    public static int fa_solid_teeth = 2131822166;

    public static int fa_solid_temperature_high = 2131822168;

    public static int fa_solid_temperature_low = 2131822169;

    public static int fa_solid_tenge = 2131822170;

    public static int fa_solid_terminal = 2131822171;

    public static int fa_solid_text_height = 2131822172;

    public static int fa_solid_text_width = 2131822173;

    /**
     * Declared order and value order part ways here: theater_masks 2131822177, then the
     * thermometer fields 178 to 183, then th_large 175, th_list 176 and plain th 174. So th,
     * declared last of these, holds the lowest value.
     */
    public static int fa_solid_theater_masks = 2131822177;

    /**
     * The thermometer fields hold 2131822178 to 2131822183. The plain fa_solid_thermometer (178)
     * is declared after its five level variants.
     */
    public static int fa_solid_thermometer_empty = 2131822179;

    public static int fa_solid_thermometer_full = 2131822180;

    public static int fa_solid_thermometer_half = 2131822181;

    public static int fa_solid_thermometer_quarter = 2131822182;

    public static int fa_solid_thermometer_three_quarters = 2131822183;

    public static int fa_solid_thermometer = 2131822178;

    public static int fa_solid_th_large = 2131822175;

    public static int fa_solid_th_list = 2131822176;

    public static int fa_solid_th = 2131822174;

    public static int fa_solid_thumbs_down = 2131822184;

    public static int fa_solid_thumbs_up = 2131822185;

    public static int fa_solid_thumbtack = 2131822186;

    public static int fa_solid_ticket_alt = 2131822187;

    /**
     * fa_solid_times_circle (2131822189) is declared before fa_solid_times (2131822188).
     */
    public static int fa_solid_times_circle = 2131822189;

    public static int fa_solid_times = 2131822188;

    /**
     * fa_solid_tint_slash (2131822191) is declared before fa_solid_tint (2131822190).
     */
    public static int fa_solid_tint_slash = 2131822191;

    public static int fa_solid_tint = 2131822190;

    public static int fa_solid_tired = 2131822192;

    /**
     * fa_solid_toggle_off (2131822193) and fa_solid_toggle_on (2131822194) are consecutive and in
     * declared order.
     */
    public static int fa_solid_toggle_off = 2131822193;

    public static int fa_solid_toggle_on = 2131822194;

    /**
     * The toilet fields hold 2131822195 to 2131822197 and run fully downward: toilet_paper_slash
     * 197, toilet_paper 196, toilet 195.
     */
    public static int fa_solid_toilet_paper_slash = 2131822197;

    public static int fa_solid_toilet_paper = 2131822196;

    public static int fa_solid_toilet = 2131822195;

    public static int fa_solid_toolbox = 2131822198;

    public static int fa_solid_tools = 2131822199;

    public static int fa_solid_tooth = 2131822200;

    public static int fa_solid_torah = 2131822201;

    public static int fa_solid_torii_gate = 2131822202;

    public static int fa_solid_tractor = 2131822203;

    public static int fa_solid_trademark = 2131822204;

    public static int fa_solid_traffic_light = 2131822205;

    public static int fa_solid_trailer = 2131822206;

    public static int fa_solid_train = 2131822207;

    public static int fa_solid_tram = 2131822208;

    /**
     * fa_solid_transgender_alt (2131822210) is declared before fa_solid_transgender (2131822209).
     */
    public static int fa_solid_transgender_alt = 2131822210;

    public static int fa_solid_transgender = 2131822209;

    /**
     * The trash fields hold 2131822211 to 2131822214. The plain fa_solid_trash (211) is declared
     * last, and trash_restore_alt (214) before trash_restore (213).
     */
    public static int fa_solid_trash_alt = 2131822212;

    public static int fa_solid_trash_restore_alt = 2131822214;

    public static int fa_solid_trash_restore = 2131822213;

    public static int fa_solid_trash = 2131822211;

    public static int fa_solid_tree = 2131822215;

    public static int fa_solid_trophy = 2131822216;

    /**
     * The truck fields hold 2131822217 to 2131822221. The plain fa_solid_truck (217) is declared
     * after loading, monster, moving and pickup.
     */
    public static int fa_solid_truck_loading = 2131822218;

    public static int fa_solid_truck_monster = 2131822219;

    public static int fa_solid_truck_moving = 2131822220;

    public static int fa_solid_truck_pickup = 2131822221;

    public static int fa_solid_truck = 2131822217;

    public static int fa_solid_tshirt = 2131822222;

    public static int fa_solid_tty = 2131822223;

    public static int fa_solid_tv = 2131822224;

    /**
     * fa_solid_umbrella_beach (2131822226) is declared before fa_solid_umbrella (2131822225).
     */
    public static int fa_solid_umbrella_beach = 2131822226;

    public static int fa_solid_umbrella = 2131822225;

    public static int fa_solid_underline = 2131822227;

    /**
     * fa_solid_undo_alt (2131822229) is declared before fa_solid_undo (2131822228).
     */
    public static int fa_solid_undo_alt = 2131822229;

    public static int fa_solid_undo = 2131822228;

    public static int fa_solid_universal_access = 2131822230;

    public static int fa_solid_university = 2131822231;

    public static int fa_solid_unlink = 2131822232;

    /**
     * fa_solid_unlock_alt (2131822234) is declared before fa_solid_unlock (2131822233).
     */
    public static int fa_solid_unlock_alt = 2131822234;

    public static int fa_solid_unlock = 2131822233;

    public static int fa_solid_upload = 2131822235;

    /**
     * The user fields hold 2131822236 to 2131822259. The plain fa_solid_user (236) comes first
     * here, but user_alt_slash (238) is declared before user_alt (237). The remaining user_ fields
     * rise in declared order up to user_times (259).
     */
    public static int fa_solid_user = 2131822236;

    public static int fa_solid_user_alt_slash = 2131822238;

    public static int fa_solid_user_alt = 2131822237;

    public static int fa_solid_user_astronaut = 2131822239;

    public static int fa_solid_user_check = 2131822240;

    public static int fa_solid_user_circle = 2131822241;

    public static int fa_solid_user_clock = 2131822242;

    public static int fa_solid_user_cog = 2131822243;

    public static int fa_solid_user_edit = 2131822244;

    public static int fa_solid_user_friends = 2131822245;

    public static int fa_solid_user_graduate = 2131822246;

    public static int fa_solid_user_injured = 2131822247;

    public static int fa_solid_user_lock = 2131822248;

    public static int fa_solid_user_md = 2131822249;

    public static int fa_solid_user_minus = 2131822250;

    public static int fa_solid_user_ninja = 2131822251;

    public static int fa_solid_user_nurse = 2131822252;

    public static int fa_solid_user_plus = 2131822253;

    public static int fa_solid_user_secret = 2131822254;

    public static int fa_solid_user_shield = 2131822255;

    public static int fa_solid_user_slash = 2131822256;

    public static int fa_solid_user_tag = 2131822257;

    public static int fa_solid_user_tie = 2131822258;

    public static int fa_solid_user_times = 2131822259;

    /**
     * The users fields hold 2131822260 to 2131822262. The plain fa_solid_users (260) is declared
     * after users_cog and users_slash.
     */
    public static int fa_solid_users_cog = 2131822261;

    public static int fa_solid_users_slash = 2131822262;

    public static int fa_solid_users = 2131822260;

    public static int fa_solid_utensil_spoon = 2131822263;

    public static int fa_solid_utensils = 2131822264;

    public static int fa_solid_vector_square = 2131822265;

    /**
     * The venus fields hold 2131822266 to 2131822268. The plain fa_solid_venus (266) is declared
     * after venus_double and venus_mars.
     */
    public static int fa_solid_venus_double = 2131822267;

    public static int fa_solid_venus_mars = 2131822268;

    public static int fa_solid_venus = 2131822266;

    /**
     * fa_solid_vest_patches (2131822270) is declared before fa_solid_vest (2131822269).
     */
    public static int fa_solid_vest_patches = 2131822270;

    public static int fa_solid_vest = 2131822269;

    public static int fa_solid_vial = 2131822271;

    public static int fa_solid_vials = 2131822272;

    /**
     * fa_solid_video_slash (2131822274) is declared before fa_solid_video (2131822273).
     */
    public static int fa_solid_video_slash = 2131822274;

    public static int fa_solid_video = 2131822273;

    public static int fa_solid_vihara = 2131822275;

    /**
     * The virus fields are virus_slash 2131822277, virus 2131822276 and viruses 2131822278. The
     * slash variant comes first but is not the lowest.
     */
    public static int fa_solid_virus_slash = 2131822277;

    public static int fa_solid_virus = 2131822276;

    public static int fa_solid_viruses = 2131822278;

    public static int fa_solid_voicemail = 2131822279;

    public static int fa_solid_volleyball_ball = 2131822280;

    /**
     * The four volume fields hold 2131822281 to 2131822284 in declared order: down, mute, off, up.
     */
    public static int fa_solid_volume_down = 2131822281;

    public static int fa_solid_volume_mute = 2131822282;

    public static int fa_solid_volume_off = 2131822283;

    public static int fa_solid_volume_up = 2131822284;

    public static int fa_solid_vote_yea = 2131822285;

    public static int fa_solid_vr_cardboard = 2131822286;

    public static int fa_solid_walking = 2131822287;

    public static int fa_solid_wallet = 2131822288;

    public static int fa_solid_warehouse = 2131822289;

    public static int fa_solid_water = 2131822290;

    public static int fa_solid_wave_square = 2131822291;

    /**
     * fa_solid_weight_hanging (2131822293) is declared before fa_solid_weight (2131822292).
     */
    public static int fa_solid_weight_hanging = 2131822293;

    public static int fa_solid_weight = 2131822292;

    public static int fa_solid_wheelchair = 2131822294;

    public static int fa_solid_wifi = 2131822295;

    public static int fa_solid_wind = 2131822296;

    /**
     * The four window fields hold 2131822297 to 2131822300, in the same close, maximize, minimize,
     * restore order as the regular block.
     */
    public static int fa_solid_window_close = 2131822297;

    public static int fa_solid_window_maximize = 2131822298;

    public static int fa_solid_window_minimize = 2131822299;

    public static int fa_solid_window_restore = 2131822300;

    public static int fa_solid_wine_bottle = 2131822301;

    /**
     * fa_solid_wine_glass_alt (2131822303) is declared before fa_solid_wine_glass (2131822302).
     */
    public static int fa_solid_wine_glass_alt = 2131822303;

    public static int fa_solid_wine_glass = 2131822302;

    public static int fa_solid_won_sign = 2131822304;

    public static int fa_solid_wrench = 2131822305;

    public static int fa_solid_x_ray = 2131822306;

    public static int fa_solid_yen_sign = 2131822307;

    /**
     * fa_solid_yin_yang, at 2131822308, ends the solid block. It lies exactly 1000 above the first
     * solid field (2131821308 + 1000) and just below the named fields at the top of the file that
     * start at 2131822318.
     */
    public static int fa_solid_yin_yang = 2131822308;

    /**
     * The fa_brands fields start here at 2131820698. Though declared after the regular and solid
     * blocks, they hold lower values than either. The last one, at the end of the class, is
     * 2131821155, which is fa_regular_address_book - 1 (2131821156 - 1). From this line on, fields
     * have no blank lines between them.
     */
    public static int fa_brands_500px = 2131820698;
    public static int fa_brands_accessible_icon = 2131820699;
    public static int fa_brands_accusoft = 2131820700;
    public static int fa_brands_acquisitions_incorporated = 2131820701;
    /**
     * From here the brand fields rise mostly one at a time in declared order. Where a name and its
     * variant are both present, the variant is often declared first but holds the higher value, as
     * on the next several lines below.
     */
    public static int fa_brands_adn = 2131820702;
    public static int fa_brands_adversal = 2131820703;
    public static int fa_brands_affiliatetheme = 2131820704;
    public static int fa_brands_airbnb = 2131820705;
    public static int fa_brands_algolia = 2131820706;
    public static int fa_brands_alipay = 2131820707;
    /**
     * The field here (2131820708) and the _pay field on the next line (2131820709) are consecutive
     * and in declared order, unlike most base and variant pairs later in this block.
     */
    public static int fa_brands_amazon = 2131820708;
    public static int fa_brands_amazon_pay = 2131820709;
    public static int fa_brands_amilia = 2131820710;
    public static int fa_brands_android = 2131820711;
    public static int fa_brands_angellist = 2131820712;
    public static int fa_brands_angrycreative = 2131820713;
    public static int fa_brands_angular = 2131820714;
    /**
     * The two app store fields hold 2131820715 and 2131820716, in declared order.
     */
    public static int fa_brands_app_store = 2131820715;
    public static int fa_brands_app_store_ios = 2131820716;
    public static int fa_brands_apper = 2131820717;
    public static int fa_brands_apple = 2131820718;
    public static int fa_brands_apple_pay = 2131820719;
    public static int fa_brands_artstation = 2131820720;
    public static int fa_brands_asymmetrik = 2131820721;
    public static int fa_brands_atlassian = 2131820722;
    public static int fa_brands_audible = 2131820723;
    public static int fa_brands_autoprefixer = 2131820724;
    public static int fa_brands_avianex = 2131820725;
    public static int fa_brands_aviato = 2131820726;
    public static int fa_brands_aws = 2131820727;
    public static int fa_brands_bandcamp = 2131820728;
    public static int fa_brands_battle_net = 2131820729;
    public static int fa_brands_behance = 2131820730;
    /**
     * The _square field here (2131820731) is one above the base field on the previous line
     * (2131820730).
     */
    public static int fa_brands_behance_square = 2131820731;
    public static int fa_brands_bimobject = 2131820732;
    public static int fa_brands_bitbucket = 2131820733;
    public static int fa_brands_bitcoin = 2131820734;
    public static int fa_brands_bity = 2131820735;
    public static int fa_brands_black_tie = 2131820736;
    public static int fa_brands_blackberry = 2131820737;
    public static int fa_brands_blogger = 2131820738;
    public static int fa_brands_blogger_b = 2131820739;
    public static int fa_brands_bluetooth = 2131820740;
    public static int fa_brands_bluetooth_b = 2131820741;
    public static int fa_brands_bootstrap = 2131820742;
    public static int fa_brands_btc = 2131820743;
    public static int fa_brands_buffer = 2131820744;
    public static int fa_brands_buromobelexperte = 2131820745;
    public static int fa_brands_buy_n_large = 2131820746;
    public static int fa_brands_buysellads = 2131820747;
    public static int fa_brands_canadian_maple_leaf = 2131820748;
    /**
     * The cc_ fields hold 2131820749 to 2131820758 in declared order.
     */
    public static int fa_brands_cc_amazon_pay = 2131820749;
    public static int fa_brands_cc_amex = 2131820750;
    public static int fa_brands_cc_apple_pay = 2131820751;
    public static int fa_brands_cc_diners_club = 2131820752;
    public static int fa_brands_cc_discover = 2131820753;
    public static int fa_brands_cc_jcb = 2131820754;
    public static int fa_brands_cc_mastercard = 2131820755;
    public static int fa_brands_cc_paypal = 2131820756;
    public static int fa_brands_cc_stripe = 2131820757;
    public static int fa_brands_cc_visa = 2131820758;
    public static int fa_brands_centercode = 2131820759;
    public static int fa_brands_centos = 2131820760;
    public static int fa_brands_chrome = 2131820761;
    public static int fa_brands_chromecast = 2131820762;
    public static int fa_brands_cloud = 2131820763;
    public static int fa_brands_cloudflare = 2131820764;
    public static int fa_brands_cloudscale = 2131820765;
    public static int fa_brands_cloudsmith = 2131820766;
    public static int fa_brands_cloudversify = 2131820767;
    public static int fa_brands_codepen = 2131820768;
    public static int fa_brands_codiepie = 2131820769;
    public static int fa_brands_confluence = 2131820770;
    public static int fa_brands_connectdevelop = 2131820771;
    public static int fa_brands_contao = 2131820772;
    public static int fa_brands_cotton_bureau = 2131820773;
    public static int fa_brands_cpanel = 2131820774;
    /**
     * The thirteen fields declared from here hold 2131820776 to 2131820788. Within them, the nc
     * variants (778, 779) come before the plain nc field (777), and the sampling_plus field (786)
     * before sampling (785).
     */
    public static int fa_brands_creative_commons_by = 2131820776;
    public static int fa_brands_creative_commons_nc_eu = 2131820778;
    public static int fa_brands_creative_commons_nc_jp = 2131820779;
    public static int fa_brands_creative_commons_nc = 2131820777;
    public static int fa_brands_creative_commons_nd = 2131820780;
    public static int fa_brands_creative_commons_pd = 2131820781;
    public static int fa_brands_creative_commons_pd_alt = 2131820782;
    public static int fa_brands_creative_commons_remix = 2131820783;
    public static int fa_brands_creative_commons_sa = 2131820784;
    public static int fa_brands_creative_commons_sampling_plus = 2131820786;
    public static int fa_brands_creative_commons_sampling = 2131820785;
    public static int fa_brands_creative_commons_share = 2131820787;
    public static int fa_brands_creative_commons_zero = 2131820788;
    /**
     * This field holds 2131820775, one below the thirteen fields above it that share its prefix
     * (2131820776 to 2131820788), though it is declared after all of them.
     */
    public static int fa_brands_creative_commons = 2131820775;
    public static int fa_brands_critical_role = 2131820789;
    /**
     * The _alt field here (2131820791) is declared before its base field on the next line
     * (2131820790).
     */
    public static int fa_brands_css3_alt = 2131820791;
    public static int fa_brands_css3 = 2131820790;
    public static int fa_brands_cuttlefish = 2131820792;
    /**
     * The _beyond field here (2131820794) is declared before its shorter-named neighbour on the
     * next line (2131820793).
     */
    public static int fa_brands_d_and_d_beyond = 2131820794;
    public static int fa_brands_d_and_d = 2131820793;
    public static int fa_brands_dailymotion = 2131820795;
    public static int fa_brands_dashcube = 2131820796;
    public static int fa_brands_deezer = 2131820797;
    public static int fa_brands_delicious = 2131820798;
    public static int fa_brands_deploydog = 2131820799;
    public static int fa_brands_deskpro = 2131820800;
    public static int fa_brands_dev = 2131820801;
    public static int fa_brands_deviantart = 2131820802;
    public static int fa_brands_dhl = 2131820803;
    public static int fa_brands_diaspora = 2131820804;
    public static int fa_brands_digg = 2131820805;
    public static int fa_brands_digital_ocean = 2131820806;
    public static int fa_brands_discord = 2131820807;
    public static int fa_brands_discourse = 2131820808;
    public static int fa_brands_dochub = 2131820809;
    public static int fa_brands_docker = 2131820810;
    public static int fa_brands_draft2digital = 2131820811;
    /**
     * The _square field here (2131820813) is declared before its base field on the next line
     * (2131820812).
     */
    public static int fa_brands_dribbble_square = 2131820813;
    public static int fa_brands_dribbble = 2131820812;
    public static int fa_brands_dropbox = 2131820814;
    public static int fa_brands_drupal = 2131820815;
    public static int fa_brands_dyalog = 2131820816;
    public static int fa_brands_earlybirds = 2131820817;
    public static int fa_brands_ebay = 2131820818;
    /**
     * The _legacy field here (2131820820) is declared before its base field on the next line
     * (2131820819).
     */
    public static int fa_brands_edge_legacy = 2131820820;
    public static int fa_brands_edge = 2131820819;
    public static int fa_brands_elementor = 2131820821;
    public static int fa_brands_ello = 2131820822;
    public static int fa_brands_ember = 2131820823;
    public static int fa_brands_empire = 2131820824;
    public static int fa_brands_envira = 2131820825;
    public static int fa_brands_erlang = 2131820826;
    public static int fa_brands_ethereum = 2131820827;
    public static int fa_brands_etsy = 2131820828;
    public static int fa_brands_evernote = 2131820829;
    public static int fa_brands_expeditedssl = 2131820830;
    public static int fa_brands_facebook_f = 2131820832;
    public static int fa_brands_facebook_messenger = 2131820833;
    public static int fa_brands_facebook_square = 2131820834;
    public static int fa_brands_facebook = 2131820831;
    public static int fa_brands_fantasy_flight_games = 2131820835;
    public static int fa_brands_fedex = 2131820836;
    public static int fa_brands_fedora = 2131820837;
    public static int fa_brands_figma = 2131820838;
    /**
     * The two pairs from here each put the longer name first with the higher value: 2131820840
     * before 2131820839, and 2131820842 before 2131820841.
     */
    public static int fa_brands_firefox_browser = 2131820840;
    public static int fa_brands_firefox = 2131820839;
    public static int fa_brands_first_order_alt = 2131820842;
    public static int fa_brands_first_order = 2131820841;
    public static int fa_brands_firstdraft = 2131820843;
    public static int fa_brands_flickr = 2131820844;
    public static int fa_brands_flipboard = 2131820845;
    public static int fa_brands_fly = 2131820846;
    public static int fa_brands_font_awesome_alt = 2131820848;
    public static int fa_brands_font_awesome_flag = 2131820849;
    public static int fa_brands_font_awesome = 2131820847;
    /**
     * The two pairs from here again put the variant first: 2131820851 before 2131820850, and
     * 2131820853 before 2131820852.
     */
    public static int fa_brands_fonticons_fi = 2131820851;
    public static int fa_brands_fonticons = 2131820850;
    public static int fa_brands_fort_awesome_alt = 2131820853;
    public static int fa_brands_fort_awesome = 2131820852;
    public static int fa_brands_forumbee = 2131820854;
    public static int fa_brands_foursquare = 2131820855;
    public static int fa_brands_free_code_camp = 2131820856;
    public static int fa_brands_freebsd = 2131820857;
    public static int fa_brands_fulcrum = 2131820858;
    public static int fa_brands_galactic_republic = 2131820859;
    public static int fa_brands_galactic_senate = 2131820860;
    public static int fa_brands_get_pocket = 2131820861;
    /**
     * The _circle field here (2131820863) is declared before its base field on the next line
     * (2131820862).
     */
    public static int fa_brands_gg_circle = 2131820863;
    public static int fa_brands_gg = 2131820862;
    /**
     * The two _alt/_square pairs from here (2131820865, 2131820866 and 2131820868, 2131820869)
     * each come before their base fields (2131820864 and 2131820867).
     */
    public static int fa_brands_git_alt = 2131820865;
    public static int fa_brands_git_square = 2131820866;
    public static int fa_brands_git = 2131820864;
    public static int fa_brands_github_alt = 2131820868;
    public static int fa_brands_github_square = 2131820869;
    public static int fa_brands_github = 2131820867;
    public static int fa_brands_gitkraken = 2131820870;
    public static int fa_brands_gitlab = 2131820871;
    public static int fa_brands_gitter = 2131820872;
    public static int fa_brands_glide_g = 2131820874;
    public static int fa_brands_glide = 2131820873;
    public static int fa_brands_gofore = 2131820875;
    public static int fa_brands_goodreads_g = 2131820877;
    public static int fa_brands_goodreads = 2131820876;
    public static int fa_brands_google_drive = 2131820879;
    public static int fa_brands_google_pay = 2131820880;
    public static int fa_brands_google_play = 2131820881;
    public static int fa_brands_google_plus_g = 2131820883;
    public static int fa_brands_google_plus_square = 2131820884;
    public static int fa_brands_google_plus = 2131820882;
    public static int fa_brands_google_wallet = 2131820885;
    public static int fa_brands_google = 2131820878;
    public static int fa_brands_gratipay = 2131820886;
    public static int fa_brands_grav = 2131820887;
    public static int fa_brands_gripfire = 2131820888;
    public static int fa_brands_grunt = 2131820889;
    public static int fa_brands_guilded = 2131820890;
    public static int fa_brands_gulp = 2131820891;
    /**
     * The _square field here (2131820893) is declared before its base field on the next line
     * (2131820892).
     */
    public static int fa_brands_hacker_news_square = 2131820893;
    public static int fa_brands_hacker_news = 2131820892;
    public static int fa_brands_hackerrank = 2131820894;
    public static int fa_brands_hips = 2131820895;
    public static int fa_brands_hire_a_helper = 2131820896;
    public static int fa_brands_hive = 2131820897;
    public static int fa_brands_hooli = 2131820898;
    public static int fa_brands_hornbill = 2131820899;
    public static int fa_brands_hotjar = 2131820900;
    public static int fa_brands_houzz = 2131820901;
    public static int fa_brands_html5 = 2131820902;
    public static int fa_brands_hubspot = 2131820903;
    public static int fa_brands_ideal = 2131820904;
    public static int fa_brands_imdb = 2131820905;
    public static int fa_brands_innosoft = 2131820906;
    /**
     * The _square field here (2131820908) is declared before its base field on the next line
     * (2131820907).
     */
    public static int fa_brands_instagram_square = 2131820908;
    public static int fa_brands_instagram = 2131820907;
    public static int fa_brands_instalod = 2131820909;
    public static int fa_brands_intercom = 2131820910;
    public static int fa_brands_internet_explorer = 2131820911;
    public static int fa_brands_invision = 2131820912;
    public static int fa_brands_ioxhost = 2131820913;
    public static int fa_brands_itch_io = 2131820914;
    /**
     * The _note field here (2131820916) is declared before its base field on the next line
     * (2131820915).
     */
    public static int fa_brands_itunes_note = 2131820916;
    public static int fa_brands_itunes = 2131820915;
    public static int fa_brands_java = 2131820917;
    public static int fa_brands_jedi_order = 2131820918;
    public static int fa_brands_jenkins = 2131820919;
    public static int fa_brands_jira = 2131820920;
    public static int fa_brands_joget = 2131820921;
    public static int fa_brands_joomla = 2131820922;
    /**
     * The _square field here (2131820924) is declared before its base field on the next line
     * (2131820923).
     */
    public static int fa_brands_js_square = 2131820924;
    public static int fa_brands_js = 2131820923;
    public static int fa_brands_jsfiddle = 2131820925;
    public static int fa_brands_kaggle = 2131820926;
    public static int fa_brands_keybase = 2131820927;
    public static int fa_brands_keycdn = 2131820928;
    /**
     * The _k field here (2131820930) is declared before its base field on the next line
     * (2131820929).
     */
    public static int fa_brands_kickstarter_k = 2131820930;
    public static int fa_brands_kickstarter = 2131820929;
    public static int fa_brands_korvue = 2131820931;
    public static int fa_brands_laravel = 2131820932;
    /**
     * The _square field here (2131820934) is declared before its base field on the next line
     * (2131820933).
     */
    public static int fa_brands_lastfm_square = 2131820934;
    public static int fa_brands_lastfm = 2131820933;
    public static int fa_brands_leanpub = 2131820935;
    public static int fa_brands_less = 2131820936;
    public static int fa_brands_line = 2131820937;
    /**
     * The _in field here (2131820939) is declared before its base field on the next line
     * (2131820938).
     */
    public static int fa_brands_linkedin_in = 2131820939;
    public static int fa_brands_linkedin = 2131820938;
    public static int fa_brands_linode = 2131820940;
    public static int fa_brands_linux = 2131820941;
    public static int fa_brands_lyft = 2131820942;
    public static int fa_brands_magento = 2131820943;
    public static int fa_brands_mailchimp = 2131820944;
    public static int fa_brands_mandalorian = 2131820945;
    public static int fa_brands_markdown = 2131820946;
    public static int fa_brands_mastodon = 2131820947;
    public static int fa_brands_maxcdn = 2131820948;
    public static int fa_brands_mdb = 2131820949;
    public static int fa_brands_medapps = 2131820950;
    /**
     * The _m field here (2131820952) is declared before its base field on the next line
     * (2131820951).
     */
    public static int fa_brands_medium_m = 2131820952;
    public static int fa_brands_medium = 2131820951;
    public static int fa_brands_medrt = 2131820953;
    public static int fa_brands_meetup = 2131820954;
    public static int fa_brands_megaport = 2131820955;
    public static int fa_brands_mendeley = 2131820956;
    public static int fa_brands_microblog = 2131820957;
    public static int fa_brands_microsoft = 2131820958;
    public static int fa_brands_mix = 2131820959;
    public static int fa_brands_mixcloud = 2131820960;
    public static int fa_brands_mixer = 2131820961;
    public static int fa_brands_mizuni = 2131820962;
    public static int fa_brands_modx = 2131820963;
    public static int fa_brands_monero = 2131820964;
    public static int fa_brands_napster = 2131820965;
    public static int fa_brands_neos = 2131820966;
    public static int fa_brands_nimblr = 2131820967;
    /**
     * The _js field here (2131820969) is declared before its shorter-named base field on the next
     * line (2131820968).
     */
    public static int fa_brands_node_js = 2131820969;
    public static int fa_brands_node = 2131820968;
    public static int fa_brands_npm = 2131820970;
    public static int fa_brands_ns8 = 2131820971;
    public static int fa_brands_nutritionix = 2131820972;
    public static int fa_brands_octopus_deploy = 2131820973;
    /**
     * The _square field here (2131820975) is declared before its base field on the next line
     * (2131820974).
     */
    public static int fa_brands_odnoklassniki_square = 2131820975;
    public static int fa_brands_odnoklassniki = 2131820974;
    public static int fa_brands_old_republic = 2131820976;
    public static int fa_brands_opencart = 2131820977;
    public static int fa_brands_openid = 2131820978;
    public static int fa_brands_opera = 2131820979;
    public static int fa_brands_optin_monster = 2131820980;
    public static int fa_brands_orcid = 2131820981;
    public static int fa_brands_osi = 2131820982;
    public static int fa_brands_page4 = 2131820983;
    public static int fa_brands_pagelines = 2131820984;
    public static int fa_brands_palfed = 2131820985;
    public static int fa_brands_patreon = 2131820986;
    public static int fa_brands_paypal = 2131820987;
    public static int fa_brands_penny_arcade = 2131820988;
    public static int fa_brands_perbyte = 2131820989;
    public static int fa_brands_periscope = 2131820990;
    public static int fa_brands_phabricator = 2131820991;
    public static int fa_brands_phoenix_framework = 2131820992;
    public static int fa_brands_phoenix_squadron = 2131820993;
    public static int fa_brands_php = 2131820994;
    public static int fa_brands_pied_piper_alt = 2131820996;
    public static int fa_brands_pied_piper_hat = 2131820997;
    public static int fa_brands_pied_piper_pp = 2131820998;
    public static int fa_brands_pied_piper_square = 2131820999;
    public static int fa_brands_pied_piper = 2131820995;
    public static int fa_brands_pinterest_p = 2131821001;
    public static int fa_brands_pinterest_square = 2131821002;
    public static int fa_brands_pinterest = 2131821000;
    public static int fa_brands_playstation = 2131821003;
    public static int fa_brands_product_hunt = 2131821004;
    public static int fa_brands_pushed = 2131821005;
    public static int fa_brands_python = 2131821006;
    public static int fa_brands_qq = 2131821007;
    public static int fa_brands_quinscape = 2131821008;
    public static int fa_brands_quora = 2131821009;
    public static int fa_brands_r_project = 2131821010;
    public static int fa_brands_raspberry_pi = 2131821011;
    public static int fa_brands_ravelry = 2131821012;
    public static int fa_brands_react = 2131821013;
    public static int fa_brands_reacteurope = 2131821014;
    public static int fa_brands_readme = 2131821015;
    public static int fa_brands_rebel = 2131821016;
    public static int fa_brands_red_river = 2131821017;
    public static int fa_brands_reddit_alien = 2131821019;
    public static int fa_brands_reddit_square = 2131821020;
    public static int fa_brands_reddit = 2131821018;
    public static int fa_brands_redhat = 2131821021;
    public static int fa_brands_renren = 2131821022;
    public static int fa_brands_replyd = 2131821023;
    public static int fa_brands_researchgate = 2131821024;
    public static int fa_brands_resolving = 2131821025;
    public static int fa_brands_rev = 2131821026;
    public static int fa_brands_rocketchat = 2131821027;
    public static int fa_brands_rockrms = 2131821028;
    public static int fa_brands_rust = 2131821029;
    public static int fa_brands_safari = 2131821030;
    /**
     * This field (2131821032) is declared before the next one (2131821031), so source order is not
     * alphabetical-by-value here either.
     */
    public static int fa_brands_sass = 2131821032;
    public static int fa_brands_salesforce = 2131821031;
    public static int fa_brands_schlix = 2131821033;
    public static int fa_brands_scribd = 2131821034;
    public static int fa_brands_searchengin = 2131821035;
    public static int fa_brands_sellcast = 2131821036;
    public static int fa_brands_sellsy = 2131821037;
    public static int fa_brands_servicestack = 2131821038;
    public static int fa_brands_shirtsinbulk = 2131821039;
    public static int fa_brands_shopify = 2131821040;
    public static int fa_brands_shopware = 2131821041;
    public static int fa_brands_simplybuilt = 2131821042;
    public static int fa_brands_sistrix = 2131821043;
    public static int fa_brands_sith = 2131821044;
    public static int fa_brands_sketch = 2131821045;
    public static int fa_brands_skyatlas = 2131821046;
    public static int fa_brands_skype = 2131821047;
    /**
     * The _hash field here (2131821049) is declared before its base field on the next line
     * (2131821048).
     */
    public static int fa_brands_slack_hash = 2131821049;
    public static int fa_brands_slack = 2131821048;
    public static int fa_brands_slideshare = 2131821050;
    public static int fa_brands_snapchat_ghost = 2131821052;
    public static int fa_brands_snapchat_square = 2131821053;
    public static int fa_brands_snapchat = 2131821051;
    public static int fa_brands_soundcloud = 2131821054;
    public static int fa_brands_sourcetree = 2131821055;
    public static int fa_brands_speakap = 2131821056;
    public static int fa_brands_speaker_deck = 2131821057;
    public static int fa_brands_spotify = 2131821058;
    public static int fa_brands_squarespace = 2131821059;
    public static int fa_brands_stack_exchange = 2131821060;
    public static int fa_brands_stack_overflow = 2131821061;
    public static int fa_brands_stackpath = 2131821062;
    public static int fa_brands_staylinked = 2131821063;
    public static int fa_brands_steam_square = 2131821065;
    public static int fa_brands_steam_symbol = 2131821066;
    public static int fa_brands_steam = 2131821064;
    public static int fa_brands_sticker_mule = 2131821067;
    public static int fa_brands_strava = 2131821068;
    /**
     * The _s field here (2131821070) is declared before its base field on the next line
     * (2131821069).
     */
    public static int fa_brands_stripe_s = 2131821070;
    public static int fa_brands_stripe = 2131821069;
    public static int fa_brands_studiovinari = 2131821071;
    /**
     * The _circle field here (2131821073) is declared before its base field on the next line
     * (2131821072).
     */
    public static int fa_brands_stumbleupon_circle = 2131821073;
    public static int fa_brands_stumbleupon = 2131821072;
    public static int fa_brands_superpowers = 2131821074;
    public static int fa_brands_supple = 2131821075;
    public static int fa_brands_suse = 2131821076;
    public static int fa_brands_swift = 2131821077;
    public static int fa_brands_symfony = 2131821078;
    public static int fa_brands_teamspeak = 2131821079;
    /**
     * The _plane field here (2131821081) is declared before its base field on the next line
     * (2131821080).
     */
    public static int fa_brands_telegram_plane = 2131821081;
    public static int fa_brands_telegram = 2131821080;
    public static int fa_brands_tencent_weibo = 2131821082;
    public static int fa_brands_the_red_yeti = 2131821083;
    public static int fa_brands_themeco = 2131821084;
    public static int fa_brands_themeisle = 2131821085;
    public static int fa_brands_think_peaks = 2131821086;
    public static int fa_brands_tiktok = 2131821087;
    public static int fa_brands_trade_federation = 2131821088;
    public static int fa_brands_trello = 2131821089;
    public static int fa_brands_tripadvisor = 2131821090;
    /**
     * The two _square fields from here (2131821092 and 2131821095) are each declared before their
     * base fields (2131821091 and 2131821094).
     */
    public static int fa_brands_tumblr_square = 2131821092;
    public static int fa_brands_tumblr = 2131821091;
    public static int fa_brands_twitch = 2131821093;
    public static int fa_brands_twitter_square = 2131821095;
    public static int fa_brands_twitter = 2131821094;
    public static int fa_brands_typo3 = 2131821096;
    public static int fa_brands_uber = 2131821097;
    public static int fa_brands_ubuntu = 2131821098;
    public static int fa_brands_uikit = 2131821099;
    public static int fa_brands_umbraco = 2131821100;
    public static int fa_brands_uncharted = 2131821101;
    public static int fa_brands_uniregistry = 2131821102;
    public static int fa_brands_unity = 2131821103;
    public static int fa_brands_unsplash = 2131821104;
    public static int fa_brands_untappd = 2131821105;
    public static int fa_brands_ups = 2131821106;
    public static int fa_brands_usb = 2131821107;
    public static int fa_brands_usps = 2131821108;
    public static int fa_brands_ussunnah = 2131821109;
    public static int fa_brands_vaadin = 2131821110;
    public static int fa_brands_viacoin = 2131821111;
    /**
     * The _square field here (2131821113) is declared before its base field on the next line
     * (2131821112).
     */
    public static int fa_brands_viadeo_square = 2131821113;
    public static int fa_brands_viadeo = 2131821112;
    public static int fa_brands_viber = 2131821114;
    public static int fa_brands_vimeo_square = 2131821116;
    public static int fa_brands_vimeo_v = 2131821117;
    public static int fa_brands_vimeo = 2131821115;
    public static int fa_brands_vine = 2131821118;
    public static int fa_brands_vk = 2131821119;
    public static int fa_brands_vnv = 2131821120;
    public static int fa_brands_vuejs = 2131821121;
    public static int fa_brands_watchman_monitoring = 2131821122;
    public static int fa_brands_waze = 2131821123;
    public static int fa_brands_weebly = 2131821124;
    public static int fa_brands_weibo = 2131821125;
    public static int fa_brands_weixin = 2131821126;
    /**
     * The _square field here (2131821128) is declared before its base field on the next line
     * (2131821127).
     */
    public static int fa_brands_whatsapp_square = 2131821128;
    public static int fa_brands_whatsapp = 2131821127;
    public static int fa_brands_whmcs = 2131821129;
    public static int fa_brands_wikipedia_w = 2131821130;
    public static int fa_brands_windows = 2131821131;
    public static int fa_brands_wix = 2131821132;
    public static int fa_brands_wizards_of_the_coast = 2131821133;
    public static int fa_brands_wodu = 2131821134;
    public static int fa_brands_wolf_pack_battalion = 2131821135;
    /**
     * The _simple field here (2131821137) is declared before its base field on the next line
     * (2131821136).
     */
    public static int fa_brands_wordpress_simple = 2131821137;
    public static int fa_brands_wordpress = 2131821136;
    public static int fa_brands_wpbeginner = 2131821138;
    public static int fa_brands_wpexplorer = 2131821139;
    public static int fa_brands_wpforms = 2131821140;
    public static int fa_brands_wpressr = 2131821141;
    public static int fa_brands_xbox = 2131821142;
    /**
     * The _square field here (2131821144) is declared before its base field on the next line
     * (2131821143).
     */
    public static int fa_brands_xing_square = 2131821144;
    public static int fa_brands_xing = 2131821143;
    public static int fa_brands_y_combinator = 2131821145;
    public static int fa_brands_yahoo = 2131821146;
    public static int fa_brands_yammer = 2131821147;
    /**
     * The _international field here (2131821149) is declared before its base field on the next
     * line (2131821148).
     */
    public static int fa_brands_yandex_international = 2131821149;
    public static int fa_brands_yandex = 2131821148;
    public static int fa_brands_yarn = 2131821150;
    public static int fa_brands_yelp = 2131821151;
    public static int fa_brands_yoast = 2131821152;
    /**
     * The _square field here (2131821154) is declared before its base field on the next line
     * (2131821153).
     */
    public static int fa_brands_youtube_square = 2131821154;
    public static int fa_brands_youtube = 2131821153;
    /**
     * The last field of the class holds 2131821155, the highest value among the fa_brands fields.
     * It is followed in value by fa_regular_address_book (2131821156), so the brands, regular and
     * solid blocks together fill 2131820698 to 2131822308 as three back-to-back ranges, in an
     * order unlike their order in the file.
     */
    public static int fa_brands_zhihu = 2131821155;
}
