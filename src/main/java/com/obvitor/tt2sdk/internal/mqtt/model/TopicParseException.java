package com.obvitor.tt2sdk.internal.mqtt.model;

/**
 * Unchecked, because the topic parsers declare no exceptions and callers still catch it.
 */
public class TopicParseException extends RuntimeException {
    public TopicParseException(String message) {
        super(message);
    }
}
