package com.obvitor.tt2sdk.internal.mqtt.topic;

import com.obvitor.tt2sdk.internal.mqtt.model.TopicParseException;

/**
 * A topic string that does not have the expected layout.
 */
public class InvalidTopicException extends TopicParseException {
    public InvalidTopicException(String message) {
        super(message);
    }
}
