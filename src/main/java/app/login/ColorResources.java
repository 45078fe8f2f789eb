/*
 * Holds ten color ids copied from R.color into public static int fields when the class is
 * initialized; they are not final, so any code can reassign them.
 */
package app.login;

public abstract class ColorResources {
    public static int black = R.color.black;
    public static int dark_grey = R.color.dark_grey;
    public static int light_blue = R.color.light_blue;
    public static int light_grey = R.color.light_grey;
    public static int red = R.color.red;
    public static int dark_red = R.color.dark_red;
    public static int white = R.color.white;
    public static int transparent = R.color.transparent;
    public static int nox_radiobutton_colors = R.color.nox_radiobutton_colors;
    public static int nox_selection_colors = R.color.nox_selection_colors;
}
