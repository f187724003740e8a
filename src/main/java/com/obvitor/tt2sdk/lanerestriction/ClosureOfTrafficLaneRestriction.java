package com.obvitor.tt2sdk.lanerestriction;

/**
 * Closure of a traffic lane: the lane ends.
 */
public abstract class ClosureOfTrafficLaneRestriction extends RoadSign {
}
