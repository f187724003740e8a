package com.obvitor.tt2sdk.service.priority;

/**
 * Where a priority request stands.
 */
public enum PriorityStatus {
    CREATED,
    REQUEST_SEND,
    REQUESTED,
    PROCESSING,
    GRANTED,
    REJECTED,
    CANCELLED,
    WATCH_OTHER_TRAFFIC
}
