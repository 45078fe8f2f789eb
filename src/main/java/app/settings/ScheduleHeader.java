/*
 * Reads a kind from char 1 and, unless the kind is 2, two values from chars 2–3 and 4–5; for kind
 * 2 it returns false and leaves both values unchanged.
 */
package app.settings;

public class ScheduleHeader
{
  public int kind;
  public int startValue;
  public int endValue;


  public boolean parse(char[] raw)
  {
    kind = (int)raw[1];
    if (kind != 2)
    {
      startValue = (int)ByteConverter.readBigEndianLong(raw, 2, 2);
      endValue = (int)ByteConverter.readBigEndianLong(raw, 4, 2);
    }

    return (kind != 2);
  }
}
