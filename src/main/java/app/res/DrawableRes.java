/*
 * Lists named int values as public static fields with no methods; the class is abstract, so it is
 * read through its fields, not instantiated.
 */
package app.res;

/**
 * The fields are not final, so they are not compile-time constants: they cannot be switch case
 * labels, they are read at run time, and an assignment anywhere changes what every later reader
 * sees.
 */
public abstract class DrawableRes {
    /**
     * LayoutRes also has a field named background with a different value, so the bare name alone
     * does not pick a value; the class must be named too.
     */
    public static int background = 0x7f070079;
    public static int background_large = 0x7f07007a;
    public static int badge = 0x7f07007b;
    public static int btn_add_default = 0x7f07007c;
    public static int btn_add_selected = 0x7f07007d;
    /**
     * Values rise strictly in declaration order and share the upper 16 bits 0x7f07, but they are
     * not contiguous: for example, no field here holds 0x7f07007e.
     */
    public static int btn_alarms = 0x7f07007f;
    public static int btn_alarms_default = 0x7f070080;
    public static int btn_alarms_highlighted = 0x7f070081;
    public static int btn_alarms_highlighted_selected = 0x7f070082;
    public static int btn_alarms_selected = 0x7f070083;
    public static int btn_areas = 0x7f070084;
    public static int btn_areas_default = 0x7f070085;
    public static int btn_areas_selected = 0x7f070086;
    public static int btn_back_default = 0x7f070087;
    public static int btn_back_selected = 0x7f070088;
    public static int btn_delete = 0x7f07008d;
    public static int btn_floors = 0x7f07008e;
    /**
     * btn_login_key0 to btn_login_key9 take consecutive values, so btn_login_key0 + n equals
     * btn_login_keyn for n from 0 to 9; for example 0x7f07008f + 3 = 0x7f070092 = btn_login_key3.
     * The keyclear, keyconfig and keyenter fields follow on directly.
     */
    public static int btn_login_key0 = 0x7f07008f;
    public static int btn_login_key1 = 0x7f070090;
    public static int btn_login_key2 = 0x7f070091;
    public static int btn_login_key3 = 0x7f070092;
    public static int btn_login_key4 = 0x7f070093;
    public static int btn_login_key5 = 0x7f070094;
    public static int btn_login_key6 = 0x7f070095;
    public static int btn_login_key7 = 0x7f070096;
    public static int btn_login_key8 = 0x7f070097;
    public static int btn_login_key9 = 0x7f070098;
    public static int btn_login_keyclear = 0x7f070099;
    public static int btn_login_keyconfig = 0x7f07009a;
    public static int btn_login_keyenter = 0x7f07009b;
    public static int btn_logs = 0x7f07009c;
    public static int btn_logs_default = 0x7f07009d;
    public static int btn_logs_selected = 0x7f07009e;
    public static int btn_sensors = 0x7f0700a3;
    public static int btn_sensors_default = 0x7f0700a4;
    public static int btn_sensors_selected = 0x7f0700a5;
    public static int btn_settings_default = 0x7f0700a6;
    public static int btn_settings_selected = 0x7f0700a7;
    public static int btn_space = 0x7f0700a8;
    public static int btn_space_active = 0x7f0700a9;
    public static int btn_space_default = 0x7f0700aa;
    public static int btn_space_default_large = 0x7f0700ab;
    public static int btn_space_default_pressed = 0x7f0700ac;
    public static int btn_space_default_xlarge = 0x7f0700ad;
    public static int btn_space_large = 0x7f0700ae;
    public static int btn_space_xlarge = 0x7f0700af;
    public static int btn_submenu = 0x7f0700b0;
    public static int btn_submenu_small = 0x7f0700b4;
    public static int btn_submenu_small_default = 0x7f0700b5;
    public static int btn_submenu_small_disabled = 0x7f0700b6;
    public static int btn_submenu_small_selected = 0x7f0700b7;
    /**
     * The values jump from 0x7f0700b7 to 0x7f0701a4 here, and no field holds a value in between.
     */
    public static int icon = 0x7f0701a4;
    public static int img_system_icon = 0x7f0701b4;
    public static int list_selector = 0x7f0701b5;
    /**
     * From here each login key has three fields in the order _default, _disabled, _selected at
     * steps of one, so the default for key n is 0x7f0701b8 + 3n; key 4 gives 0x7f0701b8 + 12 =
     * 0x7f0701c4. keyclear, keyconfig and keyenter continue the same pattern as if they were keys
     * 10, 11 and 12.
     */
    public static int login_key0_default = 0x7f0701b8;
    public static int login_key0_disabled = 0x7f0701b9;
    public static int login_key0_selected = 0x7f0701ba;
    public static int login_key1_default = 0x7f0701bb;
    public static int login_key1_disabled = 0x7f0701bc;
    public static int login_key1_selected = 0x7f0701bd;
    public static int login_key2_default = 0x7f0701be;
    public static int login_key2_disabled = 0x7f0701bf;
    public static int login_key2_selected = 0x7f0701c0;
    public static int login_key3_default = 0x7f0701c1;
    public static int login_key3_disabled = 0x7f0701c2;
    public static int login_key3_selected = 0x7f0701c3;
    public static int login_key4_default = 0x7f0701c4;
    public static int login_key4_disabled = 0x7f0701c5;
    public static int login_key4_selected = 0x7f0701c6;
    public static int login_key5_default = 0x7f0701c7;
    public static int login_key5_disabled = 0x7f0701c8;
    public static int login_key5_selected = 0x7f0701c9;
    public static int login_key6_default = 0x7f0701ca;
    public static int login_key6_disabled = 0x7f0701cb;
    public static int login_key6_selected = 0x7f0701cc;
    public static int login_key7_default = 0x7f0701cd;
    public static int login_key7_disabled = 0x7f0701ce;
    public static int login_key7_selected = 0x7f0701cf;
    public static int login_key8_default = 0x7f0701d0;
    public static int login_key8_disabled = 0x7f0701d1;
    public static int login_key8_selected = 0x7f0701d2;
    public static int login_key9_default = 0x7f0701d3;
    public static int login_key9_disabled = 0x7f0701d4;
    public static int login_key9_selected = 0x7f0701d5;
    public static int login_keyclear_default = 0x7f0701d6;
    public static int login_keyclear_disabled = 0x7f0701d7;
    public static int login_keyclear_selected = 0x7f0701d8;
    public static int login_keyconfig_default = 0x7f0701d9;
    public static int login_keyconfig_disabled = 0x7f0701da;
    public static int login_keyconfig_selected = 0x7f0701db;
    public static int login_keyenter_default = 0x7f0701dc;
    public static int login_keyenter_disabled = 0x7f0701dd;
    public static int login_keyenter_selected = 0x7f0701de;
    public static int login_logo = 0x7f0701df;
    /**
     * Two further jumps, to 0x7f07023f and then 0x7f070244, end the list, and side_nav_bar holds
     * the largest value.
     */
    public static int notification_icon_nox = 0x7f07023f;
    public static int side_nav_bar = 0x7f070244;
}
