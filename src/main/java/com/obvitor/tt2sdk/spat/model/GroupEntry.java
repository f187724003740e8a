package com.obvitor.tt2sdk.spat.model;

import java.util.List;

/**
 * The signal state of one intersection in a SPAT message.
 */
public abstract class GroupEntry {

    public static GroupEntry create(long id, List<MovementStateInfo> states) {
        return new Intersection(id, states);
    }

    /**
     * Intersection id without the region.
     */
    public abstract long getId();

    public abstract List<MovementStateInfo> getStates();

    /**
     * Returns the first state of the signal group, or null if the intersection has none.
     */
    public MovementStateInfo findState(long signalGroupId) {
        for (MovementStateInfo state : getStates()) {
            if (state.getSignalGroupId() == signalGroupId) {
                return state;
            }
        }
        return null;
    }
}
