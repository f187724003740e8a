package com.obvitor.tt2sdk.error;

/**
 * Reported when a received message cannot be decoded or parsed.
 */
public class MessageParsingException extends TT2Exception {

    public MessageParsingException(String message) {
        super(message);
    }

    public MessageParsingException(String message, Throwable cause) {
        super(message, cause);
    }
}
