package com.obvitor.tt2sdk.service.sign;

/**
 * Whether a sign applies to one lane.
 */
public abstract class LaneRelevancyStatus {

    /**
     * @param laneNumber number of the lane
     * @param relevant   whether the sign applies to that lane
     */
    public static LaneRelevancyStatus create(int laneNumber, boolean relevant) {
        return new AutoValue_LaneRelevancyStatus(laneNumber, relevant);
    }

    public abstract int getLaneNumber();

    public abstract boolean isRelevant();
}
