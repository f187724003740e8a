package com.obvitor.tt2sdk.message.filter;

import com.obvitor.tt2sdk.internal.message.MessageType;

/**
 * Told by the {@link MessageStore} when the stored messages of a type have changed.
 */
public interface MessageListener {

    void onMessageTypeChanged(MessageType messageType);
}
