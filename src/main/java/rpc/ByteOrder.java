package rpc;

/**
 * Wire value of the header's first byte; 0 marks an unset order.
 */
public enum ByteOrder {
    Undefined(0),
    LittleEndian(1),
    BigEndian(2),
    ;

    ByteOrder(int value) {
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
