/*
 * Immutable wrapper that lets one GeoPath act as a DetectionZone; getZone, getGeometry and getPath
 * all return the same path, and equality and hash follow that path alone.
 */
package com.obvitor.tt2sdk.action;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.matching.DetectionZone;

/**
 * A stretch of road leading to a DENM event, one per trace of the message.
 */
public final class AffectedArea implements DetectionZone<GeoPath> {

	private final GeoPath zone;

	private AffectedArea(GeoPath zone) {
		// Rejecting null here lets equals and hashCode use zone without checks.
		if (zone == null) {
			throw new NullPointerException("Null zone");
		}
		this.zone = zone;
	}

	public static AffectedArea of(GeoPath zone) {
		return new AffectedArea(zone);
	}

	public GeoPath getZone() {
		return zone;
	}

	public GeoPath getGeometry() {
		return zone;
	}

	@Override
	public GeoPath getPath() {
		return zone;
	}

	@Override
	public boolean equals(Object o) {
		return o == this || (o instanceof AffectedArea && zone.equals(((AffectedArea) o).zone));
	}

	@Override
	public int hashCode() {
		return zone.hashCode();
	}

	@Override
	public String toString() {
		return "AffectedArea{zone=" + zone + "}";
	}
}
