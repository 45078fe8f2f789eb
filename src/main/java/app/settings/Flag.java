/*
 * Reads a type from the payload's second char and, unless the type is 2, a two-char big-endian
 * value.
 */
package app.settings;

public class Flag {
    public int value;

    public int type;
    public boolean parse(char[] payload) {
        type = payload[1];
        if(type != 2) {
            value = (int)ByteConverter.readBigEndianLong(payload, 2, 2);
        }

        return type != 2;
    }
}
