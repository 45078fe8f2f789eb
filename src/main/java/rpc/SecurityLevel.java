package rpc;

/**
 * How a connection to the panel is secured; stored by name with a system's configuration.
 */
public enum SecurityLevel {
    SECURITY_LEVEL_UNDEFINED,
    SECURITY_LEVEL_2_STATIC_KEY_USERCODE,
    SECURITY_LEVEL_3_DYNAMIC_KEY_USERCODE,
    SECURITY_LEVEL_4_DYNAMIC_KEY_AUTHENTICATION,
}
