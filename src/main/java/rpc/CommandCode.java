/*
 * Numbers for the 2-byte command field of a frame header; fromValue scans every constant and
 * returns Undefined for an unknown number. Codes 3, 46 and 47 are the ones BinaryMessage.decode
 * treats as authentication messages, with a text block before the payload.
 */
package rpc;

public enum CommandCode {
    Undefined(0),
    CmdValidateSecurityStamp(3),
    CmdRefreshSecurityToken(8),
    CmdOfflineCpu(41),
    CmdCreateMobileAccessTokenForCpu(43),
    CmdAuthenticationMobileSQLUser(46),
    CmdLogoutMobileSqlUser(47),
    CmdMobileMessage(49),
    QueryNetworkPingReply(1007),
    QueryConfirmClientID(1008),
    QueryDeviceState(1010),
    QueryGetClientID(1021),
    QueryMobileData(1045),
    ;

    CommandCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any unknown number maps to Undefined.
     */
    public static CommandCode fromValue(int value) {
        for(CommandCode code : values()) {
            if(value == code.value) {
                return code;
            }
        }
        return Undefined;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;
    }
