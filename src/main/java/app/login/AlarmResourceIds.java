package app.login;

public abstract class AlarmResourceIds
{
    /**
     * Generated resource id for the alarm entry; its value must match the app's resources.
     */
    public static int alarm = 2131755008;
}
