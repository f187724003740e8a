package com.obvitor.tt2sdk.lanerestriction;

/**
 * Detour.
 */
public abstract class DetourRestriction extends RoadSign {
}
