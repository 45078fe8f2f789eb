/*
 * Drains the connection's outgoing queue on its own thread. Each pass takes the first queued
 * CommMessage under the queue's lock, writes its first length bytes to the socket's output stream
 * and removes it, then sleeps 10 ms. A write error sets the main controller's remoteEnabled flag,
 * which ends this loop and the receive loop. On exit the queue is cleared.
 */
package com.mirazo.shared.Communication;

import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import app.login.AppSession;
import rpc.Logger;

class SendThread extends Thread {


    private long bytesSent;

    final ConnectionManager owner;
    String errorMessage = "";

    /**
     * Volatile, so a request made from another thread is seen on the next pass.
     */
    private volatile boolean closeRequested = false;

    public void requestClose()
    {
        closeRequested = true;
    }

    /**
     * Message taken in the latest pass; it stays referenced after being written or dropped.
     */
    CommMessage currentMessage;

    SendThread(ConnectionManager connection)
    {
        this.bytesSent = 0L;

        this.owner = connection;
    }

    public void run() {

        Looper.prepare();

        try
        {
            while ((!this.closeRequested) && (!AppSession.getInstance().getMainController().remoteEnabled))
            {
                // The write happens while the queue's monitor is held, so any code synchronizing
                // on the same queue waits until it finishes.
                synchronized (this.owner.outgoing)
                {
                    // one queued message per pass
                    Iterator<CommMessage> iterator = this.owner.outgoing.iterator();
                    if (iterator.hasNext())
                    {
                        currentMessage = iterator.next();
                        // Without a connected socket and stream, nothing is written, but the
                        // message is still removed below and is never sent.
                        if ((this.owner.socket != null) && (this.owner.socket.isConnected()) && (this.owner.socket.outputStream != null))
                        {
                            try
                            {
                                Logger.info("IPClient SendThread CMD:", String.valueOf(currentMessage.commandId));

                                OutputStream out = this.owner.socket.outputStream;
                                out.write(currentMessage.buffer, 0, currentMessage.length);
                                this.bytesSent += currentMessage.length;
                            }
                            catch (IOException ex)
                            {
                                this.errorMessage = ex.getMessage();
                                Logger.info("IPClient:", "Exception " + this.errorMessage);

                                if (!AppSession.getInstance().getMainController().remoteEnabled)
                                    AppSession.getInstance().getMainController().remoteEnabled = true;
                            }
                            catch (RuntimeException ex)
                            {
                                this.errorMessage = ex.getMessage();
                                Logger.info("IPClient:", "Exception " + this.errorMessage);

                                if (!AppSession.getInstance().getMainController().remoteEnabled)
                                    AppSession.getInstance().getMainController().remoteEnabled = true;
                            }
                        }
                        // Removal also follows a failed write, so a message is tried only once.
                        iterator.remove();
                    }
                }
                try {
                    // Sleeping outside the lock lets other threads queue messages between passes;
                    // with one message per pass, at most about 100 are sent per second.
                    Thread.sleep(10L);
                }
                catch (InterruptedException ex)
                {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        synchronized (this.owner.outgoing)
        {
            // Messages still queued when the loop ends are discarded.
            this.owner.outgoing.clear();
        }
        Logger.info("IPClient:", "SendThread End");
    }
}
