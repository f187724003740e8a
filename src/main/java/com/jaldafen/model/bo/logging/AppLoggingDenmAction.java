/*
 * Extends the base action record with the fields for one event-handling step. Each record is
 * stamped at construction with the current time and the STATIONID system property. A caller
 * creates it for an event and application, then calls one of the three setModel methods. Each of
 * those writes its model number into eventmodelid together with that model's fields. Nothing is
 * cleared between calls, so fields left by an earlier setter stay set and appear in toString.
 */
package com.jaldafen.model.bo.logging;

import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_WarningSound;

import java.io.Serializable;

public class AppLoggingDenmAction extends AppLoggingAction implements Serializable {
    // Matching
    public Integer distancetotrace;
    public Double distancetoeventhistory;
    // Awareness / presentation
    public String hmipriority;
    public Integer lanenumber;
    public Integer servicecategorycode;
    public Integer pictogramcategorycode;
    public Integer speedlimit;
    public Integer lanestatus;
    public Double warningdistance;
    public Long warningtime;
    public Integer warningorientation;
    public Log_WarningSound warningsound;

    public AppLoggingDenmAction(Long eventid, Long log_applicationid) {
        // System.getProperty returns null when STATIONID is unset, so log_stationid is then null.
        // The timestamp is milliseconds since the epoch at construction, not at any later setter
        // call.
        super(System.currentTimeMillis(), System.getProperty("STATIONID"), eventid, log_applicationid);
    }

    /**
     * Sets eventmodelid to 4; the awareness and presentation fields are left as they were.
     */
    public void setModel4Matching(Integer eventactionid, Integer distancetotrace, Double distancetoeventhistory) {
        this.eventmodelid = 4;
        this.eventactionid = eventactionid;
        this.distancetotrace = distancetotrace;
        this.distancetoeventhistory = distancetoeventhistory;
    }

    /**
     * hmiPriority must be non-null, because getPriority is called on it and its result, not the
     * enum, is stored. eventmodelid and eventactionid are already written if that call throws.
     * servicecategorycode and pictogramcategorycode are not touched here.
     */
    public void setModel5Awareness(Integer eventactionid, Log_HmiPriority hmiPriority, Integer lanenumber, Integer speedlimit, Integer lanestatus, Double warningdistance, Long warningtime, Integer warningorientation, Log_WarningSound warningsound) {
        this.eventmodelid = 5;
        this.eventactionid = eventactionid;
        this.hmipriority = hmiPriority.getPriority();
        this.lanenumber = lanenumber;
        this.speedlimit = speedlimit;
        this.lanestatus = lanestatus;
        this.warningdistance = warningdistance;
        this.warningtime = warningtime;
        this.warningorientation = warningorientation;
        this.warningsound = warningsound;
    }

    /**
     * Same as setModel5Awareness plus the two category codes, with eventmodelid 6; the same
     * non-null requirement on hmiPriority applies.
     */
    public void setModel6Presentation(Integer eventactionid, Log_HmiPriority hmiPriority, Integer lanenumber, Integer servicecategorycode, Integer pictogramcategorycode, Integer speedlimit, Integer lanestatus, Double warningdistance, Long warningtime, Integer warningorientation, Log_WarningSound warningsound) {
        this.eventmodelid = 6;
        this.eventactionid = eventactionid;
        this.hmipriority = hmiPriority.getPriority();
        this.lanenumber = lanenumber;
        this.servicecategorycode = servicecategorycode;
        this.pictogramcategorycode = pictogramcategorycode;
        this.speedlimit = speedlimit;
        this.lanestatus = lanestatus;
        this.warningdistance = warningdistance;
        this.warningtime = warningtime;
        this.warningorientation = warningorientation;
        this.warningsound = warningsound;
    }

    /**
     * Lists every field, the matching fields last; null boxed fields print as null.
     */
    @Override
    public String toString() {
        return "AppLoggingDenmAction{" +
                "log_timestamp=" + log_timestamp +
                ", log_stationid='" + log_stationid + '\'' +
                ", eventid=" + eventid +
                ", eventmodelid=" + eventmodelid +
                ", eventactionid=" + eventactionid +
                ", log_applicationid=" + log_applicationid +
                ", hmipriority=" + hmipriority +
                ", lanenumber=" + lanenumber +
                ", servicecategorycode=" + servicecategorycode +
                ", pictogramcategorycode=" + pictogramcategorycode +
                ", speedlimit=" + speedlimit +
                ", lanestatus=" + lanestatus +
                ", warningdistance=" + warningdistance +
                ", warningtime=" + warningtime +
                ", warningorientation=" + warningorientation +
                ", warningsound=" + warningsound +
                ", distancetotrace=" + distancetotrace +
                ", distancetoeventhistory=" + distancetoeventhistory +
                '}';
    }
}
