package com.obvitor.tt2sdk.lanerestriction;

/**
 * Open tidal lane.
 */
public abstract class RestrictionValueB extends RoadSign {
}
