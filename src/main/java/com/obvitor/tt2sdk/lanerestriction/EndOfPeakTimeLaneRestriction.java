package com.obvitor.tt2sdk.lanerestriction;

/**
 * End of the peak-time lane.
 */
public abstract class EndOfPeakTimeLaneRestriction extends RoadSign {
}
