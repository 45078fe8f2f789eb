/*
 * Framing variants; UNDEFINED marks a protocol not yet detected from traffic.
 */
package com.mirazo.shared.Communication;

enum ProtocolType {
    PROTOCOL_TYPE_UNDEFINED,
    PROTOCOL_TYPE_V1,
    PROTOCOL_TYPE_V2,
    PROTOCOL_TYPE_V3,
    PROTOCOL_TYPE_RAW;
}
