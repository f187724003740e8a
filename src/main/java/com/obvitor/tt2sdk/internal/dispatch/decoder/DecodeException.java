package com.obvitor.tt2sdk.internal.dispatch.decoder;

/**
 * Thrown by a {@link Decoder} when a payload cannot be decoded. Checked, so every dispatcher has
 * to handle it.
 */
public class DecodeException extends Exception {

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
