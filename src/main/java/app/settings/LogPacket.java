/*
 * Decodes one log reply: a status char, a two-char number, a four-char timestamp with its text
 * form, a type char, a two-char count and the remaining chars as details; status 2 parses nothing
 * and returns false.
 */
package app.settings;

public class LogPacket {

  public int status;
  public int number;
  public long timestamp;
  public String timeText;
  public int count;
  public int type;
  public String details;

  public boolean parse(char[] reply) {

    status = ((int) reply[1]);

    if (status != 2) {
      number = (int) ByteConverter.readBigEndianLong(reply, 2, 2);
      timestamp = ByteConverter.readBigEndianLong(reply, 4, 4);
      timeText = ByteConverter.formatTimestamp(timestamp);
      type = (int) reply[8];
      count = (int) ByteConverter.readBigEndianLong(reply, 9, 2);
      details = ByteConverter.charRangeToString(reply, 11, reply.length - 11);
    }

    return (status == 2) ? false : true;
  }

}
