/*
 * Turns two kinds of device records into one log row and orders rows newest first. fromEvent fills
 * the event fields (code, zone, detail, eventType, user, area, text) from a Record plus input,
 * channel and status data. fromLog fills partition, kind and a localized note built by
 * buildMessage from a LogPacket. Each sets the other path's fields to -1 or "", returns true and
 * overwrites every field, so one object can be refilled.
 */
package app.settings;

import android.content.Context;
import app.login.StringResources;

public class EventLogEntry implements Comparable {

  public long time;
  public int partition;
  public int kind;
  public int code;
  public int zone;
  public String note;
  public String detail;
  public String source;
  public String user;
  public String area;
  public int eventType;
  public String text;


  public EventLogEntry() {
  }

  /**
   * Picks a localized template by log.type, and any type other than 1, 2, 3 or 10 yields "". Only
   * type 3 tolerates a null channel, printing "?" in place of its name.
   */
  private String buildMessage(LogPacket log, CommandResult input, ChannelRecord channel, Context context) {
    String message = "";
    switch (log.type) {
      case 1:
        message = String.format("%s %s", context.getString(StringResources.warning_type_normal), input.name);
        break;
      case 2:
        message = String.format("%s %s %s %s", context.getString(StringResources.warning_type_deactivation), input.name,
                context.getString(StringResources.by), log.details);
        break;
      case 3:
        if (channel != null) {
          message = String.format("%s %s", context.getString(StringResources.warning_type_area_not_armed), channel.name);
        } else {
          message = String.format("%s ?", context.getString(StringResources.warning_type_area_not_armed));
        }
        break;
      case 10:
        message = String.format("%s %s %d %s %s", context.getString(StringResources.warning_type_service), context.getString(StringResources.level),
                Integer.valueOf(log.count), context.getString(StringResources.by), log.details);
        break;
    }
    return message;
  }

  @Override
  public int compareTo(Object item) {
    EventLogEntry other = (EventLogEntry) item;
    return compareByTime(other);
  }

  /**
   * Reverses natural order: with this.time 100 and other.time 200 it returns 1, so sorting puts
   * the later entry first.
   */
  public int compareByTime(EventLogEntry other) {
    if (other.time > this.time) {
      return 1;
    } else if (other.time < this.time) {
      return -1;
    }
    return 0;
  }

  /**
   * Channel, input and status must not be null here; their fields are read without checks.
   */
  public boolean fromEvent(Record log, CommandResult input, ChannelRecord channel, StatusPacket status) {
    // The record's area lands in code and its code in zone, crossed as written.
    code = log.area;
    zone = log.code;
    detail = log.key;
    eventType = log.textId;

    partition = -1;
    kind = -1;
    time = log.stamp;
    source = log.timeText;
    user = status.text;

    note = "";
    area = channel.name;

    // Example: input.code 5, number " 12 " and name "Door" give "5 12 Door".
    text = String.valueOf(input.code) + " " + input.number.trim() + " " + input.name;

    return true;
  }

  public boolean fromLog(LogPacket log, CommandResult input, ChannelRecord channel, Context context) {
    code = -1;
    zone = -1;
    detail = "";
    eventType = -1;

    partition = log.number;
    kind = log.type;
    time = log.timestamp;
    source = log.timeText;
    user = "";

    note = buildMessage(log, input, channel, context);
    area = "";
    text = "";

    return true;
  }


}
