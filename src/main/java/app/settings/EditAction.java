/*
 * Edit actions numbered 0 to 5; toString returns that number as text, such as "3" for
 * SAVE_EXISTING, rather than the constant name.
 */
package app.settings;

public enum EditAction {
    NEW                 (0),
    EDIT_EXISTING       (1),
    SAVE_NEW            (2),
    SAVE_EXISTING       (3),
    DELETE              (4),
    CANCEL              (5);


    private final int value;
    private EditAction(int value) {
        this.value = value;
    }


    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
