package com.obvitor.tt2sdk.lanerestriction;

/**
 * Peak-time lane open.
 */
public abstract class PeakTimeLaneOpenSign extends RoadSign {
}
