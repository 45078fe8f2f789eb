/*
 * Shuts a connection down on its own thread. It first waits up to three seconds for the
 * connection's closed flag, polling every 10 ms; the wait is skipped if the flag is already set
 * and ends early on requestStop. It then asks the receive and send threads to close and closes the
 * socket. It drops the pending request state, zeroes the frame buffer and the shared read buffer,
 * and finally shuts the communication service down.
 */
package com.mirazo.shared.Communication;

import android.os.Looper;

import app.login.AppSession;
import rpc.Logger;

import java.util.Arrays;

class CloseThread extends Thread {

    final ConnectionManager connection;
    boolean stopRequested = false;

    public void requestStop()
    {
        stopRequested = true;
    }

    CloseThread(ConnectionManager connection) {
        this.connection = connection;
    }

    public void run() {
        // Gives this thread a Looper, so code it calls that needs one can run here.
        Looper.prepare();
        try {
            int timeOut = 0;
            if (!connection.closed) {
                timeOut = 3000; // 3 sec timeout to get logout response from server
                Logger.info("CloseThread:Waiting for Logout Response", "");
            }

            if (stopRequested) {
                Logger.info("CloseThread:Stopped", "");
            }

            int time = 0;
            // The wait is at most 300 polls of 10 ms; an interrupt only prints its trace, and the
            // wait goes on.
            while ((time < timeOut) && (!stopRequested) && (!connection.closed)) {
                try {
                    Thread.sleep(10L);
                    time += 10;
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The threads are only flagged to stop and are not joined, so they can still be running
        // when the socket is closed below.
        if (connection.receiveThread != null) {
            connection.receiveThread.requestClose();
            connection.receiveThread = null;
        }
        if (connection.sendThread != null) {
            connection.sendThread.requestClose();
            connection.sendThread = null;
        }
        if (connection.socket != null) {
            Logger.info("Closing socket", "");
            connection.socket.close();
            connection.socket = null;
        }
        connection.pendingRequest = null;
        connection.pendingCallback = null;
        connection.pendingData = null;
        Arrays.fill(connection.frameBuffer, '\000');
        // readBuffer is static, so zeroing it clears the input area shared by every
        // ConnectionManager.
        Arrays.fill(ConnectionManager.readBuffer, '\000');
        stopRequested = true;

        AppSession.getInstance().getCommService().shutdownCommunication();
    }
}
