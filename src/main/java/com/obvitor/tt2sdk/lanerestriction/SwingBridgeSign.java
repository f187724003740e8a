package com.obvitor.tt2sdk.lanerestriction;

/**
 * Swing bridge.
 */
public abstract class SwingBridgeSign extends RoadSign {
}
