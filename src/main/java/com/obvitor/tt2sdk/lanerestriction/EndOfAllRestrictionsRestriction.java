package com.obvitor.tt2sdk.lanerestriction;

/**
 * End of all restrictions.
 */
public abstract class EndOfAllRestrictionsRestriction extends RoadSign {
}
