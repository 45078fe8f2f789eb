package app.settings;

/**
 * Type 2 marks a payload with no data; the other fields are only read for other types.
 */
public class AreaState {
    public int state;

    public int type;

    public long timestamp;

    public int slot;

    public boolean parse(char[] payload) {
        type = payload[1];

        if (type != 2) {
            // Slot is read from two big-endian chars starting at index 2.
            slot = (int) ByteConverter.readBigEndianLong(payload, 2, 2);
            state = payload[4];
            timestamp = ByteConverter.readBigEndianLong(payload, 5, 2);
        }

        return type != 2;
    }
}
