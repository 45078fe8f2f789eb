/*
 * Offers one static method that does nothing and returns at once.
 */
package app.login;

public abstract class NoOpHelper
{

    public static void doNothing() {
        return;
    }
}
