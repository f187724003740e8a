package com.obvitor.tt2sdk.lanerestriction;

/**
 * Lane open.
 */
public abstract class LaneOpenSign extends RoadSign {
}
