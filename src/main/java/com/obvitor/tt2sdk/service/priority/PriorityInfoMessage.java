package com.obvitor.tt2sdk.service.priority;

import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.InfoMessage;

/**
 * State of a priority request at an intersection, for public transport and emergency vehicles.
 */
public abstract class PriorityInfoMessage extends InfoMessage {

    /**
     * priorityStatus, turnIntention and rejectReason must not be null.
     */
    public static PriorityInfoMessage create(int priority, long id, long revision, long intersectionId,
                                             PriorityStatus priorityStatus, TurnIntention turnIntention,
                                             PriorityRejectReason rejectReason) {
        return new AutoValue_PriorityInfoMessage(priority, id, revision, intersectionId, priorityStatus, turnIntention,
                rejectReason);
    }

    public abstract long getIntersectionId();

    public abstract PriorityStatus getPriorityStatus();

    public abstract TurnIntention getTurnIntention();

    public abstract PriorityRejectReason getRejectReason();
}
