/*
 * Holds a config table, five key maps, a resource file and labels. load passes the raw text and
 * password to the table, then sets count to 1 when keysB, keysC, keysD or keysE has entries (keysA
 * is not counted). It sets pending to the size of keysE and returns the number of table names.
 * check(index) is true only when the file named by keyFor exists and its hash matches the table
 * value at that index.
 */
package app.settings;

import app.login.AppSession;

import java.util.HashMap;

public class ConfigStore {

	public int count = 0;
	public int pending = 0;
	public HashMap keysA = new HashMap();
	public HashMap keysB = new HashMap();
	public HashMap keysC = new HashMap();
	public HashMap keysD = new HashMap();
	public HashMap keysE = new HashMap();
	public ConfigTable table = new ConfigTable(this);
	public ResourceFile resources = new ResourceFile();
	public LabelRecord labels = new LabelRecord();

	public boolean check(int index)
	{
		boolean isValid = false;
		
		String key = keyFor(index);
		if (AppSession.getInstance().getMainController().fileExists(key)) {
			String value = (String) table.values.get(index);
			if (AppSession.getInstance().getMainController().checkFileHash(key, value))
				isValid = true;
		}
		
		return isValid;
	}
	
	public void reset()
	{
		count = 0;
		keysA.clear();; keysE.clear();
		keysB.clear();; keysC.clear();; keysD.clear();;
	}
	
	public String keyFor(int index)
	{
		String str = (String) table.names.get(index);
		// E.g. table id 5 and name "abc" give "IOS5-ABC".
		return String.format("IOS%s-%s", table.id, str.toUpperCase());
	}
	
	public int load(String raw, String password)
	{
		table.load(raw, password);
		count = 0;
		if (keysC.size() > 0 || keysB.size() > 0 || keysD.size() > 0 || keysE.size() > 0)
			count = 1;
		pending = keysE.size();
		return table.names.size();
	}
	
	public void clearAll()
	{
		reset();
	}
	
}
