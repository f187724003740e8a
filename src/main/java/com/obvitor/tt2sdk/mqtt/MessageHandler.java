package com.obvitor.tt2sdk.mqtt;

import com.obvitor.tt2sdk.internal.message.MessageType;

/**
 * Receives every message that arrives on a subscribed topic. An empty payload withdraws the
 * message with that id.
 */
public interface MessageHandler {
    /**
     * @param type      type of the stream the topic belongs to
     * @param payload   raw message bytes
     * @param messageId last topic segment
     * @param source    stream name parsed from the topic
     */
    void onMessage(MessageType type, byte[] payload, String messageId, String source);
}
