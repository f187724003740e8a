package com.obvitor.tt2sdk.service;

import java.util.List;

/**
 * Receives the current list of messages of one kind each time it changes.
 *
 * @param <T> the kind of message
 */
public interface InfoMessageListener<T extends InfoMessage> {

    /**
     * @param messages all messages of this kind that are currently relevant; may be empty
     */
    void onMessagesUpdated(List<T> messages);
}
