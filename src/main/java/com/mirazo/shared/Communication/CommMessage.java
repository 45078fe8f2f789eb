/*
 * Holds one outgoing frame; SendThread writes only the first length bytes of buffer.
 */
package com.mirazo.shared.Communication;

public class CommMessage {
    public boolean sendAck;
    public int commandId;
    public int length;
    byte[] buffer;

    public CommMessage(boolean ack, int size)
    {
        this.sendAck = ack;
        buffer = new byte[size];
    }
}
