package com.obvitor.tt2sdk.internal.mqtt.topic;

import java.util.List;

/**
 * Receives the message streams of the current credentials.
 */
public interface MessageStreamsAware {
    void setMessageStreams(List<MessageStream> streams);
}
