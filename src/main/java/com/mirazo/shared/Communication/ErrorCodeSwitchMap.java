package com.mirazo.shared.Communication;

import rpc.ErrorCode;

// Maps ErrorCode ordinals to the switch cases used in ReceiveThread
abstract class ErrorCodeSwitchMap {

    static final int[] $SwitchMap$ErrorCode = new int[ErrorCode.values().length];

    static {
        try {
            $SwitchMap$ErrorCode[ErrorCode.ApplicationError_Unauthorized.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ErrorCode[ErrorCode.ApplicationError_SecurityStampError.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
    }
}
