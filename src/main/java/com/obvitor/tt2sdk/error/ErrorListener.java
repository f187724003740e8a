package com.obvitor.tt2sdk.error;

/**
 * Receives the errors the engine reports.
 */
public interface ErrorListener {

    void onError(TT2Exception error);
}
