/*
 * Builds and reads the binary frames that carry commands between components. Each frame has a
 * fixed 76-byte header followed by either raw bytes or, for JSON, a 24-byte block and then the
 * JSON text. To send, construct the message, call setHeader (raw) or setRpc (JSON, which supplies
 * jsonText), then call encode. To receive, decode fills the public fields from a frame and, when
 * it finds JSON text, parses it into a JsonRpcMessage. All state lives in public fields that these
 * steps share and that callers read directly.
 */
package rpc;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;

import app.login.AppSession;
import app.settings.ByteConverter;

/**
 * Binary message header:
 * <byte order: 1> <length: 4> <command: 2> <source type: 2> <target type: 2> <client id: 16> <device id: 16> <request id: 16> <extra id: 16> <payload format: 1>
 * JSON payloads are preceded by three 4 byte lengths, an 8 byte timestamp and a 4 byte checksum.
 * When reading, this block is only parsed for authentication commands, each length being followed by its text.
 */
public class BinaryMessage {

    /**
     * Starts every enum field at Undefined and draws a fresh request id. The session token comes
     * from the app session's main controller, so that controller must exist before any message is
     * built. clientID and deviceID stay null until setHeader, setRpc or decode sets them.
     */
    public BinaryMessage() {
        super();
        this.commandCode = CommandCode.Undefined;
        this.sourceType = ComponentType.Undefined;
        this.targetType = ComponentType.Undefined;
        this.byteOrder = ByteOrder.Undefined;
        this.payloadFormat = PayloadFormat.Undefined;
        this.requestID = newId();
        this.extraID = "";
        this.sessionToken = AppSession.getInstance().getMainController().getSessionToken();
    }

    /**
     * Set only by setRpc; encode and decode never read or write it.
     */
    public DataKind dataKind = DataKind.Undefined;
    public ComponentType sourceType;
    public ComponentType targetType;

    /**
     * Converts a random UUID's dashed text to hex through ByteConverter; used for request ids here
     * and for rpc ids in JsonRpcMessage, and encode writes it into a 16-byte header field.
     */
    public static String newId() {
        return ByteConverter.charsToHex(ByteConverter.parseDashedHex(UUID.randomUUID().toString()));
    }

    /**
     * Payload bytes: the raw content for ByteArray, rebuilt from jsonText by encode for JSON, and
     * after decode everything from the payload start to the end of the frame.
     */
    public char[] data;
    public PayloadFormat payloadFormat;
    public JSONObject JSON;
    public CommandCode commandCode;
    public String sessionToken;
    public String clientID;
    public String deviceID;
    public String requestID;
    public String extraID;
    /**
     * Total frame size: encode sets it to the array it builds, and decode reads it from bytes 1 to
     * 4 without comparing it to the array length.
     */
    public long length;
    public JsonRpcMessage rpc;
    /**
     * Sizes the frame first, then writes each field in the order decode reads it, with every write
     * returning the offset of the next field.
     */
    public char[] encode() {
        // The 76 header bytes are 1+4+2+2+2+4×16+1; a ByteArray message with null data, or an
        // Undefined format, produces only these.
        int overallLength = 76;
        switch(this.payloadFormat) {
            case Undefined: {
                break;
            }
            case ByteArray: {
                this.debugText = "";
                if(this.data != null) {
                    overallLength += this.data.length;
                }
                break;
            }
            case JSON: {
                // JSON replaces the base with 100: the header plus three 4-byte lengths, an 8-byte
                // timestamp and a 4-byte checksum. For example, a 20-char jsonText gives 120, and
                // data takes the same text.
                overallLength = 100;
                if(this.jsonText != null) {
                    this.debugText = jsonText;
                    this.data = ByteConverter.stringToChars(this.jsonText);
                    overallLength += this.data.length;
                }
                break;
            }
        }
        char[] bytes = new char[overallLength];
        Arrays.fill(bytes, (char)0);
        // Byte order and length are set before writing, so the header reports little-endian and
        // the real array size.
        this.byteOrder = ByteOrder.LittleEndian;
        this.length = overallLength;
        int offset = ByteConverter.writeLongBytes(bytes, this.byteOrder.getValue(), 1, 0, true);
        offset = ByteConverter.writeLongBytes(bytes, this.length, 4, offset, true);
        offset = ByteConverter.writeLongBytes(bytes, this.commandCode.getValue(), 2, offset, true);
        offset = ByteConverter.writeLongBytes(bytes, this.sourceType.getValue(), 2, offset, true);
        offset = ByteConverter.writeLongBytes(bytes, this.targetType.getValue(), 2, offset, true);
        Logger.log("RASCOM NEW MSG WITH CLIENT ID:", this.clientID);
        // The ids occupy 16 bytes each at offsets 11, 27, 43 and 59, the positions decode reads,
        // and the format byte follows at 75.
        offset = ByteConverter.writeHexChars(bytes, this.clientID, 16, offset);
        offset = ByteConverter.writeHexChars(bytes, this.deviceID, 16, offset);
        offset = ByteConverter.writeHexChars(bytes, this.requestID, 16, offset);
        offset = ByteConverter.writeHexChars(bytes, this.extraID, 16, offset);
        offset = ByteConverter.writeLongBytes(bytes, this.payloadFormat.getValue(), 1, offset, true);
        if(this.payloadFormat == PayloadFormat.JSON) {
            // The lengths, timestamp and checksum come straight from the fields; setRpc zeroes the
            // timestamp but leaves the lengths and checksum as they were.
            offset = ByteConverter.writeLongBytes(bytes, this.firstLength, 4, offset, true);
            offset = ByteConverter.writeLongBytes(bytes, this.secondLength, 4, offset, true);
            offset = ByteConverter.writeLongBytes(bytes, this.thirdLength, 4, offset, true);
            offset = ByteConverter.writeLongBytes(bytes, this.timestamp, 8, offset, true);
            offset = ByteConverter.writeLongBytes(bytes, this.checksum, 4, offset, true);
            ByteConverter.writeStringChars(bytes, this.jsonText, this.jsonText.length(), offset);
        } else if(this.payloadFormat == PayloadFormat.ByteArray) {
            if(this.data != null) {
                ByteConverter.writeChars(bytes, this.data, offset, this.data.length);
            }
        }
        return bytes;
    }
    public ByteOrder byteOrder;

    /**
     * Each stage returns early, keeping whatever it has already set, when the frame is too short
     * or a length runs past its end. Every number is read little-endian, whatever the byte-order
     * byte says.
     */
    public void decode(char[] data) {
        int contentOffset = 76;
        // A frame under 76 bytes is ignored and leaves the object as constructed.
        if (data.length >= contentOffset) {
            // Each enum field takes the constant of the value read (Undefined for an unknown one);
            // the shared constants themselves are never changed.
            this.byteOrder = ByteOrder.fromValue((int) ByteConverter.readLittleEndianInt(data, 0, 1));
            // Only byte-order values 0 to 2 pass; a higher first byte stops decoding after
            // byteOrder is set.
            if ((ByteConverter.readLittleEndianInt(data, 0, 1) <= ByteOrder.BigEndian.getValue())) {
                this.length = (long)ByteConverter.readLittleEndianInt(data, 1, 4);
                this.commandCode = CommandCode.fromValue((int) ByteConverter.readLittleEndianInt(data, 5, 2));
                this.sourceType = ComponentType.fromValue((int) ByteConverter.readLittleEndianInt(data, 7, 2));
                this.targetType = ComponentType.fromValue((int) ByteConverter.readLittleEndianInt(data, 9, 2));
                this.clientID = ByteConverter.charRangeToString(data, 11, 16);
                this.deviceID = ByteConverter.charRangeToString(data, 27, 16);
                this.requestID = ByteConverter.charRangeToString(data, 43, 16);
                this.extraID = ByteConverter.charRangeToString(data, 59, 16);
                this.payloadFormat = PayloadFormat.fromValue((int)ByteConverter.readLittleEndianInt(data,75, 1));
                // Commands 46, 47 and 3 carry the length-prefixed text block before the payload;
                // for every other command the payload, even JSON, starts right after the header.
                boolean isAuthenticationMsg = (this.commandCode.getValue() == CommandCode.CmdAuthenticationMobileSQLUser.getValue() || this.commandCode.getValue() == CommandCode.CmdLogoutMobileSqlUser.getValue() || this.commandCode.getValue() == CommandCode.CmdValidateSecurityStamp.getValue());
                int minLength = 76;
                if(isAuthenticationMsg) {
                    minLength = 100;
                }
                // Strictly greater: a frame of exactly 76 (or 100 for authentication) bytes yields
                // no payload, so data, JSON and rpc stay unset.
                if (data.length > minLength) {
                    int arrayOffset = 76;
                    if (isAuthenticationMsg) {
                        // Each 4-byte length, and the text it announces, is range-checked before
                        // reading. For example, firstLength 5 puts its text at 80 to 84 and the
                        // second length at 85.
                        if (!fitsInData(data, arrayOffset, 4)) {
                            return;
                        }
                        this.firstLength = ByteConverter.readLittleEndianLong(data, arrayOffset, 4);
                        arrayOffset += 4;
                        if(this.firstLength > 0) {
                            if (!fitsInData(data, arrayOffset, this.firstLength)) {
                                return;
                            }
                            this.firstText = (ByteConverter.charRangeToString(data, arrayOffset, (int) this.firstLength));
                            arrayOffset += this.firstLength;
                        }
                        if (!fitsInData(data, arrayOffset, 4)) {
                            return;
                        }
                        this.secondLength = ByteConverter.readLittleEndianLong(data, arrayOffset, 4);
                        arrayOffset += 4;
                        if(this.secondLength > 0) {
                            if (!fitsInData(data, arrayOffset, this.secondLength)) {
                                return;
                            }
                            this.detailText = (ByteConverter.charRangeToString(data, arrayOffset, (int) this.secondLength));
                            arrayOffset += this.secondLength;
                        }
                        if (!fitsInData(data, arrayOffset, 4)) {
                            return;
                        }
                        this.thirdLength = ByteConverter.readLittleEndianLong(data, arrayOffset, 4);
                        arrayOffset += 4;
                        if(this.thirdLength > 0) {
                            if (!fitsInData(data, arrayOffset, this.thirdLength)) {
                                return;
                            }
                            this.secondaryText = (ByteConverter.charRangeToString(data, arrayOffset, (int) this.thirdLength));
                            arrayOffset += this.thirdLength;
                        }
                        // The timestamp and checksum need 12 more bytes, and the payload starts
                        // after them: at 100 when all three lengths are zero, matching encode.
                        if (!fitsInData(data, arrayOffset, 12)) {
                            return;
                        }
                        this.timestamp = ByteConverter.readLittleEndianLong(data, arrayOffset, 8);
                        arrayOffset += 8;
                        this.checksum = ByteConverter.readLittleEndianLong(data, arrayOffset, 4);
                        arrayOffset += 4;
                        contentOffset = arrayOffset;
                    }
                    // Copies up to the end of the frame; the declared length is not used to trim
                    // it.
                    this.data = ByteConverter.copyCharRange(data, contentOffset, (data.length - contentOffset));
                    if (this.payloadFormat.getValue() == PayloadFormat.JSON.getValue()) {
                        // A payload that is not valid JSON is ignored silently, leaving JSON null
                        // while jsonText keeps the text.
                        try {
                            this.jsonText = ByteConverter.charsToString(this.data);
                            this.JSON = new JSONObject(this.jsonText);
                        } catch (Exception e) {
                        } finally {
                        }
                    } else if (this.payloadFormat.getValue() == PayloadFormat.ByteArray.getValue()) {
                    } else {
                    }
                    // An rpc is built whenever jsonText is non-null, and it is parsed from the
                    // JSON object above.
                    if(this.jsonText != null) {
                        this.rpc = new JsonRpcMessage();
                        this.rpc.parse(this.JSON);
                    }
                }
            }
        }
    }


    /**
     * True when count chars starting at offset lie inside data; comparing count with the remaining
     * space avoids adding the two. For example, 90 chars at offset 80 leave room for 10, so a
     * count of 12 gives false.
     */
    private static boolean fitsInData(char[] data, long offset, long count) {
        return offset >= 0 && count >= 0 && offset <= data.length && count <= data.length - offset;
    }

    /**
     * Prepares a raw message with no payload; the request id and session token from the
     * constructor are kept, so encode gives a 76-byte frame unless data is set afterwards.
     */
    public void setHeader(CommandCode commandCode, ComponentType sourceType, ComponentType targetType, String clientID, String deviceID, String extraID) {
        this.commandCode = commandCode;
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.clientID = clientID;
        this.deviceID = deviceID;
        this.extraID = extraID;
        this.payloadFormat = PayloadFormat.ByteArray;
        this.data = null;
    }

    /**
     * Prepares a JSON message: the token, JSON object and text come from jsonMessage, and data is
     * cleared so encode rebuilds it from jsonText. deviceID becomes empty, and dataKind and origin
     * are stored but not written by encode.
     */
    public void setRpc(DataKind dataKind, ComponentType sourceType, ComponentType targetType, Origin origin, CommandCode commandCode, String clientID, JsonRpcMessage jsonMessage) {
        this.commandCode = commandCode;
        this.sourceType = sourceType;
        this.targetType = targetType;
        Logger.log("RASCOM NEW RPC MSG WITH CLIENT ID:", clientID);
        this.clientID = clientID;
        this.deviceID = "";
        this.sessionToken = jsonMessage.token;
        this.JSON = jsonMessage.toJson();
        this.dataKind = dataKind;
        this.origin = origin;
        this.jsonText = this.JSON.toString();
        // Removes only the backslashes that escape slashes; those escaping quotes and
        // backslashes inside string values stay.
        this.jsonText = this.jsonText.replace("\\/", "/"); //strip escaped slashes
        this.secondaryText = "";
        this.nullValue = this.JSON.NULL;
        this.timestamp = 0;
        this.detailText = "";
        this.firstText = "";
        this.payloadFormat = PayloadFormat.JSON;
        this.data = null;
    }
    public Origin origin;
    public Object nullValue;
    public String debugText;
    public String detailText;
    public String firstText;
    public long firstLength;
    public long secondLength;
    public long thirdLength;
    public String jsonText;
    public String secondaryText;
    public long timestamp;
    public long checksum;
}
