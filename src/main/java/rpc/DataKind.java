/*
 * Message kind stored by setRpc; it has no getter or lookup.
 */
package rpc;

public enum DataKind {
    Undefined(0),
    Data(1),
    File(2),
    ;

    private int value;

    private DataKind(int value) {
        this.value = value;
    }
}
