package com.obvitor.tt2sdk.error;

/**
 * Reported when no location update has arrived for too long.
 */
public class LocationTimeoutException extends TT2Exception {

    public LocationTimeoutException(String message) {
        super(message);
    }
}
