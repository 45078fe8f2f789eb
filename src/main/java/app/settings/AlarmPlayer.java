/*
 * Keeps incoming alarm records, alarm texts and warning pages, each parsed from a char[] packet
 * into a hash map, and drives a repeating alarm sound while alarms are active. addAlarm stores a
 * record and calls setActive(true), which starts AlarmTask every 5000 ms to sound the alarm and
 * ServiceTask every 1000 ms to tick the comm service. applyStatus drops the record named by a
 * status whose state is 0, then always stops the timers and the sound. buildText rebuilds the code
 * text and the pending log entries, and updateCounts saves the record count into the site config.
 */
package app.settings;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import app.login.AppSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Timer;

public class AlarmPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/**
	 * Read and written only inside the synchronized setActive, so one active period creates one
	 * pair of timers.
	 */
	private boolean running = false;
	private Timer playerTimer;
	private Timer serviceTimer;
	/**
	 * Package-private so AlarmTask can play, pause and start the sound; the two enabled flags
	 * below decide whether AlarmTask and setActive touch each sound source.
	 */
	MediaPlayer player;
	Ringtone ringtone;
	boolean playerEnabled = true;
	boolean ringtoneEnabled = true;
	
	public int alarmCount;
	public int warningCount;
	public String text = "";
	public AlarmStatus current = new AlarmStatus();
	/**
	 * Keyed by zero-padded code, record key and space-padded stamp, e.g. code 42, key "K", stamp
	 * 123 gives "00042K       123"; a repeat of the same alarm replaces the entry.
	 */
	public HashMap records = new HashMap();
	public HashMap alarmTexts = new HashMap();
	/**
	 * Keyed by zero-padded count then number, e.g. count 7, number 3 gives "0000700003".
	 */
	public HashMap pages = new HashMap();
	/**
	 * Filled by buildText; record entries use keys starting "1_" and page entries keys starting
	 * "2_".
	 */
	public HashMap pending = new HashMap();
	
	public AlarmPlayer()
	{
		startPlayer();
	}
	
	/**
	 * Sums an error code from missing lookups: 1 for no input, 8 for no alarm text, 4 for no area,
	 * so a missing input and text give 9. An entry is added to pending only when the sum is 0.
	 */
	private int checkRecord(Record record)
	{
		// Record lookup keys: code for inputs, textId for alarm texts, area for areas.
		String inputKey = String.valueOf(record.code);
		String textKey = String.valueOf(record.textId);
		String areaKey = String.valueOf(record.area);
		String keyRecord = record.key;
		String keyTime = String.valueOf(record.stamp);
		
		// E.g. code 12, key "A", stamp 500 give "1_12_A_500".
		String key = String.format("%s_%s_%s_%s", 1, inputKey, keyRecord, keyTime);
		
		int errorCode = 0;
	
		CommandResult cmdInfo = (CommandResult) AppSession.getInstance().getSettingsStore().inputs.get(inputKey);
		if (cmdInfo == null) errorCode += 1;
		StatusPacket altItem = (StatusPacket) alarmTexts.get(textKey);
		if (altItem == null) errorCode += 8;
		ChannelRecord chanInfo = (ChannelRecord) AppSession.getInstance().getSettingsStore().areas.get(areaKey);
		if (chanInfo == null) errorCode += 4;
		if (errorCode == 0) {
			EventLogEntry entry = new EventLogEntry();
			if (entry.fromEvent(record, cmdInfo, chanInfo, altItem)) 
				pending.put(key, entry);
		}
		
		return errorCode;
	}
	
	/**
	 * For type 3 the page count is an area number looked up directly. Otherwise it is an input
	 * code, and when that input has an area above 0 the area must exist too. Errors add 1 or 4 as
	 * in checkRecord.
	 */
	private int checkPage(LogPacket page)
	{
		String cmd = String.valueOf(page.count);
		// Pages with the same count share one pending key, so a later one replaces an earlier one.
		String key = String.format("%s_%s", 2, cmd);
		
		int errorCode = 0;
	
		CommandResult cmdInfo = null;
		ChannelRecord chanInfo = null;

		if (page.type == 3) {
			chanInfo = (ChannelRecord) AppSession.getInstance().getSettingsStore().areas.get(cmd);
			if (chanInfo == null) errorCode += 4;
		} else {
			cmdInfo = (CommandResult) AppSession.getInstance().getSettingsStore().inputs.get(cmd);
			if (cmdInfo == null) errorCode += 1;
			else {
				int chan = cmdInfo.area;
				// An area of 0 skips the area lookup, and fromLog then receives a null area.
				if (chan > 0) {
					cmd = String.valueOf(chan);
					chanInfo = (ChannelRecord) AppSession.getInstance().getSettingsStore().areas.get(cmd);
					if (chanInfo == null) errorCode += 4;
				}
			}
		}
		if (errorCode == 0) {
			EventLogEntry entry = new EventLogEntry();
			if (entry.fromLog(page, cmdInfo, chanInfo, AppSession.getInstance().getContext())) 
				pending.put(key, entry);
		}
		
		return errorCode;
	}
	
	/**
	 * Matches only on the record key, ignoring case, and stops after the first match, so at most
	 * one record is removed per call.
	 */
	private void removeRecord(int cmd, String recKey, long tstamp)
	{
		Enumeration keys = Collections.enumeration(records.keySet());
		while(keys.hasMoreElements()) {
			String keyVal = (String) keys.nextElement();
			Record record = (Record) records.get(keyVal);
			if (record.key.equalsIgnoreCase(recKey)) {
				records.remove(keyVal);
				this.updateCounts();
				break;
			}
		}
	}

	/**
	 * Removes at most the first page whose number matches.
	 */
	private void removePage(int page)
	{
		Enumeration keys = Collections.enumeration(pages.keySet());
		while(keys.hasMoreElements()) {
			String keyVal = (String) keys.nextElement();
			LogPacket lp = (LogPacket) pages.get(keyVal);
			if (lp.number == page) {
				pages.remove(keyVal);
				break;
			}
		}
	}
	
	/**
	 * If the sound URI cannot be read, it returns with both enabled flags false, so neither
	 * AlarmTask nor setActive touches the sound. Otherwise a new MediaPlayer is created, a playing
	 * one is stopped, or an idle one is reset and prepared with the current URI. The ringtone is
	 * then replaced and enabled.
	 */
	public void startPlayer()
	{
		Uri soundUri;
		
		try {
			
			playerEnabled = false;
			ringtoneEnabled = false;
			soundUri = AppSession.getInstance().getMainController().getAlarmSoundUri(false);
			
		} catch (Exception ex) {
			return;
		}
			
		try {
			
			if (player == null) {
				player = MediaPlayer.create(AppSession.getInstance().getContext(), soundUri);
				player.setOnErrorListener(new PlayerErrorListener(this)) ;
				player.setOnPreparedListener(new PreparedListener(this));
				player.setOnCompletionListener(new RestartingCompletionListener(this, soundUri));
			} else if (player.isPlaying()) {
				player.stop();
			} else {
				// an idle player is prepared again with the current sound
				try {
					
					playerEnabled = false;
					player.reset();
					player.setDataSource(AppSession.getInstance().getContext(), soundUri);
					player.prepare();

				} catch (Exception e2) {
					playerEnabled = false;
				} 
			}

		} catch (Exception e) {
			playerEnabled = false;
		}
		
		try {
			
			// The old ringtone is stopped first so it does not keep sounding after the reference
			// is replaced.
			if (ringtone != null)
				ringtone.stop();
			
			ringtone = RingtoneManager.getRingtone(AppSession.getInstance().getContext(), soundUri);
			ringtoneEnabled = true;
		} catch (Exception ex) {
			ringtoneEnabled = false;
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Cancels the timers and silences the sound if the object is collected while active.
		setActive(false);
		super.finalize();
	}
	
	
	/**
	 * A packet that fails to parse changes nothing and returns false. setActive(true) does nothing
	 * when the timers are already running.
	 */
	public boolean addAlarm(char[] data)
	{
		Record record = new Record();
		if (record.parse(data)) {
			String key = String.format("%05d%s%10d", record.code, record.key, record.stamp);
			this.records.put(key, record);
			setActive(true);
			this.alarmCount = records.size();
			this.warningCount = pages.size();
			this.updateCounts();
			return true;
		}
		return false;
	}
	
	public boolean addAlarmText(char[] data)
	{
		StatusPacket item = new StatusPacket();
		if (item.parse(data)) {
			String key = String.valueOf(item.code);
			alarmTexts.put(key, item);
			return true;
		}
		return false;
	}

	/**
	 * A count above 0 stores the page; a count of 0 or less removes the page with the same number.
	 * The timers are not touched.
	 */
	public boolean addWarning(char[] data)
	{
		LogPacket page = new LogPacket();
		if (page.parse(data)) {
			if (page.count > 0) {
				String key = String.format("%05d%05d", page.count, page.number);
				pages.put(key, page);
			} else 
				this.removePage(page.number);
			this.alarmCount = records.size();
			this.warningCount = pages.size();
			return true;
		}
		return false;
	}
	
	public void applyStatus(char[] data)
	{
		// The counts are refreshed and the sound is stopped even when the status fails to parse.
		if (current.parse(data)) {
			if (current.state == 0) 
				this.removeRecord( current.code, current.key, current.stamp);
		} 
		this.updateCounts();
		this.alarmCount = records.size();
		this.warningCount = pages.size();
		setActive(false);
	}
	
	public int getCount() 
	{
		return this.alarmCount;
	}
	
	public String getText()
	{
		return this.text;
	}
	
	/**
	 * Synchronized so that concurrent calls cannot start duplicate timers. Deactivation swallows
	 * each step's exception so that one failing step does not stop the others, and it always
	 * notifies the comm service.
	 */
	public synchronized void setActive(boolean value)
	{
		if (value) {
			if (!running) {
				running = true;
				playerTimer = new Timer();
				playerTimer.schedule(new AlarmTask(this), 0, 5000);
				serviceTimer = new Timer();
				serviceTimer.schedule(new ServiceTask(this), 0, 1000);
			}
		} else {
			if (playerTimer != null) {
				playerTimer.cancel();
				playerTimer =  null;
			}
			if (serviceTimer != null) {
				serviceTimer.cancel();
				serviceTimer = null;
			}
			try {
				if (ringtone != null && ringtoneEnabled)
					ringtone.stop();
			} catch (Exception ex) {}
			try {
				if (player != null && playerEnabled) 
					player.pause();
			} catch (Exception e) {}
			running = false;
			try {
				AppSession.getInstance().getCommService().alarmStopped();
			} catch (Exception ex) {}
		}
	}
	
	public boolean onError(MediaPlayer mp, int what, int extra){
        // MediaPlayer treats a false return as an unhandled error.
        return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) 
	{
		// Starts playback as soon as preparation completes.
		mp.start();
	}

	public synchronized void clearAll()
	{
		records.clear();
		alarmTexts.clear();
		pages.clear();
		pending.clear();
		alarmCount = 0;
		warningCount = 0;
		text = "";
		// The timers are cancelled and the sound stopped, so a later record starts them afresh.
		setActive(false);
	}
	
	/**
	 * Returns the first nonzero error from checkRecord or checkPage. Once one occurs, no later
	 * item is checked or added to pending, but every code still joins the text. E.g. records with
	 * codes 12 and 7 and a page with count 3 give "12 7 3", in map iteration order.
	 */
	public int buildText()
	{
		int res = 0;
		
		pending.clear();
		text = "";
		Collection values = records.values();
		ArrayList items = new ArrayList();
		items.addAll(values);

		updateCounts();
		
		for (int i = 0; i < items.size(); i++) {
			if (res == 0) res = this.checkRecord((Record) items.get(i));
			text = String.format((text.length() == 0) ? "%s%s": "%s %s", text, 
					String.valueOf(((Record) items.get(i)).code));
		}
		
		values = pages.values();
		items = new ArrayList();
		items.addAll(values);

		for (int i = 0; i < items.size(); i++) {
			if (res == 0) res = this.checkPage((LogPacket) items.get(i));
			text = String.format((text.length() == 0) ? "%s%s": "%s %s", text, 
					String.valueOf(((LogPacket) items.get(i)).count));
		}
		
		return res;
	}
	
	public void updateCounts()
	{
		SystemData sd = AppSession.getInstance().getMainController().config;
		// The weight is the record count when the config is enabled, else 0, and the whole config
		// is saved on every call.
		sd.weight = (sd.enabled) ? this.records.size() : 0;
		AppSession.getInstance().getMainController().saveSiteConfig(null, AppSession.getInstance().getMainController().config);
	}
	
}
