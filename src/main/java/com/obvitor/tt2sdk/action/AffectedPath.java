/*
 * Immutable wrapper that lets a GeoPath serve as a DetectionZone; getGeometry and getPath return
 * the same object, and two instances are equal exactly when their paths are equal.
 */
package com.obvitor.tt2sdk.action;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.matching.DetectionZone;

/**
 * The road covered by a DENM event, built from its event history.
 */
public final class AffectedPath implements DetectionZone<GeoPath> {

	private final GeoPath geometry;

	private AffectedPath(GeoPath geometry) {
		// Failing early here keeps equals, hashCode and toString free of null checks.
		if (geometry == null) {
			throw new NullPointerException("Null geometry");
		}
		this.geometry = geometry;
	}

	public static AffectedPath of(GeoPath geometry) {
		return new AffectedPath(geometry);
	}

	public GeoPath getGeometry() {
		return geometry;
	}

	@Override
	public GeoPath getPath() {
		return geometry;
	}

	@Override
	public boolean equals(Object o) {
		return o == this || (o instanceof AffectedPath && geometry.equals(((AffectedPath) o).geometry));
	}

	@Override
	public int hashCode() {
		return geometry.hashCode();
	}

	@Override
	public String toString() {
		return "AffectedPath{geometry=" + geometry + "}";
	}
}
