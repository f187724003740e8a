/*
 * Base record for one logged application action: when and where it was logged, for which event and
 * application, plus a model id and action id that subclasses fill in through their setModel
 * methods.
 */
package com.jaldafen.model.bo.logging;

import java.io.Serializable;

public class AppLoggingAction implements Serializable {
    public Long log_timestamp;
    public String log_stationid;
    public Long eventid;
    public Integer eventmodelid; // Model ID: 4 matching, 5 awareness, 6 presentation, 10 relevance
    public Integer eventactionid;
    public Long log_applicationid;

    /**
     * Leaves eventmodelid and eventactionid null until a subclass setter runs.
     */
    public AppLoggingAction(Long log_timestamp, String log_stationid, Long eventid, Long log_applicationid) {
        this.log_timestamp = log_timestamp;
        this.log_stationid = log_stationid;
        this.eventid = eventid;
        this.log_applicationid = log_applicationid;
    }

    public Long getEventid() {
        return eventid;
    }

    public Integer getEventmodelid() {
        return eventmodelid;
    }

    public Integer getEventactionid() {
        return eventactionid;
    }
}
