/*
 * Decodes Base32 text into bytes through one shared decoder built over a 32-symbol alphabet. The
 * static decode call hands the text to that instance, which normalizes it, then shifts each
 * symbol's 5-bit value into an accumulator and emits a byte whenever eight bits are pending. A
 * character outside the alphabet raises Base32Exception, and cloning is refused.
 */
package app.settings;

import java.util.HashMap;
import java.util.Locale;

public class Base32Decoder {
    /*
        Base32 DECODING
     */
    private static final Base32Decoder STANDARD = new Base32Decoder("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567");
    private HashMap indexMap;
    private int mask;
    private int bitsPerChar;
    private char[] symbols;
    private String alphabet;
    protected Base32Decoder(String alphabet) {
        this.alphabet = alphabet;
        this.symbols = alphabet.toCharArray();
        this.mask = symbols.length - 1;
        // For a 32-symbol alphabet the mask is 31 and each symbol carries 5 bits; both values
        // assume a power-of-two alphabet length.
        this.bitsPerChar = Integer.numberOfTrailingZeros(symbols.length);

        indexMap = new HashMap();
        for(int i = 0; i < symbols.length; ++i) {
            indexMap.put(symbols[i], i);
        }
    }

    // static method for static access
    public static byte[] decode(String code) throws Base32Exception {
        return Base32Decoder.instance().decodeString(code);
    }


    static Base32Decoder instance() {
        return STANDARD;
    }

    protected byte[] decodeString(String code) throws Base32Exception {
        // Dashes, spaces and trailing '=' padding are dropped, and letters are uppercased in a
        // fixed locale so lookups match the uppercase alphabet.
        code = code.trim().replaceAll("-", "").replaceAll(" ", "").replaceFirst("[=]*$", "").toUpperCase(Locale.US);

        int available = code.length();
        if(available == 0)
            return new byte[0];

        // Output size rounds down: 8 symbols give 40 bits and 5 bytes, while 7 symbols give 35
        // bits and 4 bytes and the 3 leftover bits are dropped.
        int codeLen = code.length() * bitsPerChar / 8;
        byte[] buffer = new byte[codeLen];

        char[] characters = code.toCharArray();
        int bitsWaiting = 0;
        int numBits = 0;
        int nextByteIdx = 0;

        for(char next : characters) {
            if(indexMap.containsKey(next) == false)
                throw new Base32Exception("Illegal character: " + next);

            int index = ((Integer)indexMap.get(next)).intValue() & mask;
            numBits += bitsPerChar;
            // Only the low numBits bits are ever read, so bits shifted off the top of the int do
            // no harm; e.g. 'M' (12) then 'E' (4) give 388, and 388 >> 2 yields byte 97.
            int bits = (bitsWaiting << bitsPerChar) | index;
            bitsWaiting = bits;

            if(numBits >= 8) {
                buffer[nextByteIdx] = (byte)(bits >> (numBits - 8));
                numBits -= 8;
                nextByteIdx++;
            }
        }

        return buffer;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
