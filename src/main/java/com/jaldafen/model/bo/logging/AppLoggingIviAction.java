/*
 * Action record for one zone-related event, carrying zone matching data and warning details.
 * Construction stamps the current time and STATIONID. A setModel call then writes model number 4,
 * 5 or 6 into eventmodelid along with that model's fields. Setters never reset other fields, so
 * after setModel4Matching and then setModel5Awareness, both zoneid and hmipriority are set.
 */
package com.jaldafen.model.bo.logging;

import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_WarningSound;

import java.io.Serializable;

public class AppLoggingIviAction extends AppLoggingAction implements Serializable {
    public Integer zoneid;
    /**
     * Holds the text from Log_HmiPriority.getPriority, not the enum itself.
     */
    public String hmipriority;
    public Integer lanenumber;
    public Integer speedlimit;
    public Integer speedadvice;
    /**
     * Lane status is a String here, unlike the Integer lanestatus of AppLoggingDenmAction.
     */
    public String lanestatus;
    public String text;
    public Double warningdistance;
    public Long warningtime;
    public Log_WarningSound warningsound;
    public Double distancetozone;
    public Integer servicecategorycode;
    public Integer pictogramcategorycode;

    /**
     * log_stationid is null if the STATIONID system property is unset.
     */
    public AppLoggingIviAction(Long eventid, Long log_applicationid) {
        super(System.currentTimeMillis(), System.getProperty("STATIONID"), eventid, log_applicationid);
    }

    /**
     * Only zoneid, distancetozone and the two ids change; model 5 and 6 fields keep earlier
     * values.
     */
    public void setModel4Matching(Integer eventactionid, Integer zoneid, Double distancetozone) {
        this.eventmodelid = 4;
        this.eventactionid = eventactionid;
        this.zoneid = zoneid;
        this.distancetozone = distancetozone;
    }

    /**
     * Throws NullPointerException when hmiPriority is null, after eventmodelid and eventactionid
     * have already been written; the category codes are left untouched.
     */
    public void setModel5Awareness(Integer eventactionid, Log_HmiPriority hmiPriority, Integer lanenumber, Integer speedlimit, Integer speedadvice, String lanestatus, String text, Double warningdistance, Long warningtime, Log_WarningSound warningsound) {
        this.eventmodelid = 5;
        this.eventactionid = eventactionid;
        this.hmipriority = hmiPriority.getPriority();
        this.lanenumber = lanenumber;
        this.speedlimit = speedlimit;
        this.speedadvice = speedadvice;
        this.lanestatus = lanestatus;
        this.text = text;
        this.warningdistance = warningdistance;
        this.warningtime = warningtime;
        this.warningsound = warningsound;
    }

    /**
     * Model 6 adds servicecategorycode and pictogramcategorycode to the model 5 fields;
     * hmiPriority has the same non-null requirement.
     */
    public void setModel6Presentation(Integer eventactionid, Log_HmiPriority hmiPriority, Integer lanenumber, Integer servicecategorycode, Integer pictogramcategorycode, Integer speedlimit, Integer speedadvice, String lanestatus, String text, Double warningdistance, Long warningtime, Log_WarningSound warningsound) {
        this.eventmodelid = 6;
        this.eventactionid = eventactionid;
        this.hmipriority = hmiPriority.getPriority();
        this.lanenumber = lanenumber;
        this.servicecategorycode = servicecategorycode;
        this.pictogramcategorycode = pictogramcategorycode;
        this.speedlimit = speedlimit;
        this.speedadvice = speedadvice;
        this.lanestatus = lanestatus;
        this.text = text;
        this.warningdistance = warningdistance;
        this.warningtime = warningtime;
        this.warningsound = warningsound;
    }

    /**
     * Prints the subclass fields first and the inherited ones last.
     */
    @Override
    public String toString() {
        return "AppLoggingIviAction{" +
                "zoneid=" + zoneid +
                ", hmipriority=" + hmipriority +
                ", lanenumber=" + lanenumber +
                ", speedlimit=" + speedlimit +
                ", speedadvice=" + speedadvice +
                ", lanestatus=" + lanestatus +
                ", text='" + text + '\'' +
                ", warningdistance=" + warningdistance +
                ", warningtime=" + warningtime +
                ", warningsound=" + warningsound +
                ", distancetozone=" + distancetozone +
                ", servicecategorycode=" + servicecategorycode +
                ", pictogramcategorycode=" + pictogramcategorycode +
                ", log_timestamp=" + log_timestamp +
                ", log_stationid='" + log_stationid + '\'' +
                ", eventid=" + eventid +
                ", eventmodelid=" + eventmodelid +
                ", eventactionid=" + eventactionid +
                ", log_applicationid=" + log_applicationid +
                '}';
    }
}
