/*
 * Runs every second while the alarm is active and ticks the comm service.
 */
package app.settings;

import app.login.AppSession;

import java.util.TimerTask;

class ServiceTask extends TimerTask {

	final AlarmPlayer alarmPlayer;
	
	ServiceTask(AlarmPlayer alarmPlayer)
	{
		super();
		this.alarmPlayer = alarmPlayer;
	}

	public void run() 
	{
		try {
			// Exceptions are swallowed so that a failing tick does not cancel the shared Timer.
			AppSession.getInstance().getCommService().alarmTick();
		} catch (Exception e) {}
	}

}
