/*
 * Pairs a signal group id with its list of phase events, built through create as a State.
 */
package com.obvitor.tt2sdk.spat.model;

import java.util.List;

/**
 * The phases of one signal group, current phase first.
 */
public abstract class MovementStateInfo {

    public static MovementStateInfo create(long signalGroupId, List<MovementEventInfo> stateTimeSpeedList) {
        return new State(signalGroupId, stateTimeSpeedList);
    }

    public abstract long getSignalGroupId();

    public abstract List<MovementEventInfo> getStateTimeSpeedList();

    /**
     * Alias that returns the very list getStateTimeSpeedList gives.
     */
    public List<MovementEventInfo> getEvents() {
        return getStateTimeSpeedList();
    }
}
