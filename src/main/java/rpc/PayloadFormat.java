package rpc;

/**
 * Wire value of the header's last byte, selecting how the payload is read.
 */
public enum PayloadFormat {
    Undefined(0),
    ByteArray(1),
    JSON(2),
    ;

    PayloadFormat(int value) {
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
