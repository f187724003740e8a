/*
 * Action record for one signal group and lane, holding phase, speed advice and warning data across
 * matching, awareness, presentation and a model 10 case. The constructor stamps the time and
 * STATIONID and fixes the service and signal group. The setModel methods then assign eventmodelid
 * 4, 5, 6 or 10 and overwrite their fields unconditionally, nulls included.
 * updateModel6Presentation instead merges. A record first filled by setModel5Awareness can thus be
 * switched to model 6 while fields passed as null keep their earlier values.
 */
package com.jaldafen.model.bo.logging;

import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_PhaseEnum;
import com.jaldafen.model.enums.logging.Log_TlmService;
import com.jaldafen.model.enums.logging.Log_TurnDirection;
import com.jaldafen.model.enums.logging.Log_WarningSound;

import java.io.Serializable;

public class AppLoggingTlmAction extends AppLoggingAction implements Serializable {
    /**
     * service and signalgroup are set only by the constructor; no other method writes them.
     */
    public Log_TlmService service;
    public Integer signalgroup;
    /**
     * Written only by setModel4Matching.
     */
    public Integer laneid;
    public Log_TurnDirection turndirection;
    /**
     * Stored as the enum itself, so unlike the other action records no getPriority call is made
     * and null is accepted.
     */
    public Log_HmiPriority hmipriority;
    public Log_PhaseEnum currentphase;
    public Log_PhaseEnum nextphase;
    public String advicetimetonextphase;
    /**
     * nextphasetimestamputc is a Long and advicetimetonextphase a String; nothing keeps the two
     * consistent.
     */
    public Long nextphasetimestamputc;
    /**
     * Nothing checks that speedadvice lies between minimumspeedadvice and maximumspeedadvice.
     */
    public Long speedadvice;
    public Long minimumspeedadvice;
    public Long maximumspeedadvice;
    public Long speedlimit;
    /**
     * queuelength, distancetostopline and warningdistance are boxed Double, so each can be null,
     * which toString prints as null.
     */
    public Double queuelength;
    public Double distancetostopline;
    public Double warningdistance;
    /**
     * Double here, where AppLoggingDenmAction uses Long for warningtime and Integer for
     * warningorientation.
     */
    public Double warningtime;
    public Double warningorientation;
    public Log_WarningSound warningsound;
    /**
     * Written by the model 5, 6 and 10 setters and by the merging update; setModel4Matching leaves
     * them alone.
     */
    public Integer servicecategorycode;
    public Integer pictogramcategorycode;

    /**
     * Leaves eventmodelid null until a setter runs; log_stationid is null if STATIONID is unset.
     */
    public AppLoggingTlmAction(Long eventid, Long log_applicationid, Log_TlmService service, Integer signalgroup) {
        // The timestamp is taken here, so later setter calls do not move it.
        super(System.currentTimeMillis(), System.getProperty("STATIONID"), eventid, log_applicationid);
        this.service = service;
        this.signalgroup = signalgroup;
    }

    /**
     * Sets eventmodelid to 4 and stores laneid. The awareness fields are not cleared, so values
     * from an earlier setter remain.
     */
    public void setModel4Matching(Integer eventactionid, Integer laneid, Integer signalgroup) {
        this.eventmodelid = 4;
        this.laneid = laneid;
        this.eventactionid = eventactionid;
    }

    /**
     * Copies all nineteen arguments as given, so a null argument erases whatever the field held.
     * laneid, service and signalgroup are not parameters and keep their values.
     */
    public void setModel5Awareness(Integer eventactionid, Log_TurnDirection turndirection, Log_HmiPriority hmipriority, Log_PhaseEnum currentphase, Log_PhaseEnum nextphase, String advicetimetonextphase, Long nextphasetimestamputc, Long speedadvice, Long minimumspeedadvice, Long maximumspeedadvice, Long speedlimit, Double queuelength, Double distancetostopline, Double warningdistance, Double warningtime, Double warningorientation, Log_WarningSound warningsound, Integer servicecategorycode, Integer pictogramcategorycode) {
        this.eventmodelid = 5;
        this.eventactionid = eventactionid;
        this.turndirection = turndirection;
        this.hmipriority = hmipriority;
        this.currentphase = currentphase;
        this.nextphase = nextphase;
        this.advicetimetonextphase = advicetimetonextphase;
        this.nextphasetimestamputc = nextphasetimestamputc;
        this.speedadvice = speedadvice;
        this.minimumspeedadvice = minimumspeedadvice;
        this.maximumspeedadvice = maximumspeedadvice;
        this.speedlimit = speedlimit;
        this.queuelength = queuelength;
        this.distancetostopline = distancetostopline;
        this.warningdistance = warningdistance;
        this.warningtime = warningtime;
        this.warningorientation = warningorientation;
        this.warningsound = warningsound;
        this.servicecategorycode = servicecategorycode;
        this.pictogramcategorycode = pictogramcategorycode;
    }

    /**
     * Same field writes as setModel5Awareness except that eventmodelid becomes 6. Use
     * updateModel6Presentation instead to keep fields the caller passes as null.
     */
    public void setModel6Presentation(Integer eventactionid, Log_TurnDirection turndirection, Log_HmiPriority hmipriority, Log_PhaseEnum currentphase, Log_PhaseEnum nextphase, String advicetimetonextphase, Long nextphasetimestamputc, Long speedadvice, Long minimumspeedadvice, Long maximumspeedadvice, Long speedlimit, Double queuelength, Double distancetostopline, Double warningdistance, Double warningtime, Double warningorientation, Log_WarningSound warningsound, Integer servicecategorycode, Integer pictogramcategorycode) {
        this.eventmodelid = 6;
        this.eventactionid = eventactionid;
        this.turndirection = turndirection;
        this.hmipriority = hmipriority;
        this.currentphase = currentphase;
        this.nextphase = nextphase;
        this.advicetimetonextphase = advicetimetonextphase;
        this.nextphasetimestamputc = nextphasetimestamputc;
        this.speedadvice = speedadvice;
        this.minimumspeedadvice = minimumspeedadvice;
        this.maximumspeedadvice = maximumspeedadvice;
        this.speedlimit = speedlimit;
        this.queuelength = queuelength;
        this.distancetostopline = distancetostopline;
        this.warningdistance = warningdistance;
        this.warningtime = warningtime;
        this.warningorientation = warningorientation;
        this.warningsound = warningsound;
        this.servicecategorycode = servicecategorycode;
        this.pictogramcategorycode = pictogramcategorycode;
    }

    /**
     * Same writes again with eventmodelid 10, with no merging, so nulls overwrite. laneid, service
     * and signalgroup stay as they were.
     */
    public void setModel10RelevanceRLViolation(Integer eventactionid, Log_TurnDirection turndirection, Log_HmiPriority hmipriority, Log_PhaseEnum currentphase, Log_PhaseEnum nextphase, String advicetimetonextphase, Long nextphasetimestamputc, Long speedadvice, Long minimumspeedadvice, Long maximumspeedadvice, Long speedlimit, Double queuelength, Double distancetostopline, Double warningdistance, Double warningtime, Double warningorientation, Log_WarningSound warningsound, Integer servicecategorycode, Integer pictogramcategorycode) {
        this.eventmodelid = 10;
        this.eventactionid = eventactionid;
        this.turndirection = turndirection;
        this.hmipriority = hmipriority;
        this.currentphase = currentphase;
        this.nextphase = nextphase;
        this.advicetimetonextphase = advicetimetonextphase;
        this.nextphasetimestamputc = nextphasetimestamputc;
        this.speedadvice = speedadvice;
        this.minimumspeedadvice = minimumspeedadvice;
        this.maximumspeedadvice = maximumspeedadvice;
        this.speedlimit = speedlimit;
        this.queuelength = queuelength;
        this.distancetostopline = distancetostopline;
        this.warningdistance = warningdistance;
        this.warningtime = warningtime;
        this.warningorientation = warningorientation;
        this.warningsound = warningsound;
        this.servicecategorycode = servicecategorycode;
        this.pictogramcategorycode = pictogramcategorycode;
    }

    /**
     * Merges into the existing record. Example: after setModel5Awareness with speedadvice 50 and
     * speedlimit 70, calling this with speedadvice 45 and speedlimit null gives eventmodelid 6,
     * speedadvice 45 and speedlimit 70.
     */
    public void updateModel6Presentation(Integer eventactionid, Log_TurnDirection turndirection, Log_HmiPriority hmipriority, Log_PhaseEnum currentphase, Log_PhaseEnum nextphase, String advicetimetonextphase, Long nextphasetimestamputc, Long speedadvice, Long minimumspeedadvice, Long maximumspeedadvice, Long speedlimit, Double queuelength, Double distancetostopline, Double warningdistance, Double warningtime, Double warningorientation, Log_WarningSound warningsound, Integer servicecategorycode, Integer pictogramcategorycode) {
        this.eventmodelid = 6;
        // Written before the null checks below and without one, so these two always reflect this
        // call, and a null eventactionid does replace the stored one.
        this.eventactionid = eventactionid;
        // Only non-null values overwrite the stored ones
        if (turndirection != null)
            this.turndirection = turndirection;
        if (hmipriority != null)
            this.hmipriority = hmipriority;
        if (currentphase != null)
            this.currentphase = currentphase;
        if (nextphase != null)
            this.nextphase = nextphase;
        if (advicetimetonextphase != null)
            this.advicetimetonextphase = advicetimetonextphase;
        if (nextphasetimestamputc != null)
            this.nextphasetimestamputc = nextphasetimestamputc;
        if (speedadvice != null)
            this.speedadvice = speedadvice;
        if (minimumspeedadvice != null)
            this.minimumspeedadvice = minimumspeedadvice;
        if (maximumspeedadvice != null)
            this.maximumspeedadvice = maximumspeedadvice;
        if (speedlimit != null)
            this.speedlimit = speedlimit;
        if (queuelength != null)
            this.queuelength = queuelength;
        if (distancetostopline != null)
            this.distancetostopline = distancetostopline;
        if (warningdistance != null)
            this.warningdistance = warningdistance;
        if (warningtime != null)
            this.warningtime = warningtime;
        if (warningorientation != null)
            this.warningorientation = warningorientation;
        if (warningsound != null)
            this.warningsound = warningsound;
        if (servicecategorycode != null)
            this.servicecategorycode = servicecategorycode;
        if (pictogramcategorycode != null)
            this.pictogramcategorycode = pictogramcategorycode;
    }


    /**
     * Prints the subclass fields before the inherited ones. log_stationid is quoted, and a null
     * one prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "AppLoggingTlmAction{" +
                "service=" + service +
                ", signalgroup=" + signalgroup +
                ", laneid=" + laneid +
                ", turndirection=" + turndirection +
                ", hmipriority=" + hmipriority +
                ", currentphase=" + currentphase +
                ", nextphase=" + nextphase +
                ", advicetimetonextphase=" + advicetimetonextphase +
                ", nextphasetimestamputc=" + nextphasetimestamputc +
                ", speedadvice=" + speedadvice +
                ", minimumspeedadvice=" + minimumspeedadvice +
                ", maximumspeedadvice=" + maximumspeedadvice +
                ", speedlimit=" + speedlimit +
                ", queuelength=" + queuelength +
                ", distancetostopline=" + distancetostopline +
                ", warningdistance=" + warningdistance +
                ", warningtime=" + warningtime +
                ", warningorientation=" + warningorientation +
                ", warningsound=" + warningsound +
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
