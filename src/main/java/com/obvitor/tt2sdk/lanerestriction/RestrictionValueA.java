package com.obvitor.tt2sdk.lanerestriction;

/**
 * Closed tidal lane.
 */
public abstract class RestrictionValueA extends RoadSign {
}
