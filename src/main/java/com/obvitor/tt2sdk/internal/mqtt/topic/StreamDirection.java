package com.obvitor.tt2sdk.internal.mqtt.topic;

/**
 * Permission on a message stream: the SDK publishes to PUB streams and subscribes to SUB streams.
 */
public enum StreamDirection {
    PUB,
    SUB
}
