/*
 * Marker for the first header byte: encode writes LittleEndian, decode accepts values up to
 * BigEndian, and fromValue maps an unknown number to Undefined.
 */
package rpc;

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

    /**
     * Any unknown number maps to Undefined.
     */
    public static ByteOrder fromValue(int value) {
        for(ByteOrder order : values()) {
            if(value == order.value) {
                return order;
            }
        }
        return Undefined;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;
}
