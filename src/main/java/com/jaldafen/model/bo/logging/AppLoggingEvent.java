/*
 * Common fields of a logged message event, all set once by the constructor and public for direct
 * reading. eventtype and log_action are the only ones that can be null.
 */
package com.jaldafen.model.bo.logging;

import com.jaldafen.model.enums.logging.Log_ActionEnum;
import com.jaldafen.model.enums.logging.Log_MessageTypeEnum;

public class AppLoggingEvent {
    public long log_timestamp;
    public long log_stationid;
    public Log_MessageTypeEnum eventtype;
    public long eventid;
    public Log_ActionEnum log_action;
    public long originatingstationid; // Station that sent the message
    public long log_applicationid; // App that logged the message

    /**
     * Takes the station id as a long, whereas the action records keep it as the String read from
     * STATIONID.
     */
    public AppLoggingEvent(long log_timestamp, long log_stationid, Log_MessageTypeEnum eventtype, long eventid, Log_ActionEnum log_action, long originatingstationid, long log_applicationid) {
        this.log_timestamp = log_timestamp;
        this.log_stationid = log_stationid;
        this.eventtype = eventtype;
        this.eventid = eventid;
        this.log_action = log_action;
        this.originatingstationid = originatingstationid;
        this.log_applicationid = log_applicationid;
    }
}
