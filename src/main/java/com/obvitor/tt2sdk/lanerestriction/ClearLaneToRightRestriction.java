package com.obvitor.tt2sdk.lanerestriction;

/**
 * Clear the lane to the right.
 */
public abstract class ClearLaneToRightRestriction extends RoadSign {
}
