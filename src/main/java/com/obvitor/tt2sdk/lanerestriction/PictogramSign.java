package com.obvitor.tt2sdk.lanerestriction;

/**
 * Pictogram sign with a value, such as a maximum speed in m/s.
 */
public abstract class PictogramSign extends RoadSign {

	public abstract double getValue();
}
