/*
 * Checked exception the Base32 decoder throws for characters outside its alphabet.
 */
package app.settings;

public class Base32Exception extends Exception {
    public Base32Exception(String msg) {
        super(msg);
    }
}
