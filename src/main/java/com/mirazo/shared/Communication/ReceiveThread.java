/*
 * Reads the socket on its own thread, appends the bytes to the owner's read buffer and cuts
 * complete frames out of it. In RAS mode a FrameReader parses binary messages, and the thread
 * itself reacts to RPC errors, ping, client ID, login, logout and device-state replies. Otherwise
 * it finds STX-marked frames by the V1, V2 or V3 rules, detects the protocol from the first frame,
 * passes payloads to handleData and compacts the buffer. Any read failure sets remoteEnabled,
 * which ends this loop and the send loop.
 */
package com.mirazo.shared.Communication;

import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import app.login.AppSession;
import app.login.StringResources;

import org.json.JSONException;

import rpc.BinaryMessage;
import rpc.CommandCode;
import rpc.ComponentType;
import rpc.ErrorCode;
import rpc.FrameReader;
import rpc.Logger;
import rpc.PacketType;

import app.settings.ByteConverter;

/**
 * Buffer positions are volatile fields, because setPaused and requestClose change them from other
 * threads while run uses them.
 */
class ReceiveThread extends Thread {

    /**
     * Result of the last read: the chars appended, or 0 or -1 when nothing came. It is reset to 0
     * on overflow and on unpause, and each parsing pass adds it to writePos.
     */
    private volatile int readCount;
    /**
     * Message of the last exception caught in the read loop.
     */
    String errorMessage;
    /**
     * Index in readBuffer where unparsed data begins; a new read is made only while writePos is
     * not behind it.
     */
    private volatile int frameStart;
    /**
     * Index one past the last valid char in readBuffer; new data is copied here.
     */
    private volatile int writePos;
    /**
     * Index of the STX (value 2) of the frame being examined, or -1 when none was found.
     */
    private volatile int stxPos;
    /**
     * End index of that frame: -1 while incomplete and 0 for a rejected V3 frame. The handling
     * loop only takes frames whose end is above 0.
     */
    private volatile int etxPos;
    /**
     * lastEtxPos and lastStxPos bound the last frame handled in the current pass, or are -1; they
     * decide whether the buffer is compacted.
     */
    private volatile int lastEtxPos;
    private volatile int lastStxPos;
    private volatile boolean paused;
    private volatile boolean closeRequested;
    /**
     * Set after a read error or an undetectable protocol. From then on no reads are made and,
     * outside RAS mode, nothing is parsed; setPaused does not clear it.
     */
    private volatile boolean readFailed;
    /**
     * Length field of the current V2 or V3 frame, read from the four chars after STX.
     */
    private volatile int payloadLength;
    /**
     * Sum of all read results, logged when the thread ends.
     */
    private long totalBytesRead;


    final ConnectionManager owner;
    /**
     * Result of FrameReader.parse in RAS mode; below HEADER_LENGTH nothing is consumed.
     */
    private long frameLength;

    /**
     * Starts with an empty buffer window and no handled frame, so the last-frame markers are -1.
     */
    ReceiveThread(ConnectionManager connection)
    {
        this.errorMessage = "";
        this.frameStart = 0;
        this.writePos = 0;
        this.stxPos = 0;
        this.etxPos = 0;
        this.lastEtxPos = -1;
        this.lastStxPos = -1;
        this.paused = false;
        this.closeRequested = false;
        this.readFailed = false;
        this.payloadLength = 0;
        this.totalBytesRead = 0L;
        this.frameLength = 0L;
        this.owner = connection;
    }

    /**
     * Also pauses, so no further data is parsed. The loop sees the flag on its next check, which
     * comes only after a blocked read returns.
     */
    public void requestClose() {
        Logger.info("IPClient Request Close", "");
        this.paused = true;
        this.closeRequested = true;
    }

    /**
     * Unpausing starts over with an empty buffer window, so a frame split across the pause is not
     * completed by later bytes; pausing only sets the flag.
     */
    public void setPaused(boolean value) {
        if (!value) {
            this.readCount = 0;
            this.frameStart = 0;
            this.writePos = 0;
            this.stxPos = 0;
            this.etxPos = 0;
            this.lastEtxPos = -1;
            this.lastStxPos = -1;

            // input that arrived while paused is stale: it is drained, not waited for
            try {
                // ready() reports whether a read would not block, so the drain stops once the
                // buffered input is used up. A missing socket or reader gives a
                // NullPointerException, which is ignored like an I/O error.
                while (this.owner.socket.reader.ready()) {
                    this.owner.socket.reader.read();
                }
            }
            catch (IOException | NullPointerException ex) {}
        }
        this.paused = value;
    }

    /**
     * The loop runs until close is requested or remoteEnabled is set; while paused it only
     * rechecks these flags.
     */
    public void run() {
        // Gives this thread a Looper, so the Toast shown for RPC errors below can be created on
        // it.
        Looper.prepare();

        // Raw bytes of one read, at most 8192 per call; they are converted to chars before being
        // appended at writePos.
        byte[] buffer = new byte[8192];
        while ((!this.closeRequested) && (!AppSession.getInstance().getMainController().remoteEnabled)) {
            if (!this.paused) {
                if ((this.writePos >= this.frameStart) && (!this.readFailed)) {
                    try {
                        InputStream input = this.owner.socket.inputStream;
                        if (input != null)
                        {
                            // Blocks until data arrives, the stream ends (-1) or an error occurs.
                            int count = input.read(buffer);
                            // A read larger than the room left after writePos is an error. For
                            // example, with a buffer of 16384 and writePos 16000 there are 384
                            // places left, so a 500-byte read sets readFailed and nothing is
                            // appended.
                            if (count > this.owner.readBuffer.length - this.writePos) {
                                this.readCount = 0;
                                throw new IOException("Receive buffer full");
                            }
                            this.readCount = count;
                            this.totalBytesRead = (this.totalBytesRead + this.readCount);

                            if (this.readCount > 0) {
                                // readBuffer holds chars, one per received byte, and the length
                                // headers below are rebuilt from these chars.
                                System.arraycopy(ByteConverter.bytesToChars(buffer), 0, this.owner.readBuffer, this.writePos, this.readCount);
                            }
                            else
                            {
                                // A read of 0 or -1 counts as a lost link only when the socket
                                // reports it is no longer connected. In RAS mode polling stops
                                // first and the code-2000 message carries the termination text;
                                // otherwise code 1001 is sent. Communication is then closed.
                                if (!this.owner.socket.isConnected())
                                {
                                    if (!AppSession.getInstance().getMainController().remoteEnabled)
                                        AppSession.getInstance().getMainController().remoteEnabled = true;

                                    Message msg = new Message();
                                    if (this.owner.rasMode)
                                    {
                                        AppSession.getInstance().getCommService().stopPolling();
                                        msg.arg1 = 2000;
                                        msg.obj = AppSession.getInstance().getContext().getString(StringResources.ras_error_connection_terminated);
                                    }
                                    else
                                        msg.arg1 = 1001;
                                    AppSession.getInstance().getCommService().dispatchMessage(msg);
                                    AppSession.getInstance().getCommService().closeCommunication(false);
                                }
                            }
                        }
                    }
                    catch (IOException ex)
                    {
                        // readFailed stops further reads, and setting remoteEnabled ends this loop
                        // and the send thread's loop.
                        this.readFailed = true;
                        this.errorMessage = ex.getMessage();

                        if (!AppSession.getInstance().getMainController().remoteEnabled)
                            AppSession.getInstance().getMainController().remoteEnabled = true;
                    }
                    catch (RuntimeException ex)
                    {
                        this.readFailed = true;
                        this.errorMessage = ex.getMessage();

                        Logger.info("IPClient:", "Exception " + errorMessage);

                        if (!AppSession.getInstance().getMainController().remoteEnabled)
                            AppSession.getInstance().getMainController().remoteEnabled = true;
                    }
                }

                // In RAS mode the new chars are parsed as at most one binary frame per pass;
                // anything after that frame stays buffered for the next pass.
                if ((this.owner.rasMode) && (this.readCount > 0))
                {
                    this.writePos += this.readCount;

                    FrameReader reader = new FrameReader();

                    Logger.info("RASCOM READ NEWBYTES WRITEPOS READPOS:", String.valueOf(this.writePos) + " " + String.valueOf(this.readCount) + " " + String.valueOf(this.frameStart));

                    // parse looks at readBuffer from frameStart to writePos. A result below
                    // HEADER_LENGTH consumes nothing, so the partial data waits for more chars.
                    this.frameLength = reader.parse(this.owner.readBuffer, this.frameStart, this.writePos);

                    if (this.frameLength >= FrameReader.HEADER_LENGTH) {
                        // Consuming the frame moves frameStart past it, tells the owner the
                        // consumed range and rebases writePos. For example, writePos 100 and
                        // frameLength 60 give frameStart 60, then writePos 40 and frameStart 0.
                        this.frameStart = ((int)(this.frameStart + this.frameLength));
                        this.owner.onFrameConsumed(this.frameStart, this.writePos);
                        this.writePos -= this.frameStart;
                        this.frameStart = 0;

                        // Only raw-data packets are read as a BinaryMessage; other packet types
                        // are consumed and only logged.
                        if (reader.header.getValue() == PacketType.RawData.getValue()) {
                            BinaryMessage msg = reader.readMessage();

                            // Any RPC error code below ErrorCode.Undefined counts as an error
                            // reply.
                            if ((msg.rpc != null) && (msg.rpc.error != null) && (msg.rpc.error.code < ErrorCode.Undefined.getValue()))
                            {
                                Logger.error("RASCOM GET RPC ERROR:", ErrorCode.fromValue(msg.rpc.error.code).name());

                                // Unmapped codes give 0 in ErrorCodeSwitchMap and match no case.
                                // Case 1 reports a failed login and case 2 logs out locally; both
                                // first stop the life-sign timer and polling.
                                switch (ErrorCodeSwitchMap.ERROR_CODE[ErrorCode.fromValue(msg.rpc.error.code).ordinal()])
                                {
                                    case 1:
                                        AppSession.getInstance().getCommService().stopLifeSignTimer();
                                        AppSession.getInstance().getCommService().stopPolling();
                                        AppSession.getInstance().getCommService().notifyLoginFailed();
                                        break;
                                    case 2:
                                        AppSession.getInstance().getCommService().stopLifeSignTimer();
                                        AppSession.getInstance().getCommService().stopPolling();
                                        AppSession.getInstance().getMainController().activity.logoutLocally();
                                        break;
                                }

                                // For every error code, mapped or not, a short toast shows the CPU
                                // name in the not-available text.
                                String cpuName = AppSession.getInstance().getCommunicationHelper().getCpuName();
                                String msgCPU = AppSession.getInstance().getContext().getString(StringResources.ras_cpu_notavailable);


                                Toast.makeText(AppSession.getInstance().getContext(), String.format(msgCPU, new Object[] { cpuName }), Toast.LENGTH_SHORT).show();
                            } else if (msg.commandCode.getValue() == CommandCode.QueryNetworkPingReply.getValue()) {
                                Logger.error("RASCOM PING REPLY", "");
                                // The owner receives the whole ping reply message.
                                this.owner.onPingReply(msg);
                            } else if ((msg.targetType.getValue() & ComponentType.NoxMobile.getValue()) == ComponentType.NoxMobile.getValue() ||
                                    (msg.targetType.getValue() & ComponentType.RasProxyPc.getValue()) == ComponentType.RasProxyPc.getValue())
                            {
                                // Replies whose target type has either of the two client component
                                // bits set are handled by command code. The client GUID arrives as
                                // text; it is kept as a string, as the chars parsed from its
                                // dashed hex and as a hex string before the owner is notified.
                                if (msg.commandCode.getValue() == CommandCode.QueryGetClientID.getValue())
                                {
                                    this.owner.session.clientGuid = ByteConverter.charsToString(msg.data);
                                    Logger.error("RASCOM DID GET CLIENT GUID:", this.owner.session.clientGuid);
                                    this.owner.session.clientGuidChars = ByteConverter.parseDashedHex(this.owner.session.clientGuid);
                                    this.owner.session.clientIdHex = ByteConverter.charsToHex(this.owner.session.clientGuidChars);
                                    Logger.error("RASCOM DID GET CLIENT ID:", this.owner.session.clientIdHex);

                                    this.owner.onClientIdReceived();
                                } else if (msg.commandCode.getValue() == CommandCode.CmdAuthenticationMobileSQLUser.getValue())
                                {
                                    // A login succeeds when the reply has no errorJson. The
                                    // session texts and access key are then stored, loggedIn is
                                    // set, and the life-sign timer and polling start. A missing
                                    // key only prints the JSON error, and the login still counts
                                    // as done.
                                    if (msg.rpc.errorJson != null) {
                                        Logger.error("RASCOM LOGIN RESPONSE", "ERROR");
                                    } else {
                                        Logger.info("RASCOM LOGIN RESPONSE", "");
                                        this.owner.session.firstText = msg.firstText;
                                        this.owner.session.secondaryText = msg.secondaryText;
                                        this.owner.session.detailText = msg.detailText;
                                        try {
                                            this.owner.session.mobileAccessKey = msg.rpc.resultJson.getString("mobileAccessKey");
                                        }
                                        catch (JSONException ex)
                                        {
                                            ex.printStackTrace();
                                        }

                                        this.owner.loggedIn = true;
                                        this.owner.notifyLoggedIn();

                                        AppSession.getInstance().getCommService().startLifeSignTimer();
                                        AppSession.getInstance().getCommService().startPolling();
                                    }
                                }
                                else if (msg.commandCode.getValue() == CommandCode.QueryMobileData.getValue()) {
                                    Logger.info("RASCOM CPU Response", "");
                                    // The message's whole data array is passed on as payload.
                                    this.owner.handleData(msg.data, 0, msg.data.length);
                                }
                                else if (msg.commandCode.getValue() == CommandCode.QueryDeviceState.getValue()) {
                                    Logger.info("RASCOM CmdQryValue", "QueryDeviceState");
                                    // A device-state reply ends the session: communication is
                                    // closed before the timers stop, and a code-2000 message
                                    // carries the CPU-offline text.
                                    AppSession.getInstance().getCommService().closeCommunication(false);
                                    AppSession.getInstance().getCommService().stopLifeSignTimer();
                                    AppSession.getInstance().getCommService().stopPolling();

                                    String msgText = AppSession.getInstance().getContext().getString(StringResources.ras_cpu_offline);
                                    Message msgReady = new Message();
                                    msgReady.arg1 = 2000;
                                    msgReady.obj = msgText;
                                    AppSession.getInstance().getCommService().dispatchMessage(msgReady);
                                }
                                else if (msg.commandCode.getValue() == CommandCode.CmdLogoutMobileSqlUser.getValue()) {
                                    Logger.info("RASCOM Logout Response", "");
                                    this.owner.session.firstText = msg.firstText;
                                    this.owner.session.secondaryText = msg.secondaryText;
                                    this.owner.session.detailText = msg.detailText;

                                    // The logged-out text is dispatched only after a successful
                                    // login; polling, life signs and the connection are stopped
                                    // either way.
                                    if (this.owner.loggedIn)
                                    {
                                        String msgText = AppSession.getInstance().getContext().getString(StringResources.ras_loggedout_server);
                                        Message msgReady = new Message();
                                        msgReady.arg1 = 2000;
                                        msgReady.obj = msgText;
                                        AppSession.getInstance().getCommService().dispatchMessage(msgReady);
                                    }

                                    AppSession.getInstance().getCommService().stopPolling();
                                    AppSession.getInstance().getCommService().stopLifeSignTimer();
                                    AppSession.getInstance().getCommService().closeCommunication(false);

                                } else if(msg.commandCode.getValue() == CommandCode.CmdValidateSecurityStamp.getValue())
                                {
                                    // The security stamp reply is only logged; an error here
                                    // changes no state.
                                    if (msg.rpc.errorJson != null) {
                                        Logger.error("RASCOM VALIDATE SECURITY STAMP RESPONSE", "ERROR");
                                    }
                                    else {
                                        Logger.info("RASCOM VALIDATE SECURITY STAMP RESPONSE", "");
                                    }
                                } else {
                                    Logger.error("RAS UNKNOWN CMD", "");
                                }
                            } else {
                                Logger.error("RAS UNKNOWN TARGET", "");
                            }
                        }
                        else {
                            Logger.error("RAS NO RAW DATA MESSAGE", "");
                        }
                    }
                    else {
                        Logger.error("RAS FRAME <41", "");
                    }
                }
                else if ((this.readCount > 0) && (!this.readFailed) && (!this.paused)) {
                    this.lastEtxPos = (this.lastStxPos = this.etxPos = -1);
                    this.writePos += this.readCount;
                    Logger.info("IPClient ReadThread WritePos:", String.valueOf(this.writePos));

                    // findMarker searches for the value 2 between frameStart and writePos; a
                    // negative result means no frame start yet and leaves etxPos at -1.
                    if ((this.stxPos = this.owner.findMarker(this.owner.readBuffer, 2, this.frameStart, this.writePos)) >= 0) {
                        if (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V2) {
                            if (this.writePos > 4 + this.stxPos)
                            {
                                // The four chars after STX form a big-endian length; for example,
                                // 0, 0, 1, 4 gives 260.
                                this.payloadLength = (this.owner.readBuffer[(this.stxPos + 1)] * 256 * 256 * 256 + this.owner.readBuffer[(this.stxPos + 2)] * 256 * 256 + this.owner.readBuffer[(this.stxPos + 3)] * 256 + this.owner.readBuffer[(this.stxPos + 4)]);
                                // A V2 frame ends at STX+4+length and must already be in the
                                // buffer. With STX at 0 and length 3 the end is 7, so writePos
                                // must be at least 8. A negative product is treated like an
                                // incomplete frame.
                                if ((this.payloadLength >= 0) && (this.writePos - this.stxPos - 4 > this.payloadLength)) {
                                    this.etxPos = 4 + this.stxPos + this.payloadLength;
                                } else {
                                    this.lastEtxPos = (this.etxPos = -1);
                                }
                            }
                            else {
                                this.lastEtxPos = (this.etxPos = -1);
                            }
                        } else if (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V3) {
                            if (this.writePos > 4 + this.stxPos) {
                                this.payloadLength = (this.owner.readBuffer[(this.stxPos + 1)] * 256 * 256 * 256 + this.owner.readBuffer[(this.stxPos + 2)] * 256 * 256 + this.owner.readBuffer[(this.stxPos + 3)] * 256 + this.owner.readBuffer[(this.stxPos + 4)]);
                                // V3 has five more header places, so the frame ends at
                                // STX+9+length and that place must hold ETX (3). With STX at 0 and
                                // length 1 the end is 10, so writePos must be at least 11.
                                if ((this.payloadLength >= 0) && (this.writePos - this.stxPos - 9 > this.payloadLength)) {
                                    this.etxPos = (9 + this.stxPos + this.payloadLength);
                                    if (this.owner.readBuffer[this.etxPos] == '\003') {
                                        // sequence is advanced here for a V3 frame whose end holds
                                        // ETX, wrapping from 255 to 1; the follow-up frame search
                                        // below does not advance it.
                                        if (this.owner.sequence == 255) {
                                            this.owner.sequence = 1;
                                        }
                                        else {
                                            this.owner.sequence += 1;
                                        }
                                        // the checksum is verified whatever the sequence number
                                        int crc = ConnectionManager.computeChecksum(this.owner.readBuffer, this.stxPos + 7, this.stxPos + 7 + this.payloadLength);

                                        int crcReceived = this.owner.readBuffer[(this.stxPos + 8 + this.payloadLength)] + 256 * this.owner.readBuffer[(this.stxPos + 7 + this.payloadLength)];
                                        // On a mismatch or a missing ETX the frame is skipped:
                                        // frameStart moves past it, and etxPos 0 keeps the loop
                                        // below from handling it.
                                        if (crcReceived != crc) {
                                            this.frameStart = this.etxPos + 1;
                                            this.etxPos = 0;
                                        }
                                    } else {
                                        this.frameStart = this.etxPos + 1;
                                        this.etxPos = 0;
                                    }
                                }
                                else {
                                    this.lastEtxPos = (this.etxPos = -1);
                                }
                            } else {
                                this.lastEtxPos = (this.etxPos = -1);
                            }
                        }
                        else if (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V1)
                        {
                            // V1 frames have no length field, so the end is the next value 3 after
                            // STX; a negative result leaves the frame waiting for more data.
                            this.etxPos = this.owner.findMarker(this.owner.readBuffer, 3, this.stxPos, this.writePos);
                        }
                    }

                    boolean cont = true;

                    // Each pass handles one complete frame and then looks for the next; the loop
                    // ends once no complete frame remains.
                    while (cont) {
                        frame:
                        if ((this.stxPos >= 0) && (this.etxPos > 0)) {
                            Logger.info("IPClient ReadThread StxPos:", String.valueOf(this.stxPos));
                            Logger.info("IPClient ReadThread  EtxPos:", String.valueOf(this.etxPos));

                            int length = this.etxPos - this.stxPos;
                            // The first complete frame sets detectedProtocol only if its span
                            // etxPos-stxPos fits the configured protocol: 10 for V3 (one payload
                            // char), at most 255 for V2 (payload up to 251), or 13 otherwise. A
                            // frame that does not fit leaves through break frame unhandled.
                            if (this.owner.detectedProtocol == ProtocolType.PROTOCOL_TYPE_UNDEFINED)
                            {
                                if (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V3)
                                {
                                    if (length != 10)
                                        break frame;
                                    this.owner.detectedProtocol = ProtocolType.PROTOCOL_TYPE_V3;
                                }
                                else if (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V2)
                                {
                                    if ((length < 3) || (length > 255))
                                        break frame;
                                    this.owner.detectedProtocol = ProtocolType.PROTOCOL_TYPE_V2;
                                }
                                else {
                                    if (length != 13)
                                        break frame;
                                    this.owner.detectedProtocol = ProtocolType.PROTOCOL_TYPE_V1;
                                }
                            }

                            if (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V3)
                            {
                                // V3 payload runs from STX+7 to where the two checksum chars
                                // begin, V2 payload from after the length field to the end, and V1
                                // payload from after STX to ETX.
                                this.owner.handleData(this.owner.readBuffer, this.stxPos + 7, this.etxPos - 2);
                            }
                            else if (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V2) {
                                this.owner.handleData(this.owner.readBuffer, this.stxPos + 5, this.etxPos);
                            }
                            else {
                                this.owner.handleData(this.owner.readBuffer, this.stxPos + 1, this.etxPos);
                            }

                            // The frame becomes the last handled one and the search resumes after
                            // its end; if nothing follows, stxPos stays -1 and the loop ends.
                            this.frameStart = this.etxPos + 1;
                            this.lastStxPos = this.stxPos;
                            this.lastEtxPos = this.etxPos;
                            this.etxPos = (this.stxPos = -1);

                            if (this.frameStart < this.writePos) {
                                this.stxPos = this.owner.findMarker(this.owner.readBuffer, 2, this.frameStart, this.writePos);
                                if ((this.stxPos >= 0) && (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V1))
                                    this.etxPos = this.owner.findMarker(this.owner.readBuffer, 3, this.stxPos, this.writePos);
                                else if ((this.stxPos >= 0) && (this.writePos > 4 + this.stxPos)) {
                                    // V2 and V3 frames end where their length field says, as for the first frame;
                                    // a V3 frame without ETX or with a wrong checksum is skipped
                                    int header = (this.owner.protocol == ProtocolType.PROTOCOL_TYPE_V3) ? 9 : 4;
                                    this.payloadLength = (this.owner.readBuffer[(this.stxPos + 1)] * 256 * 256 * 256 + this.owner.readBuffer[(this.stxPos + 2)] * 256 * 256 + this.owner.readBuffer[(this.stxPos + 3)] * 256 + this.owner.readBuffer[(this.stxPos + 4)]);
                                    if ((this.payloadLength >= 0) && (this.writePos - this.stxPos - header > this.payloadLength)) {
                                        this.etxPos = header + this.stxPos + this.payloadLength;
                                        // A rejected V3 frame sets etxPos to 0, so this pass stops
                                        // there without looking at later frames.
                                        if ((header == 9) && ((this.owner.readBuffer[this.etxPos] != '\003')
                                                || (ConnectionManager.computeChecksum(this.owner.readBuffer, this.stxPos + 7, this.stxPos + 7 + this.payloadLength)
                                                != this.owner.readBuffer[(this.stxPos + 8 + this.payloadLength)] + 256 * this.owner.readBuffer[(this.stxPos + 7 + this.payloadLength)]))) {
                                            this.frameStart = this.etxPos + 1;
                                            this.etxPos = 0;
                                        }
                                    }
                                }
                            }
                            continue;
                        }

                        // no further complete frame in the buffer
                        if (this.owner.detectedProtocol == ProtocolType.PROTOCOL_TYPE_UNDEFINED)
                        {
                            // This runs after every pass, so while no frame has yet matched the
                            // configured protocol, any read that leaves no complete frame stops
                            // reading. The connection is then marked closed and the service is
                            // told; errors from that notice are ignored.
                            this.readFailed = true;
                            this.owner.closed = true;

                            try {
                                AppSession.getInstance().getCommService().notifyProtocolUnknown();
                            }
                            catch (Exception ex) {}
                        }

                        Logger.info("IPClient ReadThread:", "No More Messages");
                        // Only after a frame was handled in this pass are the chars after it moved
                        // to index 0. For example, writePos 20 and lastEtxPos 14 move places 15 to
                        // 19 to 0 to 4, set writePos to 5 and zero the rest. Otherwise data and
                        // frameStart stay put for the next read to extend.
                        if ((this.lastStxPos >= 0) && (this.lastEtxPos > 0) && (!this.readFailed))
                        {
                            Logger.info("IPClient Move InputBuffer Data To Begin", "");

                            int offset = this.lastEtxPos + 1;
                            int bytesRead = this.writePos;

                            this.writePos = 0;
                            // If nothing follows the last frame, writePos becomes 0 and the old
                            // chars are left in place, not zeroed.
                            if (bytesRead > offset)
                            {
                                while (offset < bytesRead)
                                {
                                    this.owner.readBuffer[this.writePos] = this.owner.readBuffer[offset];
                                    this.writePos += 1;
                                    offset++;
                                }
                                Arrays.fill(this.owner.readBuffer, this.writePos, this.owner.readBuffer.length, '\000');
                            }

                            Logger.info("IPClient ReadThread New InputBuffer WritePos:", String.valueOf(this.writePos));

                            // Positions are now relative to the moved data, so the next scan
                            // starts at the beginning.
                            this.frameStart = 0;
                        }

                        cont = false;
                    }
                }
            }
        }
        Logger.info("IPClient:", "ReceiveThread closed BytesRead:" + String.valueOf(this.totalBytesRead));
    }
}
