/*
 * Immutable movement state pairing a signal group id with its list of timed events. It has value
 * equality over both fields.
 */
package com.obvitor.tt2sdk.spat.model;

import java.util.List;

final class State extends MovementStateInfo {
    private final long signalGroupId;
    private final List<MovementEventInfo> stateTimeSpeedList;

    /**
     * A null event list throws at construction; the list is kept without copying.
     */
    State(long signalGroupId, List<MovementEventInfo> stateTimeSpeedList) {
        this.signalGroupId = signalGroupId;
        if (stateTimeSpeedList == null) {
            throw new NullPointerException("Null stateTimeSpeedList");
        } else {
            this.stateTimeSpeedList = stateTimeSpeedList;
        }
    }

    @Override
    public long getSignalGroupId() {
        return this.signalGroupId;
    }

    @Override
    public List<MovementEventInfo> getStateTimeSpeedList() {
        return this.stateTimeSpeedList;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof MovementStateInfo) {
            MovementStateInfo that = (MovementStateInfo)other;
            // Accepts any MovementStateInfo as an equal when its signal group id and event list
            // match.
            return this.signalGroupId == that.getSignalGroupId() && this.stateTimeSpeedList.equals(that.getStateTimeSpeedList());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long groupId = this.signalGroupId;
        // Same mixing as the other model classes: the folded long id, xored with 1000003,
        // multiplied by 1000003, then xored with the list hash.
        int hash = ((int)(groupId ^ groupId >>> 32) ^ 1000003) * 1000003;
        return this.stateTimeSpeedList.hashCode() ^ hash;
    }

    @Override
    public String toString() {
        return "State{signalGroupId=" + this.signalGroupId + ", stateTimeSpeedList=" + this.stateTimeSpeedList + "}";
    }
}
