/*
 * Table from CharMode ordinal to case number 1 to 5, filled at class initialisation; BINARY is
 * never assigned and stays at the int default 0.
 */
package app.barcode;

/**
 * Switch case index for each {@link CharMode}; BINARY has none.
 */
abstract class CharModeSwitchMap {

    static final int[] CHAR_MODE = new int[CharMode.values().length];

    static
    {
        // Each store has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0 and the rest still get filled.
        try {
            CHAR_MODE[CharMode.UPPER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CHAR_MODE[CharMode.LOWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CHAR_MODE[CharMode.MIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // The case number is not ordinal plus one: DIGIT, ordinal 3, maps to 5.
            CHAR_MODE[CharMode.PUNCT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CHAR_MODE[CharMode.DIGIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
