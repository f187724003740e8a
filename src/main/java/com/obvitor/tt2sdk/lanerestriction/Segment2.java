/*
 * Immutable pairing of a GeoPath with a long zone id, read through the GeoZone getters; the path
 * must be non-null, and any long is accepted as the id.
 */
package com.obvitor.tt2sdk.lanerestriction;

import com.obvitor.tt2sdk.geometry.GeoPath;

/*package*/ final class Segment2 extends GeoZone {

	/*package*/ Segment2(final GeoPath segment, final long zoneId) {
		if (segment == null) {
			throw new NullPointerException("Null segment");
		}
		this.segment = segment;
		this.zoneId = zoneId;
	}

	private final GeoPath segment;

	@Override
	public GeoPath getSegment() {
		return segment;
	}

	private final long zoneId;

	@Override
	public long getZoneId() {
		return zoneId;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof GeoZone) {
			GeoZone that = (GeoZone) o;
			// Matches any GeoZone with an equal path and the exact same id, so ids 5 and 6 on one
			// path differ.
			return this.segment.equals(that.getSegment())
					&& this.zoneId == that.getZoneId();
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		h ^= this.segment.hashCode();
		h *= 1000003;
		// XORs the id's upper 32 bits into the lower ones, and the compound assignment narrows the
		// result to int; id 5 contributes 5.
		h ^= (this.zoneId >>> 32) ^ this.zoneId;
		return h;
	}

	@Override
	public String toString() {
		return "Segment{"
				+ "segment=" + this.segment
				+ ", zoneId=" + this.zoneId + "}";
	}

}
