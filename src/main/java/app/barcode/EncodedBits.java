/*
 * Pairs a boolean array with a size; the constructor keeps the array reference itself, without
 * copying.
 */
package app.barcode;

final class EncodedBits {

    final boolean[] bits;
    final int size;

    EncodedBits(boolean[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

}
