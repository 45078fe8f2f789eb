package app.barcode;

/**
 * <p>
 * Character modes that code chars can be encoded with.
 * </p>
 */
enum CharMode {
    /**
     * Case numbers in CharModeSwitchMap do not follow this order: PUNCT is 4, DIGIT 5.
     */
    UPPER,
    LOWER,
    MIXED,
    DIGIT,
    PUNCT,
    BINARY
}
