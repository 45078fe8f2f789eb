package app.login;

public abstract class AlarmResourceIds
{
    /**
     * Resource id of the alarm sound, res/raw/alarm.
     */
    public static int alarm = R.raw.alarm;
}
