package com.obvitor.tt2sdk.lanerestriction;

/**
 * Merge here.
 */
public abstract class MergeHereSign extends RoadSign {
}
