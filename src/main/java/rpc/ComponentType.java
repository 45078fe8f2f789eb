/*
 * Component kinds for the source and target header fields. The values are single bits, but
 * fromValue matches only exact values, so a combined number such as 3 (1|2) maps to Undefined.
 */
package rpc;

public enum ComponentType {
    Undefined(0),
    RasConnection(1),
    RasConfiguration(2),
    RasProxyCpu(4),
    NoxLoader(8),
    NoxCPU(16),
    NoxTerminal(32),
    RasProxyPc(64),
    RasClient(128),
    NoxMobile(256);

    ComponentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any unknown number maps to Undefined.
     */
    public static ComponentType fromValue(int value) {
        for(ComponentType type : values()) {
            if(value == type.value) {
                return type;
            }
        }
        return Undefined;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;
    }
