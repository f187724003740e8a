package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.service.priority.PriorityRequest;

/**
 * Maps a priority request kind to its J2735 PriorityRequestType code.
 */
public class RequestTypeMapper {
    private RequestTypeMapper() {
    }

    /**
     * REQUEST gives 1, UPDATE 2 and CANCELLATION 3; null gives the reserved code 0.
     */
    public static int toCode(PriorityRequest request) {
        if (request == null) {
            return 0;
        }
        switch (request) {
            case REQUEST:
                return 1;
            case UPDATE:
                return 2;
            case CANCELLATION:
                return 3;
            default:
                return 0;
        }
    }
}
