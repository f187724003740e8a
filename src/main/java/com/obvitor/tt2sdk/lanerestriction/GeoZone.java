package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.matching.DetectionZone;

/**
 * A zone of an IVI message: a path with the zone id the signs refer to.
 */
public abstract class GeoZone implements DetectionZone<GeoPath> {

	public static GeoZone create(final long zoneId, final GeoPath segment) {
		return new Segment2(segment, zoneId);
	}

	public abstract GeoPath getSegment();

	public abstract long getZoneId();

	@Override
	public GeoPath getPath() {
		return getSegment();
	}

	public long getId() {
		return getZoneId();
	}
}
