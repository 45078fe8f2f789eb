package rpc;

import java.util.Arrays;

import app.settings.ByteConverter;

/**
 * Reads the outer frame of a remote-access (RAS) connection:
 * <packet type: 1> <frame length: 4, little-endian, header included> <client GUID: 36, dashed text> <payload>
 * The header is 41 bytes; a RawData frame carries one BinaryMessage as its payload, and the GUID
 * is not needed to read it.
 */
public class FrameReader {

    public static final int HEADER_LENGTH = 41;

    public PacketType header = PacketType.Undefined;
    private char[] payload = new char[0];

    /**
     * Returns the length of the complete frame that starts at from, or 0 while fewer bytes than
     * the frame needs lie between from and to.
     */
    public long parse(char[] buf, int from, int to) {
        if (to - from < HEADER_LENGTH) {
            return 0;
        }
        long length = ByteConverter.readLittleEndianLong(buf, from + 1, 4);
        if (length < HEADER_LENGTH || to - from < length) {
            return 0;
        }
        header = PacketType.Undefined;
        for (PacketType type : PacketType.values()) {
            if (type.getValue() == buf[from]) {
                header = type;
            }
        }
        payload = Arrays.copyOfRange(buf, from + HEADER_LENGTH, (int) (from + length));
        return length;
    }

    public BinaryMessage readMessage() {
        BinaryMessage msg = new BinaryMessage();
        msg.decode(payload);
        return msg;
    }
}
