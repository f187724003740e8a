package com.obvitor.tt2sdk.service.priority;

/**
 * Kind of priority request message sent to an intersection.
 */
public enum PriorityRequest {
    REQUEST,
    UPDATE,
    CANCELLATION
}
