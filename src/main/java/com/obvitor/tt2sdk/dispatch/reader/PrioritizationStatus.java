package com.obvitor.tt2sdk.dispatch.reader;

import org.solsavan.generated.dsrc.SignalStatusPackage;

/**
 * Answer of an intersection to a priority request, the J2735 PrioritizationResponseStatus.
 */
public enum PrioritizationStatus {
    UNKNOWN,
    REQUESTED,
    PROCESSING,
    WATCH_OTHER_TRAFFIC,
    GRANTED,
    REJECTED,
    MAX_PRESENCE,
    RESERVICE_LOCKED;

    /**
     * The constants are in code order, 0 to 7. A missing status or another code gives UNKNOWN.
     */
    public static PrioritizationStatus from(SignalStatusPackage._status status) {
        if (status == null) {
            return UNKNOWN;
        }
        final long code = status.longValue();
        final PrioritizationStatus[] values = values();
        if (code >= 0 && code < values.length) {
            return values[(int) code];
        }
        return UNKNOWN;
    }
}
