package com.obvitor.tt2sdk.lanerestriction;

/**
 * Overtaking prohibited.
 */
public abstract class OvertakingProhibitedSign extends RoadSign {
}
