package com.obvitor.tt2sdk.service.priority;

/**
 * Why a priority request was rejected.
 */
public enum PriorityRejectReason {
    UNKNOWN,
    MAX_PRESENCE,
    NO_RESPONSE,
    RESERVICE_LOCKED
}
