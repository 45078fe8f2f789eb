/*
 * Parses one status message from a char array whose entries hold byte values: index 1 is the type,
 * followed by a two-char big-endian area id, a flag and text that holds space-separated integers.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

public class StatusMessage {
    public List values = new ArrayList();
    public int inputCount, msgType, flag, areaId, activeInputCount, timeout;
    public String payloadText;

    public StatusMessage() {

    }

    /**
     * Type 2 returns false and leaves every field as it was. Other types return true; with 0xFF at
     * index 2, the area id is read from chars 3–4, the flag from char 5, three two-char counts
     * from chars 6–11, and the text from index 12.
     */
    public boolean parseMessage(char[] content) {
        boolean rc = true;

        msgType = content[1];

        if (msgType != 2) {
            // The 0xFF marker at index 2 selects the extended layout with the input counts and
            // timeout fields.
            if (content[2] == '\377') {
                areaId = (int)ByteConverter.readBigEndianLong(content, 3, 2);
                flag = content[5];

                inputCount = (int)ByteConverter.readBigEndianLong(content, 6, 2);
                activeInputCount = (int)ByteConverter.readBigEndianLong(content, 8, 2);
                timeout = (int)ByteConverter.readBigEndianLong(content, 10, 2);
                payloadText = ByteConverter.charRangeToString(content, 12, content.length - 12);
            }
            else {
                areaId = (int)ByteConverter.readBigEndianLong(content, 2, 2);
                flag = content[4];
                payloadText = ByteConverter.charRangeToString(content, 5, content.length - 5);
            }

            String[] tokens = payloadText.split(Character.toString(' '));

            values.clear();

            // Each token is trimmed and parsed, so a non-numeric token throws
            // NumberFormatException partway through filling values.
            for (int i = 0; i < tokens.length; i++) {
                values.add(Integer.valueOf(tokens[i].trim()));
            }
        }

        if (msgType == 2) {
            rc = false;
        }

        return rc;
    }
}
