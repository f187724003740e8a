package com.obvitor.tt2sdk.error;

/**
 * Base of the errors the SDK reports to its {@link ErrorListener}s. It is unchecked because the
 * SDK hands it to listeners rather than throwing it.
 */
public class TT2Exception extends RuntimeException {

    public TT2Exception(String message) {
        super(message);
    }

    public TT2Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
