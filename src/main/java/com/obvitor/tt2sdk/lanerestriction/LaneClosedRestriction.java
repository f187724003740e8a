package com.obvitor.tt2sdk.lanerestriction;

/**
 * Lane closed.
 */
public abstract class LaneClosedRestriction extends RoadSign {
}
