package com.obvitor.tt2sdk.lanerestriction;

/**
 * Clear the peak-time lane.
 */
public abstract class ClearPeakTimeLaneRestriction extends RoadSign {
}
