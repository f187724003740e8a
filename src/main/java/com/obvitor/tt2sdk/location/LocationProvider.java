package com.obvitor.tt2sdk.location;

/**
 * Source of position fixes, implemented by the app and handed to the engine.
 */
public interface LocationProvider {

    /**
     * Sets the one listener that receives every new fix; it replaces any earlier listener.
     */
    void setLocationListener(LocationListener listener);

    /**
     * Requests fixes about every interval milliseconds.
     */
    void setInterval(long interval);
}
