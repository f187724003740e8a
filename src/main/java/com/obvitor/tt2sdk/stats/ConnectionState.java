package com.obvitor.tt2sdk.stats;

/**
 * State of the connection to the message broker.
 */
public enum ConnectionState {
    CONNECTED,
    DISCONNECTED
}
