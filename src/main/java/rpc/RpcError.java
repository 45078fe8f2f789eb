/*
 * Code and message that JsonRpcMessage.parse reads from an error object.
 */
package rpc;

public class RpcError {

    public RpcError(int code, String message) {
        this.code = code;
        this.message = message;
    }
    public int code;
    public String message;
}
