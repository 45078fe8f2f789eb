/*
 * Declares three no-argument callbacks: load, clear and refresh.
 */
package app.login;

public interface ServiceCallbacks {
    void load();
    void clear();
    void refresh();
}
