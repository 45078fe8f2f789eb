/*
 * Holds one stored system entry and converts it to and from a single string. serialize writes a
 * header and 17 Base64 fields separated by char 5, and deserialize reads the same positions back.
 * Entries sort by name, ignoring case. index, title, data, rasCode, locked and weight are not
 * carried by the string.
 */
package app.settings;

import java.io.Serializable;
import rpc.SecurityLevel;

public class SystemData implements Comparable, Serializable
{
	public int index;
	public String title; 
	public String name; 
	public String location; 
	public String model; 
	public String serial; 
	public String version; 
	public String note; 
	public String key; 
	public String tag;  
	public String altTag;
	public String extra;
	public String data;
	public String rasCode;
  
	public boolean enabled;
	public boolean legacy;
	public boolean readOnly;
	public boolean hidden;
	public boolean deleted;
	public boolean locked;
	
	public int weight;
	
	public SecurityLevel level;
	
	public SystemData()
	{ 
	  // Every String field starts as empty rather than null, so each serialized field has a value.
	  index = -1;
	  title = "";
	  name = "";
	  location = "";
	  model = "";
	  serial = "";
	  version = "";
	  note = "";
	  key = "";
	  enabled = false;
	  legacy = false;
	  tag = "";
	  altTag = "";
	  readOnly = false;
	  hidden = false;
	  extra = "";
	  level = SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE;
	  deleted = false;
	  locked = false;
	  data = "";
	  rasCode = "";
	}
	
	//------------------------------------------------------------------------------
	public int compareByName(SystemData obj)
	{
		return this.name.compareToIgnoreCase(obj.name);
	}

  //------------------------------------------------------------------------------
	public String serialize()
	{
		// The field order here sets the part numbers deserialize reads: name is part 1 after the
		// header, level is part 9, key part 14, an always-empty part 15, enabled part 16 and
		// deleted part 17.
		String delim = Character.toString((char)5);
		String header = "SystemDataV1"+delim;
		String data = header;
		data += ByteConverter.encodeBase64(this.name) + delim;
		data += ByteConverter.encodeBase64(this.location) + delim;
		data += ByteConverter.encodeBase64(this.model) + delim;
		data += ByteConverter.encodeBase64(this.serial) + delim;
		data += ByteConverter.encodeBase64(this.version) + delim;
		data += ByteConverter.encodeBase64(ByteConverter.booleanToString(legacy)) + delim;
		data += ByteConverter.encodeBase64(this.tag) + delim;
		data += ByteConverter.encodeBase64(this.altTag) + delim;
		// level is written in its String.valueOf form and read back with valueOf, so that form
		// must match the enum constant's name.
		data += ByteConverter.encodeBase64(String.valueOf(this.level)) + delim;
		data += ByteConverter.encodeBase64(this.note) + delim;
		data += ByteConverter.encodeBase64(ByteConverter.booleanToString(this.readOnly)) + delim;
		data += ByteConverter.encodeBase64(ByteConverter.booleanToString(this.hidden)) + delim;
		data += ByteConverter.encodeBase64(this.extra) + delim;
		data += ByteConverter.encodeBase64(this.key) + delim;
		data += ByteConverter.encodeBase64("") + delim;
		data += ByteConverter.encodeBase64(ByteConverter.booleanToString(this.enabled)) + delim;
		data += ByteConverter.encodeBase64(ByteConverter.booleanToString(this.deleted));
		return data;
	}
	
  //------------------------------------------------------------------------------
	public void deserialize(String data)
	{		
		// At least 18 parts are needed, the header plus 17 fields; with fewer, the object is left
		// unchanged. The header text is not checked and part 15 is skipped.
		String[] parts = data.split(Character.toString((char)5));
		if (parts.length > 17)
		{
			this.name = ByteConverter.decodeBase64ToString(parts[1]);
			this.location = ByteConverter.decodeBase64ToString(parts[2]);
			this.model = ByteConverter.decodeBase64ToString(parts[3]);
			this.serial = ByteConverter.decodeBase64ToString(parts[4]);
			this.version = ByteConverter.decodeBase64ToString(parts[5]);
			this.legacy = ByteConverter.parseOneFlag(ByteConverter.decodeBase64ToString(parts[6]));
			this.tag = ByteConverter.decodeBase64ToString(parts[7]);
			this.altTag = ByteConverter.decodeBase64ToString(parts[8]);
			String levelText = ByteConverter.decodeBase64ToString(parts[9]);
			try
			{
				this.level = SecurityLevel.valueOf(levelText);
			}
			catch (Exception exc)
			{
				if (legacy) this.level = SecurityLevel.SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION;
				else this.level = SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE;
			}
			this.note = ByteConverter.decodeBase64ToString(parts[10]);
			this.readOnly = ByteConverter.parseOneFlag(ByteConverter.decodeBase64ToString(parts[11]));
			this.hidden = ByteConverter.parseOneFlag(ByteConverter.decodeBase64ToString(parts[12]));
			this.extra = ByteConverter.decodeBase64ToString(parts[13]);
			this.key = ByteConverter.decodeBase64ToString(parts[14]);
			this.enabled = ByteConverter.parseOneFlag(ByteConverter.decodeBase64ToString(parts[16]));
			this.deleted = ByteConverter.parseOneFlag(ByteConverter.decodeBase64ToString(parts[17]));
		}
	}

  //------------------------------------------------------------------------------
	@Override
	public int compareTo(Object o)
	{
		// Casts without a type check, so comparing with another class throws ClassCastException.
		return this.compareByName((SystemData)o);
	}

	//------------------------------------------------------------------------------
}
