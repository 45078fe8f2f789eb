/*
 * Holds one record's values and flattens them into fields, a list of char arrays in a fixed order
 * that encode() rebuilds on each call. Text goes through ValueCodec or ByteConverter, numbers are
 * written as decimal text and booleans as "1" or "0".
 */
package app.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import rpc.ValueCodec;

public class ConfigRecord
{
  public long startMillis;
  public long endMillis;
  public int channel;
  public String title;
  public int priority;
  public int retries;
  public int count;
  public boolean primaryFlag;
  public boolean secondaryFlag;
  public boolean allDayFlag;
  public List fields;
  public String nameField;
  public String locationField;
  public String subjectField;
  public String bodyField;
  public String noteField;
  public String tagField;
  public String startField;
  public String endField;
  public String ownerField;
  public String urlField;
  public String typeField;
  public String colorField;
  public boolean enabled;
  public boolean locked;

  /**
   * Text fields start empty so that encode and its subject length check never meet null in them.
   */
  public ConfigRecord()
  {
    fields = new ArrayList();
    nameField = "";
    locationField = "";
    subjectField = "";
    bodyField = "";
    noteField = "";
    tagField = "";
    startField = "";
    endField = "";
    ownerField = "";
    urlField = "";
    typeField = "";
    colorField = "";
    count = 0;
    enabled = false;
    locked = false;
  }


  public void encode()
  {
    ValueCodec codec = new ValueCodec();
    codec.init();
    char[] titleBytes = codec.toChars(nameField);
    char[] nameBytes = codec.toChars(locationField);
    char[] typeBytes = codec.toChars(subjectField);
    // Clearing first keeps repeated encode calls from appending a second copy of every field.
    fields.clear();
    fields.add(ByteConverter.stringToChars(String.valueOf(channel)));
    fields.add(titleBytes);

    // With a subject, location and subject are joined with a "(" char between them; for example,
    // location chars A, B and subject char C give the four chars A, B, (, C. Whether this branch
    // runs depends on subjectField's own length, not on the length of its codec output.
    if (subjectField.length() > 0)
    {
      char[] result = new char[nameBytes.length + 1 + typeBytes.length];
      Arrays.fill(result, (char)0);
      for(int index = 0; index < nameBytes.length; index++)
        result[index] = nameBytes[index];
      int offset = nameBytes.length;
      result[offset] = (ByteConverter.stringToChars("("))[0];
      offset++;
      for(int index = 0; index < typeBytes.length; index++)
        result[index + offset] = typeBytes[index];

      fields.add(result);
    }
    else
      fields.add(nameBytes);

    fields.add(ByteConverter.stringToChars(String.valueOf(priority)));
    fields.add(ByteConverter.stringToChars(String.valueOf(retries)));
    // An all-day record writes the fixed pair "0" and "2" in place of its start and end millis, so
    // the list has the same length either way.
    if (allDayFlag)
    {
      fields.add(ByteConverter.stringToChars("0"));
      fields.add(ByteConverter.stringToChars("2"));
    }
    else
    {
      fields.add(ByteConverter.stringToChars(String.valueOf(startMillis)));
      fields.add(ByteConverter.stringToChars(String.valueOf(endMillis)));
    }

    if (primaryFlag)
      fields.add(ByteConverter.stringToChars("1"));
    else
      fields.add(ByteConverter.stringToChars("0"));
    if (secondaryFlag)
      fields.add(ByteConverter.stringToChars("1"));
    else
      fields.add(ByteConverter.stringToChars("0"));

    fields.add(ByteConverter.stringToChars(title));
    fields.add(ByteConverter.stringToChars(typeField));
    fields.add(ByteConverter.stringToChars(String.valueOf(count)));
    fields.add(ByteConverter.stringToChars(tagField));
    fields.add(ByteConverter.stringToChars(urlField));
    if (enabled)
      fields.add(ByteConverter.stringToChars("1"));
    else
      fields.add(ByteConverter.stringToChars("0"));
    fields.add(ByteConverter.stringToChars(ownerField));
    // Start and end fields go through codec.encode and then ByteConverter, unlike name, location
    // and subject, which use codec.toChars directly.
    String value = codec.encode(startField);
    fields.add(ByteConverter.stringToChars(value));
    value = codec.encode(endField);
    fields.add(ByteConverter.stringToChars(value));

    // Locked closes the list, which holds 19 entries after every call: channel, name, location,
    // priority, retries, start, end, two flags, title, type, count, tag, url, enabled, owner,
    // encoded start, encoded end and locked.
    if (locked)
      fields.add(ByteConverter.stringToChars("1"));
    else
      fields.add(ByteConverter.stringToChars("0"));
  }
}
