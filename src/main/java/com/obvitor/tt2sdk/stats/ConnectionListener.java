package com.obvitor.tt2sdk.stats;

/**
 * Receives changes of the broker connection state.
 */
public interface ConnectionListener {

    void onConnectionStateChanged(ConnectionState state);
}
