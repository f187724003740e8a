/*
 * Immutable signal event holding four millisecond timings, a phase state, a list of advisory
 * speeds and a reason for waiting. Its equality and hashing span all seven fields. The three
 * reference fields are required, while the timing values are stored without any range check.
 */
package com.obvitor.tt2sdk.spat.model;

import com.obvitor.tt2sdk.service.trafficlight.ReasonForWaiting;

import java.util.List;

final class StateTimeSpeed extends MovementEventInfo {
    private final long timeToChangeInMillis;
    private final long sigmaTimeToChangeInMillis;
    private final long minEndTimeInMillis;
    private final long maxEndTimeInMillis;
    private final PhaseStateType phaseStateType;
    private final List<AdvisorySpeed2> speedList;
    private final ReasonForWaiting reasonForWaiting;

    /**
     * The reference arguments are checked in order: phaseStateType, then speedList, then
     * reasonForWaiting. The first null found throws a NullPointerException naming that field. The
     * speed list is stored without copying.
     */
    StateTimeSpeed(long timeToChangeInMillis, long sigmaTimeToChangeInMillis, long minEndTimeInMillis, long maxEndTimeInMillis, PhaseStateType phaseStateType, List<AdvisorySpeed2> speedList, ReasonForWaiting reasonForWaiting) {
        this.timeToChangeInMillis = timeToChangeInMillis;
        this.sigmaTimeToChangeInMillis = sigmaTimeToChangeInMillis;
        this.minEndTimeInMillis = minEndTimeInMillis;
        this.maxEndTimeInMillis = maxEndTimeInMillis;
        if (phaseStateType == null) {
            throw new NullPointerException("Null phaseStateType");
        } else {
            this.phaseStateType = phaseStateType;
            if (speedList == null) {
                throw new NullPointerException("Null speedList");
            } else {
                this.speedList = speedList;
                if (reasonForWaiting == null) {
                    throw new NullPointerException("Null reasonForWaiting");
                } else {
                    this.reasonForWaiting = reasonForWaiting;
                }
            }
        }
    }

    @Override
    public long getMaxEndTimeInMillis() {
        return this.maxEndTimeInMillis;
    }

    @Override
    public long getMinEndTimeInMillis() {
        return this.minEndTimeInMillis;
    }

    @Override
    public PhaseStateType getPhaseStateType() {
        return this.phaseStateType;
    }

    @Override
    public ReasonForWaiting getReasonForWaiting() {
        return this.reasonForWaiting;
    }

    @Override
    public long getSigmaTimeToChangeInMillis() {
        return this.sigmaTimeToChangeInMillis;
    }

    @Override
    public List<AdvisorySpeed2> getSpeedList() {
        return this.speedList;
    }

    @Override
    public long getTimeToChangeInMillis() {
        return this.timeToChangeInMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof MovementEventInfo) {
            MovementEventInfo that = (MovementEventInfo)other;
            // Compares the four timings, then phase, speeds and reason, against any
            // MovementEventInfo, so subclasses other than this one can compare equal.
            return this.timeToChangeInMillis == that.getTimeToChangeInMillis() && this.sigmaTimeToChangeInMillis == that.getSigmaTimeToChangeInMillis() && this.minEndTimeInMillis == that.getMinEndTimeInMillis() && this.maxEndTimeInMillis == that.getMaxEndTimeInMillis() && this.phaseStateType.equals(that.getPhaseStateType()) && this.speedList.equals(that.getSpeedList()) && this.reasonForWaiting.equals(that.getReasonForWaiting());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long value = this.timeToChangeInMillis;
        int hash = ((int)(value ^ value >>> 32) ^ 1000003) * 1000003;
        value = this.sigmaTimeToChangeInMillis;
        hash = (hash ^ (int)(value ^ value >>> 32)) * 1000003;
        value = this.minEndTimeInMillis;
        hash = (hash ^ (int)(value ^ value >>> 32)) * 1000003;
        value = this.maxEndTimeInMillis;
        // Continues the chain from the timings: (hash ^ maxEnd) * M, then ^ phase and * M, then ^
        // speedList and * M, then ^ reason, where M is 1000003. The fields are folded in the same
        // order that equals compares them.
        return (this.reasonForWaiting.hashCode() ^ (((hash ^ (int)(value ^ value >>> 32)) * 1000003 ^ this.phaseStateType.hashCode()) * 1000003 ^ this.speedList.hashCode()) * 1000003);
    }

    @Override
    public String toString() {
        return "StateTimeSpeed{timeToChangeInMillis=" + this.timeToChangeInMillis + ", sigmaTimeToChangeInMillis=" + this.sigmaTimeToChangeInMillis + ", minEndTimeInMillis=" + this.minEndTimeInMillis + ", maxEndTimeInMillis=" + this.maxEndTimeInMillis + ", phaseStateType=" + this.phaseStateType + ", speedList=" + this.speedList + ", reasonForWaiting=" + this.reasonForWaiting + "}";
    }
}
