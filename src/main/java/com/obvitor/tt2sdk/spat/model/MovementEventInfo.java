package com.obvitor.tt2sdk.spat.model;

import com.obvitor.tt2sdk.service.trafficlight.ReasonForWaiting;

import java.util.List;

/**
 * One phase of a signal group with its timing and advisory speeds. The four times are in the order
 * TrafficLightInfoMessage carries them: the expected change as an absolute time in milliseconds,
 * the time from the message to that change reduced by its confidence, then the minimum and
 * maximum end times as offsets in milliseconds from the message time.
 */
public abstract class MovementEventInfo {

    public static MovementEventInfo create(long timeToChangeInMillis, long sigmaTimeToChangeInMillis,
                                           long minEndTimeInMillis, long maxEndTimeInMillis,
                                           PhaseStateType phaseStateType, List<AdvisorySpeed2> speedList,
                                           ReasonForWaiting reasonForWaiting) {
        return new StateTimeSpeed(timeToChangeInMillis, sigmaTimeToChangeInMillis, minEndTimeInMillis,
                maxEndTimeInMillis, phaseStateType, speedList, reasonForWaiting);
    }

    public abstract long getTimeToChangeInMillis();

    public abstract long getSigmaTimeToChangeInMillis();

    public abstract long getMinEndTimeInMillis();

    public abstract long getMaxEndTimeInMillis();

    public abstract PhaseStateType getPhaseStateType();

    public abstract List<AdvisorySpeed2> getSpeedList();

    public abstract ReasonForWaiting getReasonForWaiting();

    /**
     * Absolute time of the expected change, -1 when unknown.
     */
    public long getChangeTime() {
        return getTimeToChangeInMillis();
    }

    public long getMinDuration() {
        return getSigmaTimeToChangeInMillis();
    }

    public long getLikelyEndTime() {
        return getMinEndTimeInMillis();
    }

    public long getEarliestEndTime() {
        return getMaxEndTimeInMillis();
    }

    public PhaseStateType getState() {
        return getPhaseStateType();
    }

    public ReasonForWaiting getReason() {
        return getReasonForWaiting();
    }

    /**
     * Advisory speed in m/s for a vehicle the given distance before the stop line, 0 when none
     * applies. A speed applies up to its distance from the stop line, and a distance of 0 means
     * the whole approach. Of the speeds that apply, the one with the shortest distance wins.
     */
    public float getSpeedAt(double distanceToStopLine) {
        AdvisorySpeed2 best = null;
        for (AdvisorySpeed2 speed : getSpeedList()) {
            final long distance = speed.getDistanceInMeters();
            final boolean applies = distance == 0 || distanceToStopLine <= distance;
            if (applies && (best == null || effectiveDistance(speed) < effectiveDistance(best))) {
                best = speed;
            }
        }
        return best == null ? 0f : best.getSpeedInMps();
    }

    private static long effectiveDistance(AdvisorySpeed2 speed) {
        return speed.getDistanceInMeters() == 0 ? Long.MAX_VALUE : speed.getDistanceInMeters();
    }
}
