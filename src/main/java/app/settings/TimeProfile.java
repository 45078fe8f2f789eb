/*
 * Plain record of one time profile: numeric id, code and display text.
 */
package app.settings;

public class TimeProfile {
    public String text;

    public int id;

    public String code;
}
