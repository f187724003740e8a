package com.obvitor.tt2sdk.lanerestriction;

/**
 * Lanes converge.
 */
public abstract class LaneConvergenceRestriction extends RoadSign {
}
