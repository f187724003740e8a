package com.obvitor.tt2sdk.internal.message;

import java.util.Locale;

/**
 * Kind of message carried on a stream. Streams, parsers, the store and the MQTT subscriptions are
 * all keyed by it.
 */
public enum MessageType {
    IVI,
    DENM,
    MAP,
    SPAT,
    SSM,
    SRM,
    CAM,
    ALERT,
    SUPPRESSION,
    SPDP_STATIC_V1,
    SPDP_STATIC_V2,
    SPDP_DYNAMIC_V1,
    SPDP_DYNAMIC_V2,
    /**
     * A topic that matches none of the known streams.
     */
    NOT_SUPPORTED;

    /**
     * Returns the type named by the first topic segment that equals a constant name, ignoring
     * case and reading '-' as '_'. Example: "its/spat/1/2" gives SPAT.
     *
     * @throws IllegalArgumentException when no segment names a type
     */
    public static MessageType parse(String topic) {
        for (String segment : topic.split("/")) {
            final String name = segment.toUpperCase(Locale.ROOT).replace('-', '_');
            for (MessageType type : values()) {
                if (type != NOT_SUPPORTED && type.name().equals(name)) {
                    return type;
                }
            }
        }
        throw new IllegalArgumentException("No message type in topic " + topic);
    }
}
