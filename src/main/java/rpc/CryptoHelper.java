package rpc;

/**
 * Security helper the main controller creates and initialises at start. The client sends no
 * encrypted data, so init only marks it ready.
 */
public class CryptoHelper {
    private boolean ready;

    public void init() {
        ready = true;
    }
}
