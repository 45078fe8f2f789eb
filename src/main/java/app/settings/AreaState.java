package app.settings;

/**
 * Type 2 marks a payload with no data; the other fields are only read for other types.
 */
public class AreaState {
    public int flags;

    public int type;

    public long timestamp;

    public int count;

    public boolean parse(char[] payload) {
        type = payload[1];

        if (type != 2) {
            // Count is read from two big-endian chars starting at index 2.
            count = (int) ByteConverter.readBigEndianLong(payload, 2, 2);
            flags = payload[4];
            timestamp = ByteConverter.readBigEndianLong(payload, 5, 2);
        }

        return type != 2;
    }
}
