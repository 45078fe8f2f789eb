/*
 * Reads a kind from char 1 and one value from chars 2–3; it always returns true.
 */
package app.settings;

public class ShortHeader
{
  public int kind;
  public int value;

  public boolean parse(char[] raw)
  {
    kind = (int)raw[1];
    value = (int)ByteConverter.readBigEndianLong(raw, 2, 2);

    return true;
  }
}
