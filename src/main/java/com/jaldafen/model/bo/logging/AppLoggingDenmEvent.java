/*
 * Logging record for one message event, adding the message's sequence number, reference time and
 * cause and sub-cause codes to the common event fields. All values arrive through the constructor,
 * which hands the shared ones to AppLoggingEvent first. The added fields are primitives, so none
 * of them can be null.
 */
package com.jaldafen.model.bo.logging;

import com.jaldafen.model.enums.logging.Log_ActionEnum;
import com.jaldafen.model.enums.logging.Log_MessageTypeEnum;

import java.io.Serializable;

public class AppLoggingDenmEvent extends AppLoggingEvent implements Serializable {
    // Event details
    public int sequencenumber;
    public long referencetime;
    public int eventcausecode;
    public int eventsubcausecode;

    /**
     * Unlike the action records, the timestamp and station id are passed in as numbers rather than
     * read from the clock and system properties.
     */
    public AppLoggingDenmEvent(long log_timestamp, long log_stationid, Log_MessageTypeEnum eventtype, long eventid, Log_ActionEnum event_action, long originatingstationid, long log_applicationid, int sequencenumber, long referencetime, int eventcausecode, int eventsubcausecode) {
        super(log_timestamp, log_stationid, eventtype, eventid, event_action, originatingstationid, log_applicationid);
        this.sequencenumber = sequencenumber;
        this.referencetime = referencetime;
        this.eventcausecode = eventcausecode;
        this.eventsubcausecode = eventsubcausecode;
    }

    /**
     * Prints its own four fields before the inherited ones.
     */
    @Override
    public String toString() {
        return "AppLoggingDenmEvent{" +
                "sequencenumber=" + sequencenumber +
                ", referencetime=" + referencetime +
                ", eventcausecode=" + eventcausecode +
                ", eventsubcausecode=" + eventsubcausecode +
                ", log_timestamp=" + log_timestamp +
                ", log_stationid=" + log_stationid +
                ", eventtype=" + eventtype +
                ", eventid=" + eventid +
                ", log_action=" + log_action +
                ", originatingstationid=" + originatingstationid +
                ", log_applicationid=" + log_applicationid +
                '}';
    }
}
