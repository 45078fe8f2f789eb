/*
 * Decodes one event-detail record into public fields from one of two layouts, chosen by the char
 * at index 2. The value 255 selects a list of fields separated by char 3; any other value selects
 * a fixed-width layout followed by a shorter char-3 list. Both layouts fill the same fields in the
 * same order. The char at index 1 is kept as type and decides the return value.
 */
package app.settings;

public class EventDetail
{
	public String description; //50
	public long createTime;
	public long updateTime;
	public long startTime;
	public long endTime;

	public String notes;
	public String customData;

	public int index;
	public int count;
	public int code;
	public int zone;
	public int partition;
	public int keypad;
	public int group;
	public int type;
	public int subType;
	public int status;
	public int reserve1;
	public int reserve2;
	public int reserve3;
	public int reserve4;

	public int channel;
	public int version;
	public int mode;
	public int limit;

	public int priority;
	public int sequence;
	public int attempts;
	public int retries;
	public int weight;
	public int rank;
	public int ordinal;
	public int offset;
	public int zoneCount;
	public int partitionCount;
	public int keypadCount;
	public int deviceType;
	public int cipheredCodeCount;
	public int cardCodeCount;
	public boolean alphanumericCodes;

	public String name;
	public String model;
	public String address;
	public String remark;
	public String location;
	public String extraText;

	public boolean enabled;
	public boolean supervised;
	public boolean bypassed;
	public boolean testMode;
	public boolean alarmEnabled;
	public boolean tamperFlag;
	public boolean autoArm;

	public boolean parseDetail(char[] record)
	{
		this.type = record[1];
		// In the fixed-width layout index 2 is the first char of startTime, so a startTime whose
		// leading char is 255 cannot be sent in that form.
		if (record[2] == 255)
		{
			char delim = 3;
			// Trailing empty fields are kept, so a record needs all 53 tokens; fewer throw
			// ArrayIndexOutOfBoundsException.
			String text = ByteConverter.charRangeToString(record, 3, record.length - 3);
			String tokens = "" + delim;
			String[] parts = text.split(tokens, -1);
			// Tokens follow the same field order as the fixed-width layout below.
			this.startTime = ByteConverter.parseLongSafe(parts[0]);
			this.code = ByteConverter.parseIntSafe(parts[1]);
			this.zone = ByteConverter.parseIntSafe(parts[2]);
			this.partition = ByteConverter.parseIntSafe(parts[3]);
			this.keypad = ByteConverter.parseIntSafe(parts[4]);
			this.status = ByteConverter.parseIntSafe(parts[5]);
			this.reserve1 = ByteConverter.parseIntSafe(parts[6]);
			this.reserve2 = ByteConverter.parseIntSafe(parts[7]);
			this.reserve3 = ByteConverter.parseIntSafe(parts[8]);
			this.reserve4 = ByteConverter.parseIntSafe(parts[9]);
			this.count = ByteConverter.parseIntSafe(parts[10]);
			this.index = ByteConverter.parseIntSafe(parts[11]);
			this.limit = ByteConverter.parseIntSafe(parts[12]);
			this.priority = ByteConverter.parseIntSafe(parts[13]);
			this.createTime = ByteConverter.parseLongSafe(parts[14]);
			this.sequence = ByteConverter.parseIntSafe(parts[15]);
			this.attempts = ByteConverter.parseIntSafe(parts[16]);
			this.retries = ByteConverter.parseIntSafe(parts[17]);
			this.weight = ByteConverter.parseIntSafe(parts[18]);
			this.rank = ByteConverter.parseIntSafe(parts[19]);
			this.ordinal = ByteConverter.parseIntSafe(parts[20]);
			this.offset = ByteConverter.parseIntSafe(parts[21]);
			this.zoneCount = ByteConverter.parseIntSafe(parts[22]);
			this.enabled = ByteConverter.parseOneFlag((String)parts[23]);
			this.supervised = ByteConverter.parseOneFlag((String)parts[24]);
			this.bypassed = ByteConverter.parseOneFlag((String)parts[25]);
			this.testMode = ByteConverter.parseOneFlag((String)parts[26]);
			this.alarmEnabled = ByteConverter.parseOneFlag((String)parts[27]);
			this.tamperFlag = ByteConverter.parseOneFlag((String)parts[28]);
			this.endTime = ByteConverter.parseLongSafe(parts[29]);
			// Tokens 30 and 51 are not read.
			this.description = parts[31];
			this.partitionCount = ByteConverter.parseIntSafe(parts[32]);
			this.keypadCount = ByteConverter.parseIntSafe(parts[33]);
			this.updateTime = ByteConverter.parseLongSafe(parts[34]);
			this.subType = ByteConverter.parseIntSafe(parts[35]);
			this.channel = ByteConverter.parseIntSafe(parts[36]);
			this.address = parts[37];
			this.deviceType = ByteConverter.parseIntSafe(parts[38]);
			this.model = parts[39];
			this.version = ByteConverter.parseIntSafe(parts[40]);
			this.group = ByteConverter.parseIntSafe(parts[41]);
			this.mode = ByteConverter.parseIntSafe(parts[42]);
			this.autoArm = ByteConverter.parseOneFlag((String)parts[43]);
			this.name = parts[44];
			this.location = parts[45];
			this.extraText = parts[46];
			this.alphanumericCodes = ByteConverter.parseOneFlag(parts[47]);
			this.cipheredCodeCount = ByteConverter.parseIntSafe(parts[48]);
			this.cardCodeCount = ByteConverter.parseIntSafe(parts[49]);
			this.remark = parts[50];
			this.customData = parts[52];
		}
		else
		{
			// Each call reads the given number of chars from the given offset as one number, and
			// each offset is the previous offset plus its width: startTime takes 2..4, code 5..6,
			// createTime 31..34, and sequence starts at 35.
			this.startTime = ByteConverter.readBigEndianLong(record, 2, 3);
			this.code = (int)ByteConverter.readBigEndianLong(record, 5, 2);
			this.zone = (int)ByteConverter.readBigEndianLong(record, 7, 2);
			this.partition = (int)ByteConverter.readBigEndianLong(record, 9, 2);
			this.keypad = (int)ByteConverter.readBigEndianLong(record, 11, 2);
			this.status = (int)ByteConverter.readBigEndianLong(record, 13, 2);
			this.reserve1 = (int)ByteConverter.readBigEndianLong(record, 15, 2);
			this.reserve2 = (int)ByteConverter.readBigEndianLong(record, 17, 2);
			this.reserve3 = (int)ByteConverter.readBigEndianLong(record, 19, 2);
			this.reserve4 = (int)ByteConverter.readBigEndianLong(record, 21, 2);
			this.count = (int)ByteConverter.readBigEndianLong(record, 23, 2);
			this.index = (int)ByteConverter.readBigEndianLong(record, 25, 2);
			this.limit = (int)ByteConverter.readBigEndianLong(record, 27, 2);
			this.priority = (int)ByteConverter.readBigEndianLong(record, 29, 2);
			this.createTime = ByteConverter.readBigEndianLong(record, 31, 4);
			this.sequence = (int)ByteConverter.readBigEndianLong(record, 35, 2);
			this.attempts = (int)ByteConverter.readBigEndianLong(record, 37, 2);
			this.retries = (int)ByteConverter.readBigEndianLong(record, 39, 2);
			this.weight = (int)ByteConverter.readBigEndianLong(record, 41, 2);
			this.rank = (int)ByteConverter.readBigEndianLong(record, 43, 2);
			this.ordinal = (int)ByteConverter.readBigEndianLong(record, 45, 2);
			this.offset = (int)ByteConverter.readBigEndianLong(record, 47, 2);
			this.zoneCount = (int)ByteConverter.readBigEndianLong(record, 49, 2);
			// Flags at 51..56 are one char each; isCharOne decides which char value counts as set.
			this.enabled = ByteConverter.isCharOne(record, 51);
			this.supervised = ByteConverter.isCharOne(record, 52);
			this.bypassed = ByteConverter.isCharOne(record, 53);
			this.testMode = ByteConverter.isCharOne(record, 54);
			this.alarmEnabled = ByteConverter.isCharOne(record, 55);
			this.tamperFlag = ByteConverter.isCharOne(record, 56);
			this.endTime = ByteConverter.readBigEndianLong(record, 57, 4);
			// description is a fixed 50-char field at 61..110, so the next number starts at 111.
			this.description = ByteConverter.charRangeToString(record, 61, 50);
			this.partitionCount = (int)ByteConverter.readBigEndianLong(record, 111, 3);
			this.keypadCount = (int)ByteConverter.readBigEndianLong(record, 114, 3);
			this.updateTime = ByteConverter.readBigEndianLong(record, 117, 4);
			this.subType = (int)ByteConverter.readBigEndianLong(record, 121, 1);
			this.channel = (int)ByteConverter.readBigEndianLong(record, 122, 1);
			// Everything from 123 on is text split by char 3. Without the -1 limit trailing empty
			// tokens are dropped, so the optional fields at the end are checked by count.
			String text = ByteConverter.charRangeToString(record, 123, record.length - 123);
			String tokens = "" + (char)3;
			String[] parts = text.split(tokens);
			// Tokens 0 to 9 are read directly, so this text needs at least ten tokens or
			// ArrayIndexOutOfBoundsException is thrown.
			this.address = parts[0];
			this.deviceType = ByteConverter.parseIntSafe(parts[1]);
			this.model = parts[2];
			this.version = ByteConverter.parseIntSafe(parts[3]);
			this.group = ByteConverter.parseIntSafe(parts[4]);
			this.mode = ByteConverter.parseIntSafe(parts[5]);
			// Here autoArm is true only when token 6 parses to exactly 1.
			if (ByteConverter.parseIntSafe(parts[6]) == 1) this.autoArm = true;
			else this.autoArm = false;
			this.name = parts[7];
			this.location = parts[8];
			this.extraText = parts[9];
			// remark comes from token 13 and customData from token 15; tokens 10 to 12 and 14 are
			// not read. Each field becomes empty when its token is absent: 14 tokens give a remark
			// and an empty customData.
			if (parts.length >= 14) this.remark = parts[13];
			else this.remark = "";
			if (parts.length < 16) this.customData = "";
			else this.customData = parts[15];
		}
		// Neither layout carries notes, so it is always reset to empty.
		this.notes = "";
		// The fields are filled before this check, so a false result still leaves this object
		// overwritten.
		if (this.type != 0) return false;
		return true;
	}
}
