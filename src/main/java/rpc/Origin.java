package rpc;

/**
 * Which side started an RPC exchange; BinaryMessage.setRpc only stores it.
 */
public enum Origin {
    Undefined(0),
    Mobile(1),
    Server(2),
    ;

    private int value;

    private Origin(int value) {
        this.value = value;
    }
}
