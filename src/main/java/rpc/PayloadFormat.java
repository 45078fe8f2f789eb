/*
 * Format byte at header offset 75: ByteArray means raw bytes and JSON means a text payload. An
 * unknown number decodes as Undefined, for which encode writes only the header.
 */
package rpc;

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

    /**
     * Any unknown number maps to Undefined.
     */
    public static PayloadFormat fromValue(int value) {
        for(PayloadFormat format : values()) {
            if(value == format.value) {
                return format;
            }
        }
        return Undefined;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;
    }
