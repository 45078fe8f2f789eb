/*
 * Numeric rpc error codes, grouped by range: -32700s for parsing, -32600s for server, -32500s for
 * application, -32400 for system, -32300 for transport, -32250 to -32257 for the Jwt access and
 * refresh token errors, and -32200 for custom server errors. fromValue returns the constant with
 * the given code, or Undefined (-1) when none matches, for example for an RpcError code outside
 * this list.
 */
package rpc;

public enum ErrorCode {
    Undefined(-1),
    ParseError_NotWellFormed(-32700),
    ParseError_UnsupportedEncoding(-32701),
    ParseError_InvalidCharacterForEncoding(-32702),

    ServerError_InvalidRpcRequest(-32600),
    ServerError_RequestedMethodNotFound(-32601),
    ServerError_InvalidMethodParameter(-32602),
    ServerError_InternalRpcError(-32603),

    ApplicationError_UnexpectedError(-32500),
    ApplicationError_Unauthorized(-32501),
    ApplicationError_Forbidden(-32502),
    ApplicationError_ConnectionFailed(-32503),
    ApplicationError_RegistrationFailed(-32504),
    ApplicationError_SecurityStampError(-32505),

    SystemError_UnexpectedError(-32400),

    TransportError_UnexpectedError(-32300),

    JwtError_AccessTokenInvalidParts(-32250),
    JwtError_AccessTokenSignatureVerificationError(-32251),
    JwtError_AccessTokenNotYetValidError(-32252),
    JwtError_AccessTokenExpiredError(-32253),
    JwtError_RefreshTokenInvalidParts(-32254),
    JwtError_RefreshTokenSignatureVerificationError(-32255),
    JwtError_RefreshTokenNotYetValidError(-32256),
    JwtError_RefreshTokenExpiredError(-32257),

    CustomServerError_UnexpectedError(-32200),
    ;

    private int value;

    private ErrorCode(int value) {
        this.value = value;
    }

    public static ErrorCode fromValue(int value) {
        for(ErrorCode code : values()) {
            if(value == code.value) {
                return code;
            }
        }
        return Undefined;
    }

    public int getValue() {
        return this.value;
    }
}
