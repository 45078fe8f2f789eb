/*
 * Reads a status char and a two-char code, and keeps only the text before the first character code
 * 3; status 2 leaves fields unchanged and returns false.
 */
package app.settings;

public class StatusPacket {

  public int status;
  public int code;
  public String text;

  public boolean parse(char[] reply) {

    status = ((int) reply[1]);

    if (status != 2) {

      code = (int) ByteConverter.readBigEndianLong(reply, 2, 2);

      String wholeText = ByteConverter.charRangeToString(reply, 4, reply.length - 4);
      String[] field = wholeText.split(Character.toString((char) 3));
      text = field[0];
    }

    return (status == 2) ? false : true;
  }

}
