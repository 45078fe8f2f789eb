/*
 * Packet kinds with numeric values; unlike the other wire enums, this one has no fromValue lookup.
 */
package rpc;

public enum PacketType {
    Undefined(0),
    Ping(1),
    RawData(2),
    TextData(3),
    ;

    PacketType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;
}
