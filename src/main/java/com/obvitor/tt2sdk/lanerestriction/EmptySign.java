package com.obvitor.tt2sdk.lanerestriction;

/**
 * Sign without content, a blank matrix sign.
 */
public abstract class EmptySign extends RoadSign {
}
