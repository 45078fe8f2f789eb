/*
 * Plain holder for seconds, minutes and hours counts, with no behavior.
 */
package app.settings;

public class Counts {
    public int seconds;

    public int minutes;

    public int hours;
}
