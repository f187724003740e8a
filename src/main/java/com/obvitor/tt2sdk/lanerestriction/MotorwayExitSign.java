package com.obvitor.tt2sdk.lanerestriction;

/**
 * Motorway exit.
 */
public abstract class MotorwayExitSign extends RoadSign {
}
