package com.mirazo.shared.Communication;

import rpc.ErrorCode;

// Maps ErrorCode ordinals to the switch cases used in ReceiveThread
abstract class ErrorCodeSwitchMap {

    static final int[] ERROR_CODE = new int[ErrorCode.values().length];

    static {
        try {
            ERROR_CODE[ErrorCode.ApplicationError_Unauthorized.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            ERROR_CODE[ErrorCode.ApplicationError_SecurityStampError.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
    }
}
