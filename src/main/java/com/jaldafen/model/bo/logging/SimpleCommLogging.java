/*
 * Serializable log entry pairing a timestamp, station and application ids with a plain message
 * string. The fields are public and assigned directly, defaulting to 0 or null.
 */
package com.jaldafen.model.bo.logging;

import java.io.Serializable;

public class SimpleCommLogging implements Serializable {
    public long log_timestamp;
    public String log_stationid;
    public long log_applicationid;
    public String msg;

    @Override
    public String toString() {
        return "SimpleCommLogging{" +
                "log_timestamp=" + log_timestamp +
                ", log_stationid=" + log_stationid +
                ", log_applicationid=" + log_applicationid +
                ", msg='" + msg + '\'' +
                '}';
    }
}
