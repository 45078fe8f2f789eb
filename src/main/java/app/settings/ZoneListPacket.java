/*
 * Parses a zone list reply into ConfigRecord objects keyed by channel number string, plus three
 * flags telling whether any record is grouped, numbered or named. Each line of the text after
 * offset 5 is split on character code 3, and lines with 15 or fewer fields or a non-numeric fourth
 * field are skipped. A parse with a status other than 2 first clears earlier records and flags.
 * The method returns true only for status 0, so another non-2 status still fills the map but
 * reports false.
 */
package app.settings;

import java.util.Map;
import java.util.TreeMap;

public class ZoneListPacket {

  public int status;
  /**
   * Keys are channel strings; their order and equality come from the StringOrder comparator.
   */
  public Map records = new TreeMap<>(new StringOrder(this));
  public boolean hasGroup = false;
  public boolean hasNumbered = false;
  public boolean hasNamed = false;

  private AppSettings settings;

  public ZoneListPacket(AppSettings settings) {
    this.settings = settings;
  }

  public boolean parse(char[] reply) {

    status = ((int) reply[1]);
    if (status != 2) {
      records.clear();
      hasGroup = false;
      hasNumbered = false;
      hasNamed = false;
      String wholeText = ByteConverter.charRangeToString(reply, 5, reply.length - 5);
      String[] fieldAll = wholeText.split(Character.toString('\n'));
      for (String group : fieldAll) { // split input by EOL character

        ConfigRecord rec = new ConfigRecord();

        String[] field = group.split(Character.toString((char) 3));

        if (field.length <= 15) { // don't try to parse incomplete lines

        } else {

          boolean nullRec = false;

          try { // skip lines whose fourth field is not a number
            int n = Integer.valueOf(field[3]);
          } catch (NumberFormatException nx) {
            nullRec = true;
          }

          if (nullRec == false) { // process only when no error

            rec.channel = Integer.valueOf(field[0]);
            rec.nameField = field[1];

            String g = field[2];
            int n = g.indexOf("("); // find position of "("
            if (n >= 0) {
              // "3(Hall)" gives location "3" and subject "Hall)", since the closing parenthesis
              // stays in the subject.
              rec.subjectField = g.substring(n + 1, g.length());
              rec.locationField = g.substring(0, n);
            } else {
              rec.subjectField = "";
              rec.locationField = g;
            }

            rec.priority = Integer.valueOf(field[3]);

            rec.retries = Integer.valueOf(field[4]);
            // retries is 1-based into settings.languages: 2 picks the second entry, while 0 or a
            // value past the list leaves bodyField at its ConfigRecord default.
            if ((rec.retries > 0) && (rec.retries <= settings.languages.size())) {
              rec.bodyField = (String) settings.languages.get(rec.retries - 1);
            }

            rec.startMillis = Integer.valueOf(field[5]);
            rec.endMillis = Integer.valueOf(field[6]);
            rec.title = field[7];

            rec.noteField = field[8];
            rec.primaryFlag = Integer.valueOf(field[9]) > 0;
            rec.secondaryFlag = Integer.valueOf(field[10]) > 0;

            rec.typeField = field[11];
            rec.count = Integer.valueOf(field[12]);
            rec.tagField = field[13];
            rec.urlField = field[14];

            if (field.length > 16) {
              rec.colorField = field[15];
              rec.ownerField = field[16];
            }

            if (((rec.locationField.length() > 0) && (rec.locationField.contentEquals("0") == false)) || (rec.subjectField.length() > 0)) {
              // Runs only when location or subject is set and the owner has at most one char;
              // location "0" is blanked first, so location "" and subject "Hall" give
              // ")/Hall/0/0/E".
              if (rec.ownerField.length() <= 1) { // build a default owner value from location and subject
                if (rec.locationField.contentEquals("0")) {
                  rec.locationField = "";
                }
                rec.ownerField = String.format(")%s/%s/%d/%d/%sE", rec.locationField, rec.subjectField, 0, 0, "");
              }
            }

            if (field.length >= 19) {
              rec.startField = field[17];
              // Lines are split only on '\n', so a CRLF line can leave '\r' in the text, here
              // stripped from field 18.
              rec.endField = field[18].replace("\r", "");
            }

            if (field.length >= 20) {
              if (field[19].length() > 0) {
                // Only the first char of field 19 is read; an empty field 19 leaves locked at its
                // ConfigRecord default.
                rec.locked = Integer.valueOf(field[19].substring(0, 1)) > 0; // locked 0 off, 1 on
              }
            }

            // categorize zone's attributes
            if (rec.secondaryFlag == true) {
              hasGroup = true;
            }
            if ((rec.locationField.length() > 0) && (rec.locationField.matches("0") == false)) {
              hasNumbered = true;
            }
            if (rec.subjectField.length() > 0) {
              hasNamed = true;
            }

            // Start 0 with end 1 or 2 marks the record all-day and zeroes endMillis, so those end
            // values never survive in the stored record.
            rec.allDayFlag = (rec.startMillis == 0)
                    && ((rec.endMillis == 1) || (rec.endMillis == 2));
            if (rec.allDayFlag == true) {
              rec.endMillis = 0; // reset
            }

            records.put(String.valueOf(rec.channel), rec);
          }
        }
      }
    }
    return (status == 0) ? true : false;
  }


}
