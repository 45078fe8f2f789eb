/*
 * Decodes one reply into an input's state: a status char, a two-char number, state and category
 * chars, then text fields split on character code 3. A status of 2 leaves every field untouched
 * and returns false.
 */
package app.settings;

public class EventPacket {

  public int status;
  public int number;
  public int state;
  public int category;
  public long timestamp;
  public boolean deactivated;
  public String name;
  public String description;
  public String subject;
  public String lastChanged;
  public String note;

  public boolean parse(char[] reply) {

    status = ((int) reply[1]);

    if (status != 2) {

      number = (int) ByteConverter.readBigEndianLong(reply, 2, 2);
      state = (int) reply[4];
      category = (int) reply[5];

      String wholeText = ByteConverter.charRangeToString(reply, 6, reply.length - 6);
      // Needs at least four fields, the fourth a number after trimming; fields five and six are
      // optional and default to "".
      String[] field = wholeText.split(Character.toString((char) 3));

      name = field[0];
      description = field[1];
      subject = field[2];

      timestamp = Long.valueOf(field[3].trim());
      if (field.length > 4) {
        lastChanged = field[4];
      } else {
        lastChanged = "";
      }
      if (field.length > 5) {
        note = field[5];
      } else {
        note = "";
      }

      // The top bit of the state char marks deactivation, so 130 becomes state 2 with deactivated
      // true.
      if (state > 127) {
        deactivated = true;
        state -= 128;
      } else {
        deactivated = false;
      }

    }

    return (status == 2) ? false : true;
  }
}
