package com.obvitor.tt2sdk.internal.mqtt.topic;

import com.obvitor.tt2sdk.internal.message.MessageType;

/**
 * One stream granted by the credentials token. Its topics start with prefix/name, and messages on
 * it are of messageType.
 */
public abstract class MessageStream {

    public static MessageStream create(MessageType messageType, String name, StreamDirection permission, String prefix) {
        return new StreamValue(messageType, name, permission, prefix);
    }

    public abstract MessageType messageType();

    public abstract String name();

    public abstract StreamDirection permission();

    public abstract String prefix();

    public MessageType getMessageType() {
        return messageType();
    }

    public MessageType getType() {
        return messageType();
    }

    public String getName() {
        return name();
    }

    /**
     * The stream name is the topic segment that follows the prefix.
     */
    public String getSuffix() {
        return name();
    }

    public String getPrefix() {
        return prefix();
    }

    public StreamDirection getDirection() {
        return permission();
    }
}
