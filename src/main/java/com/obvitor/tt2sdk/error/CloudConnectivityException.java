package com.obvitor.tt2sdk.error;

/**
 * Reported when connecting to, subscribing at or publishing to the message broker fails.
 */
public class CloudConnectivityException extends TT2Exception {

    public CloudConnectivityException(String message) {
        super(message);
    }

    public CloudConnectivityException(String message, Throwable cause) {
        super(message, cause);
    }
}
