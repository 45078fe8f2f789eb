/*
 * Runs every 5 seconds while the alarm is active. It replays the ringtone when one is enabled;
 * otherwise it flips the MediaPlayer between paused and playing, so the sound alternates in
 * 5-second spans.
 */
package app.settings;

import android.util.Log;

import java.util.TimerTask;

class AlarmTask extends TimerTask {

	final AlarmPlayer alarmPlayer;
	
	AlarmTask(AlarmPlayer alarmPlayer)
	{
		super();
		this.alarmPlayer = alarmPlayer;
	}
	
	public void run() 
	{
		boolean trumped = false;
		
		try {
			if (alarmPlayer.ringtone != null && alarmPlayer.ringtoneEnabled)
			{
				alarmPlayer.ringtone.play();
				// Set only after play() returns without throwing, so the media player is left
				// alone on that tick.
				trumped = true;
			}
		} catch (Exception ex) {}
		try {
			if (alarmPlayer.player != null && !trumped && alarmPlayer.playerEnabled) {
				if (alarmPlayer.player.isPlaying()) {
					alarmPlayer.player.pause();
				} else {
					alarmPlayer.player.start();
				}
			}
		} catch (Exception e) {
			Log.d("PlayAlarmSound ", e.getLocalizedMessage());
		}
	}

}
