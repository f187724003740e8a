package com.obvitor.tt2sdk.data;

/**
 * Marker for an item a parser produces and the dispatcher hands to the message store.
 */
public interface EntrySource {
}
